/*
 * Drives the language screen under Robolectric, reached either from Settings or by starting it
 * directly. Each test taps a language button, then checks the stored "language" preference, that
 * the screen finishes, which activity follows, and which layout direction that activity's theme
 * resolves. themeDirection reads that theme attribute so that right-to-left and left-to-right
 * results can be told apart. The second test runs the screen twice, with and without a stored
 * pattern, to check that the pattern lock is chosen ahead of the main screen.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The language screen reached from Settings stores the choice and opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends Host {

    /** The layout direction the screen's theme sets, or -1 if it sets none. */
    private static int themeDirection(Activity screen) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, resolveAttribute follows references to the final value.
        // Its boolean result says whether the theme defines the attribute, so value.data is read
        // only when it is true and -1 is returned otherwise.
        return screen.getTheme().resolveAttribute(android.R.attr.layoutDirection, value, true) ? value.data : -1;
    }

    @Test
    public void englishChosenInSettingsIsStoredAndOpensTheDevicePicker() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        // With a device name stored under user4, the expected screen after the language choice is
        // the device picker rather than the main screen.
        prefs("MyPref_user").edit().putString("user4", "مغازه").commit();
        SettingActivity settings = start(SettingActivity.class);
        // The settings screen is right-to-left before the choice and the picker is left-to-right
        // after choosing English, so the pair of checks shows that the choice takes effect on the
        // next screen.
        assertEquals(View.LAYOUT_DIRECTION_RTL, themeDirection(settings));
        click(settings, "btn_language");
        assertTrue(settings.isFinishing());
        Activity language = next();
        assertTrue(language instanceof LanguageActivity);
        click(language, "btn_en");
        assertEquals("en", prefs("MyPref_user").getString("language", ""));
        assertTrue(language.isFinishing());
        Activity picker = next();
        assertTrue(picker instanceof UserSelectActivity);
        assertEquals(View.LAYOUT_DIRECTION_LTR, themeDirection(picker));
    }

    @Test
    public void aStoredPatternComesFirstAndWithoutDevicesTheMainScreenOpens() throws Exception {
        prefs("MyPref_user").edit().putString("PatternPass", "0125").commit();
        click(start(LanguageActivity.class), "btn_ar");
        assertEquals("ar", prefs("MyPref_user").getString("language", ""));
        Activity lock = next();
        assertTrue(lock instanceof PatternActivity);
        assertEquals(View.LAYOUT_DIRECTION_RTL, themeDirection(lock));

        // Removing PatternPass sends the second run down the branch with no pattern. With no
        // device name stored, only the intent for the main screen is checked, not a started
        // activity.
        prefs("MyPref_user").edit().remove("PatternPass").commit();
        click(start(LanguageActivity.class), "btn_fa");
        assertEquals("fa", prefs("MyPref_user").getString("language", ""));
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
