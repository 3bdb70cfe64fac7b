/*
 * Exercises SoundSettingActivity in two parts. The first part covers the per-event on/off
 * checkboxes and the volume bar, saved to the user1 preferences and read back when the screen is
 * reopened. The second part covers one event's own recording: record, stop, play through
 * ServiceSound and delete the file. Toasts are checked after idle() so that anything the screen
 * posted to the main looper has run first.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Sound settings (SoundSettingActivity). */
@RunWith(RobolectricTestRunner.class)
public class SoundSettingTest extends Host {

    @Test
    public void eventOnOffAndVolumeAreSavedAndShownAgain() {
        SoundSettingActivity sound = start(SoundSettingActivity.class);
        CheckBox powerCut = sound.findViewById(R.id.btn_voice_checkbox_100110);
        // With nothing stored, checkbox 100110 starts ticked, so the single click below turns it
        // off.
        assertTrue(powerCut.isChecked());
        powerCut.performClick();
        ((SeekBar) sound.findViewById(R.id.seekbar_soundsetting)).setProgress(5);
        click(sound, "btn_save");
        assertTrue(sound.isFinishing());
        // Flags are stored as the strings "0" and "1": 100110 was switched off, while 100120 was
        // never touched and keeps its ticked default.
        assertEquals("0", prefs("user1").getString("enable_sound_110", null));
        assertEquals("1", prefs("user1").getString("enable_sound_120", null));
        assertEquals(5, prefs("user1").getInt("volume_soundsetting", 0));

        // A second instance reads the same user1 keys, so the unticked box and progress 5 must
        // come back exactly as saved.
        SoundSettingActivity again = start(SoundSettingActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.btn_voice_checkbox_100110)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.btn_voice_checkbox_100120)).isChecked());
        assertEquals(5, ((SeekBar) again.findViewById(R.id.seekbar_soundsetting)).getProgress());
    }

    @Test
    public void ownSoundIsRecordedStoppedPlayedAndDeleted() throws Exception {
        SoundSettingActivity sound = start(SoundSettingActivity.class);
        // The recording path is the user name, then the sound id, then .3gpp inside the app's
        // files directory: user1 + 100240 gives user1100240.3gpp.
        File own = new File(app().getFilesDir(), "user1100240.3gpp");
        sound.findViewById(R.id.btn_voice_rec_100240).performClick();
        idle();
        assertEquals("درحال ضبط صدا ...", ShadowToast.getTextOfLatestToast());
        ShadowMediaRecorder first = shadowOf(sound.recorder);
        // Pressing record again while recording releases the first recorder and puts a new one,
        // already recording to the same file, into sound.recorder.
        sound.findViewById(R.id.btn_voice_rec_100240).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, first.getState());
        ShadowMediaRecorder recorder = shadowOf(sound.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(own.getPath(), recorder.getOutputPath());

        sound.findViewById(R.id.btn_voice_stop_100240).performClick();
        idle();
        assertEquals("توقف ضبط صدا", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());

        sound.findViewById(R.id.btn_voice_play_100240).performClick();
        // Play does not use the recorder; it starts ServiceSound with the sound id in the SoundID
        // extra.
        Intent played = shadowOf(app()).getNextStartedService();
        assertEquals(ServiceSound.class.getName(), played.getComponent().getClassName());
        assertEquals("100240", played.getStringExtra("SoundID"));

        // Robolectric's recorder writes no file; this one stands for what the phone recorded.
        assertTrue(own.createNewFile());
        // The file must exist before delete for the check below to mean anything, which is why
        // createNewFile is asserted true just above.
        sound.findViewById(R.id.btn_voice_del_100240).performClick();
        idle();
        assertFalse(own.exists());
        assertEquals("فایل ضبط شده پاک شد", ShadowToast.getTextOfLatestToast());
    }
}
