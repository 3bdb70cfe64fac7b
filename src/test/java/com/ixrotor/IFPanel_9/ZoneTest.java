/*
 * Covers the zone screens. It checks that ZoneActivity opens its three sub-screens, and that
 * ZoneMode sends Zmode, Zno and Dingdang in one SMS and reads them back from a reply. It checks
 * that ZoneHalfActivity sends and reads ZoneHalf, and that a ZoneHalf reply arriving after its
 * screen is destroyed starts nothing. It also checks that zonenameActivity saves the zone names
 * into user1.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZoneTest extends Host {

    /**
     * findViewById is generic, so the cast to Spinner is inferred from the return type.
     */
    private static Spinner spinner(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void zoneMenuOpensModesHalfArmAndNames() {
        ZoneActivity zones = start(ZoneActivity.class);
        click(zones, "btn_Mode1");
        assertEquals(ZoneMode.class.getName(), nextIntent().getComponent().getClassName());
        click(zones, "btn_zone_half");
        assertEquals(ZoneHalfActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(zones, "btn_zone_name");
        assertEquals(zonenameActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void zoneModesAreSentAndKeptAfterYes() {
        storePanel();
        ZoneMode modes = start(ZoneMode.class);
        spinner(modes, R.id.spinner_mode1_1).setSelection(1);
        spinner(modes, R.id.spinner_mode1_10).setSelection(4);
        spinner(modes, R.id.spinner_mode2_2).setSelection(1);
        modes.findViewById(R.id.check_dingdang_10).performClick();
        click(modes, "btn_send_mode1");
        yes();
        // In this data, mode1_1 at position 1 gives B in the first place, mode1_10 at position 4
        // gives Z in the tenth, and untouched spinners give A. mode2_2 at 1 puts 1 in the second
        // place of Zno, and ticking dingdang 10 sets its last digit.
        assertEquals("Zmode=BAAAAAAAAZ/Zno=010000/Dingdang=0000000001/", sentToPanel());
        // Only the Zno part is kept under its own key, with its trailing slash.
        assertEquals("Zno=010000/", prefs("user1").getString("Zno", null));
        ZoneMode again = start(ZoneMode.class);
        assertEquals(4, spinner(again, R.id.spinner_mode1_10).getSelectedItemPosition());
        assertTrue(ticked(again, R.id.check_dingdang_10));
    }

    @Test
    public void askingZoneModesReopensTheScreenShowingThePanelsReply() throws Exception {
        storePanel();
        ZoneMode modes = start(ZoneMode.class);
        // The reply is read back the same way: B, C and A give positions 1, 2 and 0, a trailing Z
        // gives 4, Zno=100000 gives mode2_1 at 1, and Dingdang 1 ticks box 1 only.
        Activity shown = askPanel(modes, "btn_estelam_mode1", "Zmode?Zno?dingdang?", "Zmode=BCAAAAAAAZ/Zno=100000/Dingdang=1000000000/");
        assertEquals(1, spinner(shown, R.id.spinner_mode1_1).getSelectedItemPosition());
        assertEquals(2, spinner(shown, R.id.spinner_mode1_2).getSelectedItemPosition());
        assertEquals(0, spinner(shown, R.id.spinner_mode1_3).getSelectedItemPosition());
        assertEquals(4, spinner(shown, R.id.spinner_mode1_10).getSelectedItemPosition());
        assertEquals(1, spinner(shown, R.id.spinner_mode2_1).getSelectedItemPosition());
        assertEquals(0, spinner(shown, R.id.spinner_mode2_2).getSelectedItemPosition());
        assertTrue(ticked(shown, R.id.check_dingdang_1));
        assertFalse(ticked(shown, R.id.check_dingdang_2));
    }

    @Test
    public void halfArmZonesAreSentAndKeptAfterYes() {
        storePanel();
        ZoneHalfActivity half = start(ZoneHalfActivity.class);
        half.findViewById(R.id.check_zone_half_1).performClick();
        half.findViewById(R.id.check_zone_half_10).performClick();
        click(half, "btn_send_ZoneHalf");
        yes();
        assertEquals("ZoneHalf=0100000001/", sentToPanel());
        assertEquals("ZoneHalf=0100000001/", prefs("user1").getString("ZoneHalf", null));
    }

    @Test
    public void askingHalfArmZonesReopensTheScreenShowingThePanelsReply() throws Exception {
        storePanel();
        ZoneHalfActivity half = start(ZoneHalfActivity.class);
        Activity shown = askPanel(half, "btn_estelam_ZoneHalf", "ZoneHalf?", "ZoneHalf=1010000000/");
        assertTrue(ticked(shown, R.id.check_zone_half_1));
        assertFalse(ticked(shown, R.id.check_zone_half_2));
        assertTrue(ticked(shown, R.id.check_zone_half_3));
    }

    @Test
    public void aHalfArmQueryStopsWaitingWhenItsScreenCloses() throws Exception {
        storePanel();
        // A controller is used rather than start() so the test can drive the screen through pause,
        // stop and destroy.
        ActivityController<ZoneHalfActivity> half = Robolectric.buildActivity(ZoneHalfActivity.class).setup();
        click(half.get(), "btn_estelam_ZoneHalf");
        yes();
        // The screen is destroyed after yes sent the query, so the reply below arrives with no
        // screen left waiting for it.
        half.pause().stop().destroy();
        receiveSms(PANEL_SENDER, "ZoneHalf=1010000000/");
        // Waits 3 s of real time and then runs the main looper, so anything the reply triggered
        // has had its chance before the final check.
        Thread.sleep(3000);
        idle();
        // No screen may be reopened for a reply whose query screen is gone.
        assertNull(nextIntent());
    }

    @Test
    public void zoneNamesAreSaved() {
        zonenameActivity names = start(zonenameActivity.class);
        ((EditText) names.findViewById(R.id.text_zone1)).setText("در ورودی");
        ((EditText) names.findViewById(R.id.text_zonew4)).setText("پنجره");
        click(names, "btn_save");
        assertEquals("در ورودی", prefs("user1").getString("zone1", null));
        assertEquals("پنجره", prefs("user1").getString("zonew4", null));
        // Zone 2 was left empty and is stored with the default name rather than as an empty
        // string.
        assertEquals("بدون نام", prefs("user1").getString("zone2", null));
        assertEquals("با موفقیت ذخیره شد", ShadowToast.getTextOfLatestToast());
    }
}
