/*
 * Checks which screen StartActivity opens after its 3 s splash, depending on what MyPref_user
 * holds: Help on a first start, MainActivity once help is marked seen, PatternActivity when a
 * pattern is set, and UserSelectActivity when a second user name is stored.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher's splash and the screen it opens after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends Host {

    /** Starts the app as Android does (the manifest's launcher) and lets the splash run 3 s. */
    private static String startApp() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, launcher).setup();
        // At 2900 ms nothing has been started yet, and 100 ms later the next screen has been asked
        // for, which pins the delay to 3 s.
        idleFor(Duration.ofMillis(2900));
        assertNull(nextIntent());
        idleFor(Duration.ofMillis(100));
        return nextIntent().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsHelpThenTheMainScreen() {
        assertEquals(Help.class.getName(), startApp());
        // help_ok = 1 in MyPref_user marks help as seen, so the next start goes straight to
        // MainActivity.
        prefs("MyPref_user").edit().putInt("help_ok", 1).commit();
        assertEquals(MainActivity.class.getName(), startApp());
    }

    @Test
    public void aPatternLocksTheStartAndANamedSecondDeviceOpensThePicker() {
        // Both keys are set, and the pattern wins; once PatternPass is removed, the stored user5
        // name sends the start to the user picker.
        prefs("MyPref_user").edit().putString("PatternPass", "0125").putString("user5", "انبار").commit();
        assertEquals(PatternActivity.class.getName(), startApp());
        prefs("MyPref_user").edit().remove("PatternPass").commit();
        assertEquals(UserSelectActivity.class.getName(), startApp());
    }
}
