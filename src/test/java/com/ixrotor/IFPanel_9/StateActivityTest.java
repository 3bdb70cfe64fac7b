/*
 * Tests StateActivity against panel replies delivered with receiveSms. Rows are read from the list
 * adapter, and time and date come from their text views. The signal icon is identified by the
 * drawable resource it was created from. The update test then confirms with yes(), expects Stat to
 * go to the panel and a waiting dialog to show, and waits for the reply to replace the screen with
 * a reloaded one.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The state screen shows what the panel's reply stored, and its update asks the panel again. */
@RunWith(RobolectricTestRunner.class)
public class StateActivityTest extends Host {

    /**
     * Collects every adapter item as text, in list order, so assertions can use contains and print
     * the full list when they fail.
     */
    private static List<String> rows(StateActivity state) {
        ListAdapter adapter = ((ListView) state.findViewById(R.id.list_State)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add(adapter.getItem(i).toString());
        return rows;
    }

    private static int signalIcon(StateActivity state) {
        // Robolectric's drawable shadow records the resource id a background was inflated from, so
        // the icon is compared by resource rather than by pixels.
        return shadowOf(state.findViewById(R.id.power_signal).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theStoredReplyIsShownWithItsSignalIcon() {
        storePanel();
        prefs("user1").edit().putString("zone1", "در ورودی").putString("rel_2", "کولر").commit();
        // The reply is stored before the screen opens, together with the zone1 and rel_2 names, so
        // rows show "در ورودی" and "کولر" instead of default labels.
        receiveSms(PANEL_SENDER, "Alarm=1/Acp=1/Z1=1/R2=0/Signal=15/Time=10:30/Date=24/05/12/");
        StateActivity state = start(StateActivity.class);
        List<String> rows = rows(state);
        assertTrue(rows.toString(), rows.contains(" دزدگیر فعال است"));
        assertTrue(rows.toString(), rows.contains(" برق وصل است"));
        assertTrue(rows.toString(), rows.contains(" در ورودی فعال است"));
        assertTrue(rows.toString(), rows.contains("کولر غیرفعال است"));
        assertEquals("ساعت =  10:30", ((TextView) state.findViewById(R.id.text_time)).getText().toString());
        // Date=24/05/12 is read as 2024-05-12 and shown in the Solar Hijri calendar as 1403/2/23.
        assertEquals("تاریخ = 1403/2/23", ((TextView) state.findViewById(R.id.text_date)).getText().toString());
        // Signal=15 gives power3, the same icon the table below expects for 18.
        assertEquals(R.drawable.power3, signalIcon(state));
    }

    @Test
    public void theSignalIconStepsFromPower0ToPower5() {
        // Each value is stored directly as Power_Signal and a new screen is opened, so the icon
        // comes only from the stored value; 99 maps to power0, below even 6.
        String[] signals = {"99", "6", "12", "18", "24", "50"};
        int[] icons = {R.drawable.power0, R.drawable.power1, R.drawable.power2, R.drawable.power3, R.drawable.power4, R.drawable.power5};
        for (int i = 0; i < signals.length; i++) {
            prefs("user1").edit().putString("Power_Signal", signals[i]).commit();
            assertEquals("signal " + signals[i], icons[i], signalIcon(start(StateActivity.class)));
        }
    }

    @Test
    public void updateSendsStatAndReloadsWhenThePanelReplies() throws Exception {
        storePanel();
        StateActivity state = start(StateActivity.class);
        click(state, "btn_update");
        // Stat is sent only after the confirmation is answered yes, and the waiting dialog taken
        // next must already be showing.
        yes();
        assertEquals("Stat", sentToPanel());
        Dialog waiting = dialog();
        assertTrue(waiting.isShowing());

        receiveSms(PANEL_SENDER, "Alarm=0/Acp=0/Signal=30/");
        // The reply must close the waiting dialog and replace the screen with a new StateActivity
        // built from the new values.
        StateActivity reloaded = (StateActivity) reopened();
        assertFalse(waiting.isShowing());
        List<String> rows = rows(reloaded);
        assertTrue(rows.toString(), rows.contains(" دزدگیر غیرفعال است"));
        assertTrue(rows.toString(), rows.contains(" برق قطع است"));
    }
}
