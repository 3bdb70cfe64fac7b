/*
 * Exercises the main screen: its three tabs and the exit confirmation, saving the panel number and
 * then sending a command to it, and the screen each panel button requests. opens() clicks a view,
 * idles, and returns the next started intent, so these checks look at what was requested rather
 * than at a running activity. The number field is shown when no panel is stored and hidden once
 * one is, which the second and third tests check from opposite sides.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen, saving the panel's number there, and what the panel opens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends Host {

    /** Clicks the panel's view and returns the screen it asked to open. */
    private static Intent opens(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // The idle step lets work posted by the click run before the started intent is read.
        idle();
        return nextIntent();
    }

    @Test
    public void threeTabsWithIconsAndBackAsksBeforeExit() {
        MainActivity main = main();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"صفحه اصلی", "سناریو", "زمان بندی"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        // Back does not finish the screen at once; it stays open until yes() confirms the dialog.
        main.onBackPressed();
        assertEquals(" آیا اطمینان دارید که می خواهید ازبرنامه خارج شوید ؟", dialogMessage());
        assertFalse(main.isFinishing());
        yes();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theNumberSavedOnTheMainScreenIsTheOneCommandsGoTo() {
        MainActivity main = main();
        EditText number = main.findViewById(R.id.text_phoneNo);
        assertTrue(number.isShown());
        main.findViewById(R.id.btn_save).performClick();
        idle();
        // Saving with the field empty stores nothing, so PhoneNo stays absent.
        assertNull(prefs("user1").getString("PhoneNo", null));
        // The number is typed with spaces, yet the stored value must equal PANEL.
        number.setText("0912 123 4567");
        main.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(PANEL, prefs("user1").getString("PhoneNo", null));
        assertEquals("با موفقیت ذخیره شد", ShadowToast.getTextOfLatestToast());
        // The relay off button opens a confirmation first, and its command reaches the saved
        // number only after yes().
        main.findViewById(R.id.btn_01_off).performClick();
        idle();
        yes();
        assertEquals("R1ds", sentToPanel());
    }

    @Test
    public void thePanelOpensItsScreens() {
        storePanel();
        prefs("MyPref_user").edit().putString("user1", "خانه").commit();
        MainActivity main = main();
        assertFalse(main.findViewById(R.id.text_phoneNo).isShown());
        assertEquals(LogActivity.class.getName(), opens(main, R.id.btn_send_charge).getComponent().getClassName());
        assertEquals(StateActivity.class.getName(), opens(main, R.id.btn_state).getComponent().getClassName());
        Intent call = opens(main, R.id.btn_voice);
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:" + PANEL, call.getDataString());
        assertEquals(SenarioAdd.class.getName(), opens(main, R.id.btn_senarioother).getComponent().getClassName());
        assertEquals(Help.class.getName(), opens(main, R.id.btn_hellp).getComponent().getClassName());
        // A long click on the help button opens a dialog whose title is checked instead of
        // starting Help, and it sends no SMS.
        main.findViewById(R.id.btn_hellp).performLongClick();
        idle();
        assertEquals("درباره نرم افزار", ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(sms().getLastSentTextMessageParams());

        // Opening Settings finishes the main screen, so a fresh one is built to test the
        // device-name header.
        assertEquals(SettingActivity.class.getName(), opens(main, R.id.btn_setting).getComponent().getClassName());
        assertTrue(main.isFinishing());
        main = main();
        TextView device = main.findViewById(R.id.text_user_top);
        // The header shows the name stored under user1 in MyPref_user, and tapping it requests the
        // device picker.
        assertEquals("خانه", device.getText().toString());
        assertEquals(UserSelectActivity.class.getName(), opens(main, R.id.text_user_top).getComponent().getClassName());
    }
}
