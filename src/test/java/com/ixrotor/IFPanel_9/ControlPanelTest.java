package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest extends Host {

    private MainActivity main() {
        prefs("MyPref_user").edit().putInt("help_ok", 1).commit();
        return start(MainActivity.class);
    }

    @Test
    public void relayCommandIsSentToThePanelAfterYes() {
        storePanel();
        MainActivity main = main();
        main.findViewById(R.id.btn_01_on).performClick();
        idle();
        assertNull(sentToPanel());
        yes();
        assertEquals("R1en", sentToPanel());
        assertEquals("درحال ارسال پیام", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutANumberACommandOnlyWarnsAndVibrates() {
        MainActivity main = main();
        main.findViewById(R.id.iv_look).performClick();
        idle();
        assertEquals("لطفا در بخش تنظیمات شماره سیمکارت دستگاه را وارد نمایید", dialogMessage());
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertNull(sms().getLastSentTextMessageParams());
    }
}
