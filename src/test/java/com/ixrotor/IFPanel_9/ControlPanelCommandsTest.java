/*
 * Drives MainActivity through Host's helpers. A long press must first show a titled confirmation
 * dialog and send nothing; only the yes button hands the command to SmsManager for the panel
 * number. Scenario buttons read a defined flag and their text from device user1's preferences, and
 * an undefined scenario only shows a toast.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The control panel commands ControlPanelTest leaves out: silent arming and the two scenario buttons. */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelCommandsTest extends Host {

    /**
     * Reads the title view of the AppCompat alert dialog shown last, since Host's dialogMessage
     * covers only the message.
     */
    private static String dialogTitle() {
        return ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void aLongPressArmsSilentlyAfterTheTitledDialog() {
        storePanel();
        MainActivity main = main();
        main.findViewById(R.id.iv_look).performLongClick();
        idle();
        assertEquals("حالت بی صدا", dialogTitle());
        // Only the dialog may appear before yes; no SMS may go out yet.
        assertNull(sentToPanel());
        yes();
        assertEquals("Rin2", sentToPanel());

        main.findViewById(R.id.iv_lookhalf).performLongClick();
        idle();
        assertEquals("حالت بی صدا", dialogTitle());
        yes();
        // The half-arm icon sends its own silent command after the same dialog title.
        assertEquals("Haen2", sentToPanel());
    }

    @Test
    public void aScenarioButtonSendsItsStoredTextOnlyWhenDefined() {
        prefs("user1").edit().putInt("Senario1_ok", 1).putString("Senario1", "rin1/r1en/").commit();
        storePanel();
        MainActivity main = main();
        main.findViewById(R.id.btn_senario1).performClick();
        idle();
        yes();
        assertEquals("rin1/r1en/", sentToPanel());

        // Clears the last sent SMS, so the null check below proves scenario 2 sent nothing rather
        // than finding scenario 1's SMS still recorded.
        phoneHasSentNothing();
        main.findViewById(R.id.btn_senario2).performClick();
        idle();
        assertEquals("سناریو تعریف نشده است", ShadowToast.getTextOfLatestToast());
        assertNull(sentToPanel());
    }
}
