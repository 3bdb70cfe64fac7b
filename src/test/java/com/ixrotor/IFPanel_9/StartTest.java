package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.content.Intent;

import com.example.gaif.GaifService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.Collections;

/** Job 1: the launcher's splash and the screen it opens after 3 s. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartTest extends Host {

    /** Starts the app as Android does (the manifest's launcher) and lets the splash run 3 s. */
    private static String startApp() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, launcher).setup();
        idleFor(Duration.ofMillis(2900));
        assertNull(nextIntent());
        idleFor(Duration.ofMillis(100));
        return nextIntent().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsHelpThenTheMainScreen() {
        assertEquals(Help.class.getName(), startApp());
        prefs("MyPref_user").edit().putInt("help_ok", 1).commit();
        assertEquals(MainActivity.class.getName(), startApp());
    }

    @Test
    public void aPatternLocksTheStartAndANamedSecondDeviceOpensThePicker() {
        prefs("MyPref_user").edit().putString("PatternPass", "0125").putString("user5", "انبار").commit();
        assertEquals(PatternActivity.class.getName(), startApp());
        prefs("MyPref_user").edit().remove("PatternPass").commit();
        assertEquals(UserSelectActivity.class.getName(), startApp());
    }

    @Test
    public void queuedUploadsAreResentWhenOnline() throws Exception {
        String upload = "https://service.example/wp-json/gaif/v1/customers/add?&mobile=09350000000&mobileList[]=" + PANEL;
        prefs("MyPref_user").edit().putString("Data_send1", upload).commit();
        GaifService service = new GaifService();
        service.start();
        try {
            startApp();
            long deadline = System.currentTimeMillis() + 10_000;
            while (service.customers("09350000000") == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
                idle();
            }
            assertEquals(Collections.singletonList(PANEL), service.customers("09350000000"));
            idle();
            assertEquals("", prefs("MyPref_user").getString("Data_send1", ""));
        } finally {
            service.stop();
        }
    }
}
