/*
 * Drives SettingActivity through Robolectric. Each test opens the screen with a given text in the
 * phone field, presses a button by its id name, and then checks three things: what landed in the
 * user1 preferences, the toast or dialog shown, and which activity the screen asked to start next.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Host {

    /**
     * Each call builds a new SettingActivity, so every button in the loop below is pressed on its
     * own fresh screen with an empty phone field.
     */
    private static SettingActivity settings(String typed) {
        // RECEIVE_SMS is granted before the activity is created, so the screen already holds that
        // permission from its first lifecycle call.
        shadowOf(app()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        SettingActivity settings = start(SettingActivity.class);
        ((EditText) settings.findViewById(R.id.text_phoneNo)).setText(typed);
        return settings;
    }

    @Test
    public void savedNumberIsStoredWithoutSpacesAndMainOpens() {
        SettingActivity settings = settings("0912 123 4567");
        click(settings, "btn_save");
        // The number is typed with spaces, and the stored PhoneNo must equal PANEL, so the save is
        // expected to drop the spaces before writing.
        assertEquals(PANEL, prefs("user1").getString("PhoneNo", null));
        assertEquals("با موفقیت ذخیره شد", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void emptyNumberShowsItsDialogAndSavesNothing() {
        // A field of only spaces must count as empty: no PhoneNo key is written, no activity is
        // started and the screen stays open.
        SettingActivity settings = settings("   ");
        click(settings, "btn_save");
        assertEquals("اطلاعات به درستی وارد نشده است", dialogMessage());
        assertFalse(prefs("user1").contains("PhoneNo"));
        assertNull(nextIntent());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void everySubScreenButtonOpensItsScreen() {
        Object[][] buttons = {
                {"btn_language", LanguageActivity.class}, {"btn_pattern_change", PatternChange1Activity.class},
                {"btn_rel_name", relnameActivity.class}, {"btn_remote_setting", RemoteActivity.class},
                {"btn_serial", Serial.class}, {"btn_sound", SoundSettingActivity.class},
                {"btn_tell", tellActivity.class}, {"btn_user", UserSettingActivity.class},
                {"btn_voice", VoiceActivity.class}, {"btn_zone", ZoneActivity.class},
                {"btn_other_setting", OtherSettingActivity.class}, {"btn_charge", UssdCode.class},
                {"btn_back", MainActivity.class}};
        for (Object[] button : buttons) {
            click(settings(""), (String) button[0]);
            assertEquals((String) button[0], ((Class<?>) button[1]).getName(), nextIntent().getComponent().getClassName());
        }
        // Once a pattern is set (in MyPref_user, where the lock screen keeps it) the change screen opens.
        prefs("MyPref_user").edit().putString("PatternPass", "1235").commit();
        // With PatternPass set, the same button leads to PatternChangeActivity instead of
        // PatternChange1Activity, which the table above expects when no pattern is stored.
        click(settings(""), "btn_pattern_change");
        assertEquals(PatternChangeActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
