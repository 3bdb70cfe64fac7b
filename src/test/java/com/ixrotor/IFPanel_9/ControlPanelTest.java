/*
 * Checks two cases. A relay button sends its command only after confirmation and shows a sending
 * toast. With no stored panel number, a command shows a warning dialog and vibrates, and
 * SmsManager records no text.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest extends Host {

    @Test
    public void relayCommandIsSentToThePanelAfterYes() {
        storePanel();
        MainActivity main = main();
        main.findViewById(R.id.btn_01_on).performClick();
        idle();
        // The click alone must only open the confirmation dialog.
        assertNull(sentToPanel());
        yes();
        assertEquals("R1en", sentToPanel());
        assertEquals("درحال ارسال پیام", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutANumberACommandOnlyWarnsAndVibrates() {
        // No storePanel call here, so device user1 has no PhoneNo.
        MainActivity main = main();
        main.findViewById(R.id.iv_look).performClick();
        idle();
        assertEquals("لطفا در بخش تنظیمات شماره سیمکارت دستگاه را وارد نمایید", dialogMessage());
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Host's Before method cleared this record, so null means this test sent no text SMS.
        assertNull(sms().getLastSentTextMessageParams());
    }
}
