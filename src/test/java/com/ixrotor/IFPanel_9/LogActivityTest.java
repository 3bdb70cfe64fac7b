/*
 * Feeds two panel status messages through the SMS path and opens the log screen. It checks that
 * the list holds the two matching entries in reverse order of arrival, then clears the log through
 * the confirmation dialog. Finally it checks the stored Log1 value and the list of the screen
 * reopened after clearing.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The log lists the panel's events newest first and is cleared after yes. */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest extends Host {

    @Test
    public void eventsAreListedNewestFirstAndClearedAfterYes() throws Exception {
        storePanel();
        receiveSms(PANEL_SENDER, "IFPanel Active");
        receiveSms(PANEL_SENDER, "IFPanel Inactive");
        LogActivity log = start(LogActivity.class);
        ListView list = log.findViewById(R.id.list_Log);
        assertEquals(2, list.getAdapter().getCount());
        // Item 0 matches the second message received, which shows that the newest entry sits at
        // the top.
        assertTrue(list.getAdapter().getItem(0).toString().contains("حالت اعلام سرقت غیرفعال شد"));
        assertTrue(list.getAdapter().getItem(1).toString().contains("حالت اعلام سرقت فعال شد"));

        click(log, "btn_update_log");
        yes();
        assertEquals("", prefs("user1").getString("Log1", ""));
        ListView reopened = next().findViewById(R.id.list_Log);
        assertEquals(0, reopened.getAdapter().getCount());
    }
}
