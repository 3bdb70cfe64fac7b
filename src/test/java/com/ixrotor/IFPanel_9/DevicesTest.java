/*
 * Walks the device screens through Host. Adding on UserSettingActivity reveals the next device row
 * with a default name. Saving writes names to "MyPref_user" under user1, user2 and so on, writes
 * each number into that device's own file, and opens UserSelectActivity, where picking a device
 * sets the "user" key and opens MainActivity. Deleting only hides a row until save clears the name
 * and removes the number.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Devices added, named, numbered and deleted in UserSettingActivity, picked in UserSelectActivity. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest extends Host {

    @Test
    public void anAddedDeviceIsSavedAndPickingItMakesItTheCurrentDevice() throws Exception {
        storePanel();
        // btn_plus on the picker asks for UserSettingActivity, which next then opens as the app's
        // next requested screen.
        click(start(UserSelectActivity.class), "btn_plus");
        Activity devices = next();
        assertTrue(devices instanceof UserSettingActivity);
        // With one device stored, row 2 stays hidden until btn_add is pressed.
        assertFalse(devices.findViewById(R.id.layout_user2).isShown());
        click(devices, "btn_add");
        assertTrue(devices.findViewById(R.id.layout_user2).isShown());
        // A new row gets a default name numbered by its slot.
        assertEquals("دستگاه 2", ((EditText) devices.findViewById(R.id.text_user2)).getText().toString());
        ((EditText) devices.findViewById(R.id.text_phoneNo2)).setText("0935 000 1111");
        click(devices, "btn_save");
        assertEquals("با موفقیت ذخیره شد", ShadowToast.getTextOfLatestToast());
        // Saving also writes device 1's default name, which no step before it stored.
        assertEquals("دستگاه 1", prefs("MyPref_user").getString("user1", ""));
        assertEquals("دستگاه 2", prefs("MyPref_user").getString("user2", ""));
        assertEquals(PANEL, prefs("user1").getString("PhoneNo", ""));
        assertEquals("09350001111", prefs("user2").getString("PhoneNo", ""));

        // Save itself opens the picker, which shows named devices only, so slot 3 stays invisible.
        Activity picker = next();
        assertTrue(picker instanceof UserSelectActivity);
        TextView second = picker.findViewById(R.id.text_user2);
        assertEquals("دستگاه 2", second.getText().toString());
        assertTrue(second.isShown());
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.text_user3).getVisibility());
        click(picker, "btn_user2");
        assertEquals("user2", prefs("MyPref_user").getString("user", ""));
        Activity main = next();
        assertTrue(main instanceof MainActivity);
        assertEquals("دستگاه 2", ((TextView) main.findViewById(R.id.text_user_top)).getText().toString());
    }

    @Test
    public void aDeletedDeviceIsClearedOnlyWhenSaved() throws Exception {
        // Seeds slot 3 directly and leaves slot 2 empty, so the row is shown from its own stored
        // name.
        prefs("MyPref_user").edit().putString("user3", "انبار").commit();
        prefs("user3").edit().putString("PhoneNo", "09350002222").commit();
        UserSettingActivity devices = start(UserSettingActivity.class);
        assertTrue(devices.findViewById(R.id.layout_user3).isShown());
        assertEquals("09350002222", ((EditText) devices.findViewById(R.id.text_phoneNo3)).getText().toString());
        click(devices, "btn_delete3");
        assertFalse(devices.findViewById(R.id.layout_user3).isShown());
        // Before save the name is still stored; delete only hides the row.
        assertEquals("انبار", prefs("MyPref_user").getString("user3", ""));
        click(devices, "btn_save");
        // Save leaves an empty string rather than removing the key; the default null would show up
        // if the key had been removed.
        assertEquals("", prefs("MyPref_user").getString("user3", null));
        assertFalse(prefs("user3").contains("PhoneNo"));
        Activity picker = next();
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.text_user3).getVisibility());
    }
}
