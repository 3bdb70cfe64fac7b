/*
 * Draws patterns on the lock view with synthetic touches and checks three things: unlocking at
 * start-up, the three-step pattern change from Settings, and the refusals along the way. draw()
 * turns dot indices into the centres of a 3x3 grid over the laid-out view and sends one down
 * event, the moves, and one up event. opened() returns the class of the next started intent, or
 * null when none was started. A stored PatternPass of "0125" is matched by drawing dots 0, 1, 2,
 * 5, and a new pattern drawn as 6, 4, 2 is stored as "642".
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.andrognito.patternlockview.PatternLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Unlocking with the pattern and changing it, drawn with a finger on the laid-out view. */
@RunWith(RobolectricTestRunner.class)
public class PatternTest extends Host {

    /** Draws the dots (0..8, row by row) with one finger: down on the first, moves, up on the last. */
    private static void draw(Activity screen, int... dots) {
        PatternLockView view = screen.findViewById(R.id.patternView);
        // Touch coordinates come from the view's size, so a view that has no size would put every
        // touch at the origin; the assertion fails early instead.
        assertTrue("pattern view not laid out", view.getWidth() > 0 && view.getHeight() > 0);
        long down = SystemClock.uptimeMillis();
        // The loop runs dots.length + 1 times; the extra pass repeats the last dot so that it can
        // carry ACTION_UP.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            // Dot 5 is column 2, row 1, so x = width * 2.5 / 3 and y = height * 1.5 / 3, the
            // centre of that cell.
            float x = view.getWidth() * (dot % 3 + 0.5f) / 3;
            float y = view.getHeight() * (dot / 3 + 0.5f) / 3;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares the down time and comes 50 ms after the previous one; the final 0
            // is the meta state.
            MotionEvent event = MotionEvent.obtain(down, down + 50L * i, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    private static String opened() {
        Intent next = nextIntent();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theRightPatternUnlocksTheAppAndAWrongOneIsRefused() throws Exception {
        prefs("MyPref_user").edit().putString("PatternPass", "0125").putInt("help_ok", 1).commit();
        Robolectric.buildActivity(StartActivity.class).setup();
        // The clock is advanced three seconds so that the start screen moves on to the lock.
        idleFor(Duration.ofSeconds(3));
        Activity lock = next();
        assertTrue(lock instanceof PatternActivity);
        // A wrong pattern shows the error toast, starts nothing, and leaves the lock open.
        draw(lock, 0, 4, 8);
        assertEquals("پسورد اشتباه است", ShadowToast.getTextOfLatestToast());
        assertNull(opened());
        assertFalse(lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        assertEquals(MainActivity.class.getName(), opened());
        assertTrue(lock.isFinishing());

        // With a device name stored, the same correct pattern leads to the device picker instead
        // of the main screen.
        prefs("MyPref_user").edit().putString("user2", "انبار").commit();
        draw(start(PatternActivity.class), 0, 1, 2, 5);
        assertEquals(UserSelectActivity.class.getName(), opened());
    }

    @Test
    public void settingsChangeThePatternAfterTheOldOneIsDrawn() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        SettingActivity settings = start(SettingActivity.class);
        click(settings, "btn_pattern_change");
        // With no pattern stored, the change button goes straight to choosing a new one.
        assertEquals(PatternChange1Activity.class.getName(), opened());

        prefs("MyPref_user").edit().putString("PatternPass", "0125").commit();
        click(settings, "btn_pattern_change");
        Activity old = next();
        assertTrue(old instanceof PatternChangeActivity);
        draw(old, 0, 4, 8);
        assertEquals("پسورد اشتباه است", ShadowToast.getTextOfLatestToast());
        assertNull(opened());
        draw(old, 0, 1, 2, 5);
        Activity fresh = next();
        assertTrue(fresh instanceof PatternChange1Activity);
        draw(fresh, 6, 4, 2);
        click(fresh, "btn_pattern_continue1");
        Activity confirm = next();
        assertTrue(confirm instanceof PatternChange2Activity);
        // A two-dot redraw differs from 6, 4, 2 and brings up the repeat-error toast. The toasts
        // are then reset so the matching redraw can be shown to raise none.
        draw(confirm, 6, 4);
        assertEquals("تکرار پسورد اشتباه است", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        draw(confirm, 6, 4, 2);
        assertNull(ShadowToast.getLatestToast());
        click(confirm, "btn_pattern_save2");
        assertEquals("642", prefs("MyPref_user").getString("PatternPass", ""));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aNewPatternNotDrawnOrNotRedrawnAlikeIsNotSaved() throws Exception {
        prefs("MyPref_user").edit().putString("PatternPass", "0125").commit();
        PatternChange1Activity fresh = start(PatternChange1Activity.class);
        // Pressing continue before anything is drawn opens nothing and keeps the screen.
        click(fresh, "btn_pattern_continue1");
        assertNull(opened());
        assertFalse(fresh.isFinishing());

        draw(fresh, 6, 4, 2);
        click(fresh, "btn_pattern_continue1");
        Activity confirm = next();
        // Saving before any redraw, and again after a different one, both leave the old pattern
        // "0125" stored.
        click(confirm, "btn_pattern_save2");
        draw(confirm, 6, 4);
        click(confirm, "btn_pattern_save2");
        assertEquals("0125", prefs("MyPref_user").getString("PatternPass", ""));
        assertEquals("تکرار پسورد اشتباه است", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
    }
}
