package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The schedule tab lists the entries the panel's "cN:" reply stored. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTabTest extends Host {

    @Test
    public void theTabListsTheSchedulesOfThePanelsReply() {
        storePanel();
        prefs("MyPref_user").edit().putInt("help_ok", 1).commit();
        // cN: then one digit, three pairs of digits, the row and the entry's flag (SMSReceiver's parsing)
        receiveSms(PANEL_SENDER, "c1:108301211/c2:520450021/");
        MainActivity main = start(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        idle();
        ListView list = main.findViewById(R.id.list_timing);
        assertEquals(2, list.getAdapter().getCount());
        // Pairs lose leading zeros: "08" shows as 8 and "00" as 0. The row comes from the eighth
        // digit.
        assertEquals("ردیف 1 - 1 : 1 1 8 30 12", list.getAdapter().getItem(0));
        assertEquals("ردیف 2 - 1 : 1 5 20 45 0", list.getAdapter().getItem(1));
    }
}
