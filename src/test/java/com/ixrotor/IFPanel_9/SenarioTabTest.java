/*
 * Drives the scenario tab of the main screen. Rules picked in four spinners are added to a list,
 * removed by a long press, and capped at 18. They are sent to the panel as one command after
 * confirmation and reloaded when the panel answers a query. openTab stores the panel, sets
 * help_ok, starts MainActivity and selects tab 1, keeping the activity in the tab field, so
 * addRule and send must run after it. Rules already stored under user1 keys such as Senario_101
 * appear in the list when the tab opens.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

/** The scenario tab of the main screen (SenarioFragment), zone to relay rules sent to the panel. */
@RunWith(RobolectricTestRunner.class)
public class SenarioTabTest extends Host {

    /**
     * Set by openTab and read by addRule and send; it is null until openTab has run.
     */
    private MainActivity tab;

    private ListView openTab() {
        storePanel();
        prefs("MyPref_user").edit().putInt("help_ok", 1).commit();
        tab = start(MainActivity.class);
        ((TabLayout) tab.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        return tab.findViewById(R.id.list_senario);
    }

    /** Picks "if zone becomes zoneState, relay becomes relayState" in the spinners and saves it. */
    private void addRule(int zone, int zoneState, int relay, int relayState) {
        ((Spinner) tab.findViewById(R.id.spinner_zon)).setSelection(zone);
        ((Spinner) tab.findViewById(R.id.spinner_zon_state)).setSelection(zoneState);
        ((Spinner) tab.findViewById(R.id.spinner_rel)).setSelection(relay);
        ((Spinner) tab.findViewById(R.id.spinner_rel_state)).setSelection(relayState);
        // This idle lets any selection callbacks run before the save click.
        idle();
        tab.findViewById(R.id.btn_save_senario).performClick();
        idle();
    }

    private void send() {
        tab.findViewById(R.id.btn_send_senario).performClick();
        idle();
        yes();
    }

    /** The text that reached SmsManager for the panel, joined when it went as a multipart SMS. */
    private static String sentWhole() {
        ShadowSmsManager.TextMultipartParams multipart = sms().getLastSentMultipartTextMessageParams();
        // When no multipart send is recorded, the plain last message is used.
        if (multipart == null) return sentToPanel();
        assertEquals(PANEL, multipart.getDestinationAddress());
        return String.join("", multipart.getParts());
    }

    @Test
    public void aRuleIsAddedAndSentToThePanel() {
        ListView list = openTab();
        // Spinner indices are zero-based, so zone index 1 is shown as zone 2 and relay index 0 as
        // relay 1; the rule is then sent as S1:2111/.
        addRule(1, 1, 0, 1);
        assertEquals("1- اگر  زون 2 فعال شود ، آنگاه رله 1 فعال می شود ", list.getAdapter().getItem(0));
        send();
        assertEquals("S1:2111/", sentToPanel());
    }

    @Test
    public void aLongPressDeletesARuleAndAnEmptyListSendsS1E() {
        ListView list = openTab();
        addRule(2, 0, 2, 0);
        assertEquals(1, list.getAdapter().getCount());
        // The listener is called directly for position 0 with a null view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        idle();
        assertEquals("سناریو حذف شد. بعد از اتمام کار مجددا سناریو ها را ارسال نمایید.", dialogMessage());
        assertEquals(0, list.getAdapter().getCount());
        // The removed rule's key, zone index 2 and relay index 2 giving Senario_303, still holds 2
        // after the deletion.
        assertEquals(2, prefs("user1").getInt("Senario_303", 0));
        send();
        // An empty list is sent as S1:E.
        assertEquals("S1:E", sentToPanel());
    }

    @Test
    public void eighteenRulesAreTheMostAndAreSentWhole() {
        StringBuilder expected = new StringBuilder();
        // Each stored Senario_Z0R set to 1 is expected to go out as SN:Z0R1/, numbered 1 to 18 in
        // zone-then-relay order; zone 1, relay 2 gives S2:1021/.
        for (int zone = 1, n = 1; zone <= 6; zone++) {
            for (int relay = 1; relay <= 3; relay++, n++) {
                prefs("user1").edit().putInt("Senario_" + zone + "0" + relay, 1).commit();
                expected.append("S").append(n).append(":").append(zone).append("0").append(relay).append("1/");
            }
        }
        ListView list = openTab();
        assertEquals(18, list.getAdapter().getCount());
        // A nineteenth rule is refused with a dialog, and the count stays at 18.
        addRule(6, 1, 0, 1);
        assertEquals("حداکثر تعداد سناریو 18 مورد است و قابل ذخیره سازی نیست", dialogMessage());
        assertEquals(18, list.getAdapter().getCount());
        send();
        // sentWhole accepts the command whether it went as one SMS or as several parts.
        assertEquals(expected.toString(), sentWhole());
    }

    @Test
    public void theTabAsksThePanelAndReloadsWhenItReplies() throws Exception {
        ListView list = openTab();
        tab.findViewById(R.id.btn_recive_senario).performClick();
        idle();
        yes();
        assertEquals("Senario?", sentToPanel());
        receiveSms(PANEL_SENDER, "S1=2111/S2=7011/");
        // The list is polled every 100 ms, idling each time, until two rows appear or 8 seconds
        // pass; the assertion below then reports a timeout.
        for (long end = System.currentTimeMillis() + 8000; list.getAdapter().getCount() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1- اگر  زون بیسیم غیرفعال شود ، آنگاه رله 1 فعال می شود ", list.getAdapter().getItem(0));
    }
}
