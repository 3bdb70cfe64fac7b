/*
 * Checks that each command on the other-settings screen waits for the confirmation dialog and then
 * goes to the panel as one SMS. It also checks how the two seek bars turn their progress into the
 * times that are sent. Last, the password screen must send the old and new passwords only when
 * both pass its length check.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Other settings (OtherSettingActivity) and the panel password (passeditActivity). */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingsTest extends Host {

    @Test
    public void settingsCommandsAreSentAfterYes() {
        storePanel();
        OtherSettingActivity other = start(OtherSettingActivity.class);
        click(other, "btn_enable_ding_dang");
        // Nothing is sent before yes(), so the click alone only opens the dialog.
        assertNull(sentToPanel());
        yes();
        assertEquals("dingdang=1", sentToPanel());
        click(other, "btn_modearm_sms");
        yes();
        assertEquals("modearm=0", sentToPanel());

        ((SeekBar) other.findViewById(R.id.seekbar_alarm_time)).setProgress(105);
        // The label does not show the raw progress: 105 is displayed as 120, and that same 120 is
        // sent and stored as Talarm.
        assertEquals("120", ((TextView) other.findViewById(R.id.text_alarm_time)).getText().toString());
        click(other, "btn_time_alarm");
        yes();
        assertEquals("Talarm=120&&", sentToPanel());
        assertEquals("120", prefs("user1").getString("Talarm", null));
        ((SeekBar) other.findViewById(R.id.seekbar_calls_time)).setProgress(0);
        click(other, "btn_time_calls");
        yes();
        // Progress 0 on the calls bar still sends 15.
        assertEquals("Tcalls=15&&", sentToPanel());
    }

    @Test
    public void panelPasswordIsChangedFromOtherSettings() throws Exception {
        storePanel();
        click(start(OtherSettingActivity.class), "btn_pass_edit");
        // The password screen is reached through the settings button and is taken as the activity
        // that button started.
        Activity pass = next();
        type(pass, R.id.text_old_pass, "12345");
        type(pass, R.id.text_new_pass, "54321");
        click(pass, "btn_save");
        yes();
        assertEquals("Passo=12345/Passn=54321", sentToPanel());
    }

    @Test
    public void passwordNotFiveCharactersShowsADialogAndSendsNothing() {
        storePanel();
        passeditActivity pass = start(passeditActivity.class);
        // Both fields must hold five characters. A four-character old password here, and an empty
        // new password below, each bring up the same error dialog.
        type(pass, R.id.text_old_pass, "1234");
        type(pass, R.id.text_new_pass, "54321");
        click(pass, "btn_save");
        assertEquals("اطلاعات به درستی وارد نشده است", dialogMessage());
        type(pass, R.id.text_old_pass, "12345");
        type(pass, R.id.text_new_pass, "");
        click(pass, "btn_save");
        assertEquals("اطلاعات به درستی وارد نشده است", dialogMessage());
        // Neither rejected attempt sent anything.
        assertNull(sentToPanel());
    }

}
