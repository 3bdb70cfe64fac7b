/*
 * Starts ServiceSound through Robolectric the way SMSReceiver's intent does, with a SoundID extra,
 * and reads the MediaPlayer the service keeps in its player field. The tests cover the bundled raw
 * resource picked for an ID and the music stream volume taken from device user1's
 * volume_soundsetting. They also check that a recording file in app storage replaces the bundled
 * sound and that a null restart intent does not crash.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** ServiceSound plays the event's sound, or the user's recording of it, at the set volume. */
@RunWith(RobolectricTestRunner.class)
public class EventSoundTest extends Host {

    @Before
    public void everySoundCanBePlayed() {
        // Robolectric's player needs media info for a source before it will play; this gives every
        // source a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Starts ServiceSound with the intent SMSReceiver sends for an event and returns its player. */
    private static ShadowMediaPlayer play(String soundId) {
        Intent intent = new Intent(app(), ServiceSound.class).putExtra("SoundID", soundId);
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, which is where
        // playback begins.
        ServiceSound service = Robolectric.buildService(ServiceSound.class, intent).create().startCommand(0, 1).get();
        MediaPlayer player = ReflectionHelpers.getField(service, "player");
        assertTrue(player.isPlaying());
        return shadowOf(player);
    }

    @Test
    public void theEventsSoundPlaysAtTheSetVolume() {
        prefs("user1").edit().putInt("volume_soundsetting", 7).commit();
        // SoundID 100132 selects the raw resource swf100132.
        assertEquals(R.raw.swf100132, play("100132").getSourceResId());
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("در حال پخش ...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRestartWithNoIntentStopsWithoutACrash() {
        // Built without an intent and restarted with START_FLAG_RETRY, as the system does after
        // killing a service; the test passes when nothing throws through destroy.
        ServiceController<ServiceSound> service = Robolectric.buildService(ServiceSound.class).create();
        service.get().onStartCommand(null, Service.START_FLAG_RETRY, 1);
        service.destroy();
    }

    @Test
    public void theUsersRecordingPlaysInsteadOfTheBundledSound() throws Exception {
        // The recording's name is the device key followed by the SoundID, with a .3gpp suffix; an
        // empty file is enough because media info is stubbed for every source.
        File recording = new File(app().getFilesDir(), "user1100132.3gpp");
        assertTrue(recording.createNewFile());
        assertEquals(DataSource.toDataSource(recording.getPath()), play("100132").getDataSource());
    }
}
