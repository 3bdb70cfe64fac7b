/*
 * Tests the relay screen in three parts: saving relay names to user1, and sending the relay time
 * from its seek bar plus the outtell commands, each after confirmation. The third part asks the
 * panel for the time and checks that the reply reopens the screen showing that time. shownTime
 * reads the label that both the seek bar and the reply set.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RelayNameTest extends Host {

    private static String shownTime(Activity screen) {
        return ((TextView) screen.findViewById(R.id.text_alarm_time)).getText().toString();
    }

    @Test
    public void relayNamesAreSaved() {
        relnameActivity screen = start(relnameActivity.class);
        ((EditText) screen.findViewById(R.id.text_rel_1)).setText("پمپ آب");
        click(screen, "btn_save");
        assertEquals("پمپ آب", prefs("user1").getString("rel_1", null));
        // A field left untouched is saved with its default name, as rel_2 shows here.
        assertEquals("رله 2", prefs("user1").getString("rel_2", null));
        assertEquals("با موفقیت ذخیره شد", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void relayTimeAndOuttellAreSentAfterYes() {
        storePanel();
        relnameActivity screen = start(relnameActivity.class);
        ((SeekBar) screen.findViewById(R.id.seekbar_reltime)).setProgress(12);
        // This label shows the raw progress, so 12 is displayed as 12.
        assertEquals("12", shownTime(screen));
        click(screen, "btn_send_time_rels");
        yes();
        assertEquals("Trels=12&&", sentToPanel());
        // The sent time is also kept in user1 as Trels.
        assertEquals("12", prefs("user1").getString("Trels", null));
        click(screen, "btn_enable_outtell");
        yes();
        assertEquals("outtell=1", sentToPanel());
        click(screen, "btn_disable_outtell");
        yes();
        assertEquals("outtell=0", sentToPanel());
    }

    @Test
    public void askingTheRelayTimeReopensTheScreenShowingThePanelsReply() throws Exception {
        storePanel();
        relnameActivity screen = start(relnameActivity.class);
        // The arguments give the button to press, the query expected to go out, and the panel's
        // reply. The screen returned is the one checked afterwards.
        Activity shown = askPanel(screen, "btn_estelam_time_rels", "Trels?", "Trels=12");
        assertEquals("12", shownTime(shown));
        // Sending from the reopened screen sends the replied value, so that value carries through
        // to the command and not only to the label.
        click(shown, "btn_send_time_rels");
        yes();
        assertEquals("Trels=12&&", sentToPanel());
    }
}
