/*
 * Tests tellActivity, which holds ten phone slots, each with three checkboxes, sent in two halves
 * (1-5 and 6-10) after a yes confirmation. Sent slots are also kept as tell_N and check_tell_N in
 * user1. Putting the panel's own number in any slot is refused before any dialog appears. Asking a
 * half sends Ta? or Tb?, and the panel's reply is shown on a reopened screen.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TellTest extends Host {

    /**
     * INTERNET and ACCESS_NETWORK_STATE are granted before start, and the panel number is stored,
     * so sending has a target.
     */
    private static tellActivity tell() {
        storePanel();
        // Normal permissions, granted at install on a phone, so Dexter has nothing to ask for.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        return start(tellActivity.class);
    }

    @Test
    public void numbersAreSentWithTheirFlagsAfterYes() {
        tellActivity tell = tell();
        type(tell, R.id.text_tell_1, "09120000001");
        type(tell, R.id.text_tell_2, "09350000002");
        tell.findViewById(R.id.check_tell_2_3).performClick();
        click(tell, "btn_send_tell_1_5");
        yes();
        // Flags are written check 3, check 2, check 1 from left to right. T2 goes from 010 to 110
        // when check_tell_2_3 is ticked, and empty slots are sent as E&010. In this test, slot 1
        // with a number goes out as 111.
        assertEquals("T1=09120000001&111/T2=09350000002&110/T3=E&010/T4=E&010/T5=E&010/", sentToPanel());
        assertEquals("09350000002", prefs("user1").getString("tell_2", null));
        assertEquals("110", prefs("user1").getString("check_tell_2", null));

        type(tell, R.id.text_tell_10, "09350000010");
        tell.findViewById(R.id.check_tell_10_1).performClick();
        click(tell, "btn_send_tell_6_10");
        yes();
        // Ticking check_tell_10_1 sets the last digit, turning 010 into 011, and the second half
        // is sent on its own as T6 to T10.
        assertEquals("T6=E&010/T7=E&010/T8=E&010/T9=E&010/T10=09350000010&011/", sentToPanel());
    }

    @Test
    public void thePanelsOwnNumberIsRefusedOnBothHalves() {
        tellActivity tell = tell();
        type(tell, R.id.text_tell_3, PANEL);
        click(tell, "btn_send_tell_1_5");
        assertEquals("اجازه ثبت شماره سیمکارت دستگاه را در این قسمت ندارید", ShadowToast.getTextOfLatestToast());
        // The toast is cleared so the second assertion cannot pass on the toast left by the first
        // half.
        ShadowToast.reset();
        type(tell, R.id.text_tell_7, PANEL);
        click(tell, "btn_send_tell_6_10");
        assertEquals("اجازه ثبت شماره سیمکارت دستگاه را در این قسمت ندارید", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        assertNull(sentToPanel());
        assertFalse(prefs("user1").contains("tell_3") || prefs("user1").contains("tell_7"));
    }

    @Test
    public void askingTheNumbersReloadsTheScreenWhenThePanelReplies() throws Exception {
        tellActivity tell = tell();
        // In the reply &100 marks only check 3 of slot 2, so check_tell_2_3 is ticked and
        // check_tell_2_2 is not.
        Activity shown = askPanel(tell, "btn_recive_tell_1_5", "Ta?", "T1=09120000001&111/T2=09350000002&100/T3=E/T4=E/T5=E/");
        assertEquals("09350000002", ((EditText) shown.findViewById(R.id.text_tell_2)).getText().toString());
        assertTrue(ticked(shown, R.id.check_tell_2_3));
        assertFalse(ticked(shown, R.id.check_tell_2_2));

        // The second query runs on the reloaded screen returned by the first, not on the original
        // activity.
        shown = askPanel(shown, "btn_recive_tell_6_10", "Tb?", "T6=09350000006&001/T7=E/T8=E/T9=E/T10=E/");
        assertEquals("09350000006", ((EditText) shown.findViewById(R.id.text_tell_6)).getText().toString());
        assertTrue(ticked(shown, R.id.check_tell_6_1));
    }
}
