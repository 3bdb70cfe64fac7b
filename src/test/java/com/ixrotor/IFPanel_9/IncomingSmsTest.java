/*
 * Feeds SMS through Host.receiveSms into the app's SMS_RECEIVED receiver and checks what follows.
 * A message is matched to the device whose stored PhoneNo is the sender's number in local form, so
 * +989351112233 matches 09351112233. That device becomes current, its state keys and a Log1 entry
 * are written to its file, a notification titled with its name is posted, and ServiceSound is
 * started. A sender that matches no device changes nothing.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The panel's SMS is matched to its device, stored, logged, notified and sounded. */
@RunWith(RobolectricTestRunner.class)
public class IncomingSmsTest extends Host {

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The SoundID of the last ServiceSound start, or null when none was started. */
    private static String lastSound() {
        // Drains every started service, so each call sees only the sounds started since the
        // previous one; each must be ServiceSound.
        String sound = null;
        for (Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
            assertEquals(ServiceSound.class.getName(), started.getComponent().getClassName());
            sound = started.getStringExtra("SoundID");
        }
        return sound;
    }

    @Test
    public void anSmsFromTheSecondDeviceIsStoredInItsFileLoggedNotifiedAndSounded() {
        storePanel();
        prefs("user2").edit().putString("PhoneNo", "09351112233").commit();
        prefs("MyPref_user").edit().putString("user2", "ویلا").commit();
        // One SMS carries several slash-separated fields (arming state, alarm, zone 3 and phone
        // slot 1), each stored under its own key.
        receiveSms("+989351112233", "IFPanel Inactive/Alarm=0/Z3=1/T1=09120000001/");

        assertEquals("user2", prefs("MyPref_user").getString("user", null));
        SharedPreferences villa = prefs("user2");
        // The Alarm= key stores the whole field text, not just its value.
        assertEquals("Alarm=0", villa.getString("Alarm=", null));
        assertEquals("فعال", villa.getString("matrix_zon_state3", null));
        assertEquals("09120000001", villa.getString("tell_1", null));
        assertTrue(villa.getString("Log1", "").contains("حالت اعلام سرقت غیرفعال شد"));
        // Only the matched device's file gets the log entry; device 1 stays untouched.
        assertFalse(prefs("user1").contains("Log1"));
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("ویلا", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("حالت اعلام سرقت غیرفعال شد", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("100140", lastSound());
    }

    @Test
    public void anSmsFromANumberOfNoDeviceIsIgnored() {
        storePanel();
        // The current device is set to user3 first, so any switch caused by the unknown sender
        // would show.
        prefs("MyPref_user").edit().putString("user", "user3").commit();
        receiveSms("+989990001122", "IFPanel Active/Alarm=1/");
        assertEquals("user3", prefs("MyPref_user").getString("user", null));
        assertFalse(prefs("user1").contains("Log1"));
        assertFalse(prefs("user1").contains("Alarm="));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertNull(lastSound());
    }

    @Test
    public void theSirenTimeIsNotTakenForTheAlarmState() {
        storePanel();
        // Alarm=0 is stored first, so the test can show that the later Time_Alarm=120 message,
        // whose text contains Alarm=, does not overwrite it.
        receiveSms(PANEL_SENDER, "Alarm=0/");
        receiveSms(PANEL_SENDER, "Time_Alarm=120 [ Second ]");
        assertEquals("Alarm=0", prefs("user1").getString("Alarm=", null));
        // Instead, that message is logged as a siren-time change to 120.
        assertTrue(prefs("user1").getString("Log1", "").contains("تغییر مدت زمان آژیر به 120"));
    }

    @Test
    public void severalEventsSound100700AndArmingByScenarioSounds100132() {
        storePanel();
        // An SMS carrying two events, arming and relay 1, sounds 100700 rather than either event's
        // own ID.
        receiveSms(PANEL_SENDER, "IFPanel Active/Relay1 [ ON ]");
        assertEquals("100700", lastSound());

        // Arming by scenario plays 100132 and logs its own text.
        receiveSms(PANEL_SENDER, "IFPanel Active with senario");
        assertEquals("100132", lastSound());
        assertTrue(prefs("user1").getString("Log1", "").contains("حالت اعلام سرقت توسط سناریو فعال شد"));
    }
}
