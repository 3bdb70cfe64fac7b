package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest extends Host {

    @Test
    public void anEventFromThePanelIsLoggedAndNotified() {
        storePanel();
        receiveSms(PANEL_SENDER, "IFPanel Active");
        assertTrue(prefs("user1").getString("Log1", "").contains("حالت اعلام سرقت فعال شد"));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("حالت اعلام سرقت فعال شد", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
