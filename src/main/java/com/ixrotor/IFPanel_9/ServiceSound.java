/*
 * Plays one sound per start command, chosen by the "SoundID" string extra, at a volume stored in
 * the active profile's preferences, and stops itself when the sound ends. onCreate resolves the
 * active profile name and its preferences. onStartCommand stops any sound in progress and has
 * playSound load either a recorded file for that profile and id or a bundled raw resource. It then
 * swaps in the profile volume and starts playback. The completion listener restores the music
 * volume and stops the service, whose onDestroy stops and releases the player. The twelve ids from
 * 100000 to 100011 play without the on-screen toasts.
 */
package com.ixrotor.IFPanel_9;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.io.File;

public class ServiceSound extends Service {
    /**
     * The single player this service drives. onCreate makes an idle one, and playSound either
     * resets and reloads it or swaps in a new one from MediaPlayer.create. onDestroy releases
     * whichever player is current.
     */
    private MediaPlayer player;
    /**
     * soundId is the extra from the latest start command and stays null until the first one
     * arrives. prefsName is the active profile name, used both as the preferences file name and as
     * the prefix of recorded sound file names.
     */
    String soundId, prefsName;
    AudioManager audioManager;
    SharedPreferences prefs;
    /**
     * The music stream volume captured before the first sound of a run, restored when playback
     * completes.
     */
    int savedVolume;
    /**
     * The recorded file checked by the most recent playSound call.
     */
    File soundFile;

    /**
     * Returning null means clients cannot bind, so the service is only driven through start
     * commands.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A fresh player is idle, so isPlaying reports false on the first start command.
        player = new MediaPlayer();
        SharedPreferences pref = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        // The active profile name comes from the shared "MyPref_user" file under key "user",
        // defaulting to "user1". That name then selects a second preferences file holding the
        // profile's settings, such as the playback volume read in onStartCommand.
        prefsName = pref.getString("user", "user1");
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onDestroy() {
        // Runs when the completion listener calls stopService or when the service is stopped from
        // elsewhere. The player is released here and cannot be used again afterwards.
        player.stop();
        player.release();
        // The null test covers a service destroyed before any start command set soundId. The toast
        // appears only for ids outside the twelve from 100000 to 100011, matching the check in
        // onStartCommand.
        if (soundId != null && !soundId.equals("100000") && !soundId.equals("100001") && !soundId.equals("100002") && !soundId.equals("100003") && !soundId.equals("100004") && !soundId.equals("100005") && !soundId.equals("100006") && !soundId.equals("100007") && !soundId.equals("100008") && !soundId.equals("100009") && !soundId.equals("100010") && !soundId.equals("100011")) {
            Toast.makeText(getApplicationContext(), "توقف صوت", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Leaves player ready to start for the current soundId. A recorded file takes priority over
     * the bundled sound with the same id.
     */
    public void playSound() {

        try {
            // The file name is the profile name followed directly by the id, with no separator.
            // For profile "user1" and id "100110", the path is the files directory followed by
            // "/user1100110.3gpp".
            String soundPath=getFilesDir().getPath()+"/"+ prefsName +soundId+".3gpp";
            soundFile=new File(soundPath);
            // The check runs on every call, so a file recorded later takes effect on the next
            // start command. Without the file, the bundled resource for the id is used.
            if(soundFile.exists()) {
                // reset returns a stopped or finished player to idle, where a new source can be set.
                player.reset();
                // setDataSource and prepare load the file synchronously, so the player is ready
                // when playSound returns.
                player.setDataSource(soundPath);
                player.prepare();
            }
            else {
                // Each id matches at most one branch. An id with no branch leaves player as it
                // was, and the later start() can then throw, which is caught in onStartCommand.
                // A player that a branch replaces is released after the branches.
                MediaPlayer previous = player;
                if (soundId.equals("100110")) {
                    // MediaPlayer.create returns a player that is already prepared, so
                    // onStartCommand can call start on it with no prepare step.
                    player = MediaPlayer.create(this, R.raw.swf100110);
                }
                if (soundId.equals("100120")) {
                    player = MediaPlayer.create(this, R.raw.swf100120);
                }
                if (soundId.equals("100130")) {
                    player = MediaPlayer.create(this, R.raw.swf100130);
                }
                if (soundId.equals("100131")) {
                    player = MediaPlayer.create(this, R.raw.swf100131);
                }
                if (soundId.equals("100132")) {
                    player = MediaPlayer.create(this, R.raw.swf100132);
                }
                if (soundId.equals("100133")) {
                    player = MediaPlayer.create(this, R.raw.swf100133);
                }
                if (soundId.equals("100140")) {
                    player = MediaPlayer.create(this, R.raw.swf100140);
                }
                if (soundId.equals("100141")) {
                    player = MediaPlayer.create(this, R.raw.swf100141);
                }
                if (soundId.equals("100142")) {
                    player = MediaPlayer.create(this, R.raw.swf100142);
                }
                if (soundId.equals("100143")) {
                    player = MediaPlayer.create(this, R.raw.swf100143);
                }
                if (soundId.equals("100160")) {
                    player = MediaPlayer.create(this, R.raw.swf100160);
                }
                if (soundId.equals("100161")) {
                    player = MediaPlayer.create(this, R.raw.swf100161);
                }
                if (soundId.equals("100162")) {
                    player = MediaPlayer.create(this, R.raw.swf100162);
                }
                if (soundId.equals("100163")) {
                    player = MediaPlayer.create(this, R.raw.swf100163);
                }
                if (soundId.equals("100170")) {
                    player = MediaPlayer.create(this, R.raw.swf100170);
                }
                if (soundId.equals("100200")) {
                    player = MediaPlayer.create(this, R.raw.swf100200);
                }
                if (soundId.equals("100210")) {
                    player = MediaPlayer.create(this, R.raw.swf100210);
                }
                if (soundId.equals("100220")) {
                    player = MediaPlayer.create(this, R.raw.swf100220);
                }
                if (soundId.equals("100230")) {
                    player = MediaPlayer.create(this, R.raw.swf100230);
                }
                if (soundId.equals("100231")) {
                    player = MediaPlayer.create(this, R.raw.swf100231);
                }
                if (soundId.equals("100240")) {
                    player = MediaPlayer.create(this, R.raw.swf100240);
                }
                if (soundId.equals("100241")) {
                    player = MediaPlayer.create(this, R.raw.swf100241);
                }
                if (soundId.equals("100250")) {
                    player = MediaPlayer.create(this, R.raw.swf100250);
                }
                if (soundId.equals("100260")) {
                    player = MediaPlayer.create(this, R.raw.swf100260);
                }
                if (soundId.equals("100270")) {
                    player = MediaPlayer.create(this, R.raw.swf100270);
                }
                if (soundId.equals("100280")) {
                    player = MediaPlayer.create(this, R.raw.swf100280);
                }
                if (soundId.equals("100290")) {
                    player = MediaPlayer.create(this, R.raw.swf100290);
                }
                if (soundId.equals("100300")) {
                    player = MediaPlayer.create(this, R.raw.swf100300);
                }
                if (soundId.equals("100310")) {
                    player = MediaPlayer.create(this, R.raw.swf100310);
                }
                if (soundId.equals("100320")) {
                    player = MediaPlayer.create(this, R.raw.swf100320);
                }
                if (soundId.equals("100330")) {
                    player = MediaPlayer.create(this, R.raw.swf100330);
                }
                if (soundId.equals("100340")) {
                    player = MediaPlayer.create(this, R.raw.swf100340);
                }
                if (soundId.equals("100350")) {
                    player = MediaPlayer.create(this, R.raw.swf100350);
                }
                if (soundId.equals("100360")) {
                    player = MediaPlayer.create(this, R.raw.swf100360);
                }
                if (soundId.equals("100370")) {
                    player = MediaPlayer.create(this, R.raw.swf100370);
                }
                if (soundId.equals("100380")) {
                    player = MediaPlayer.create(this, R.raw.swf100380);
                }
                if (soundId.equals("100390")) {
                    player = MediaPlayer.create(this, R.raw.swf100390);
                }
                if (soundId.equals("100400")) {
                    player = MediaPlayer.create(this, R.raw.swf100400);
                }
                if (soundId.equals("100410")) {
                    player = MediaPlayer.create(this, R.raw.swf100410);
                }
                if (soundId.equals("100420")) {
                    player = MediaPlayer.create(this, R.raw.swf100420);
                }
                if (soundId.equals("100430")) {
                    player = MediaPlayer.create(this, R.raw.swf100430);
                }
                if (soundId.equals("100440")) {
                    player = MediaPlayer.create(this, R.raw.swf100440);
                }
                if (soundId.equals("100450")) {
                    player = MediaPlayer.create(this, R.raw.swf100450);
                }
                if (soundId.equals("100460")) {
                    player = MediaPlayer.create(this, R.raw.swf100460);
                }
                if (soundId.equals("100470")) {
                    player = MediaPlayer.create(this, R.raw.swf100470);
                }
                if (soundId.equals("100520")) {
                    player = MediaPlayer.create(this, R.raw.swf100520);
                }
                if (soundId.equals("100540")) {
                    player = MediaPlayer.create(this, R.raw.swf100540);
                }
                if (soundId.equals("100550")) {
                    player = MediaPlayer.create(this, R.raw.swf100550);
                }
                if (soundId.equals("100560")) {
                    player = MediaPlayer.create(this, R.raw.swf100560);
                }
                if (soundId.equals("100570")) {
                    player = MediaPlayer.create(this, R.raw.swf100570);
                }
                if (soundId.equals("100580")) {
                    player = MediaPlayer.create(this, R.raw.swf100580);
                }
                if (soundId.equals("100590")) {
                    player = MediaPlayer.create(this, R.raw.swf100590);
                }
                if (soundId.equals("100600")) {
                    player = MediaPlayer.create(this, R.raw.swf100600);
                }
                if (soundId.equals("100610")) {
                    player = MediaPlayer.create(this, R.raw.swf100610);
                }
                if (soundId.equals("100620")) {
                    player = MediaPlayer.create(this, R.raw.swf100620);
                }
                if (soundId.equals("100630")) {
                    player = MediaPlayer.create(this, R.raw.swf100630);
                }
                if (soundId.equals("100640")) {
                    player = MediaPlayer.create(this, R.raw.swf100640);
                }
                if (soundId.equals("100650")) {
                    player = MediaPlayer.create(this, R.raw.swf100650);
                }
                if (soundId.equals("100660")) {
                    player = MediaPlayer.create(this, R.raw.swf100660);
                }
                if (soundId.equals("100670")) {
                    player = MediaPlayer.create(this, R.raw.swf100670);
                }
                if (soundId.equals("100671")) {
                    player = MediaPlayer.create(this, R.raw.swf100671);
                }
                if (soundId.equals("100672")) {
                    player = MediaPlayer.create(this, R.raw.swf100672);
                }
                if (soundId.equals("100680")) {
                    player = MediaPlayer.create(this, R.raw.swf100680);
                }
                if (soundId.equals("100690")) {
                    player = MediaPlayer.create(this, R.raw.swf100690);
                }
                if (soundId.equals("100691")) {
                    player = MediaPlayer.create(this, R.raw.swf100691);
                }
                if (soundId.equals("100692")) {
                    player = MediaPlayer.create(this, R.raw.swf100692);
                }
                if (soundId.equals("100700")) {
                    player = MediaPlayer.create(this, R.raw.swf100700);
                }
                if (soundId.equals("100181")) {
                    player = MediaPlayer.create(this, R.raw.swf100181);
                }
                if (soundId.equals("100182")) {
                    player = MediaPlayer.create(this, R.raw.swf100182);
                }
                if (soundId.equals("100183")) {
                    player = MediaPlayer.create(this, R.raw.swf100183);
                }
                if (soundId.equals("100184")) {
                    player = MediaPlayer.create(this, R.raw.swf100184);
                }
                if (soundId.equals("100185")) {
                    player = MediaPlayer.create(this, R.raw.swf100185);
                }
                if (soundId.equals("100186")) {
                    player = MediaPlayer.create(this, R.raw.swf100186);
                }
                if (soundId.equals("100190")) {
                    player = MediaPlayer.create(this, R.raw.swf100190);
                }
                if (soundId.equals("100191")) {
                    player = MediaPlayer.create(this, R.raw.swf100191);
                }
                if (soundId.equals("100192")) {
                    player = MediaPlayer.create(this, R.raw.swf100192);
                }
                if (soundId.equals("100193")) {
                    player = MediaPlayer.create(this, R.raw.swf100193);
                }
                if (soundId.equals("100194")) {
                    player = MediaPlayer.create(this, R.raw.swf100194);
                }
                // These twelve ids are the same ones left out of the toasts in onStartCommand and
                // onDestroy.
                if (soundId.equals("100000")) {
                    player = MediaPlayer.create(this, R.raw.swf100000);
                }
                if (soundId.equals("100001")) {
                    player = MediaPlayer.create(this, R.raw.swf100001);
                }
                if (soundId.equals("100002")) {
                    player = MediaPlayer.create(this, R.raw.swf100002);
                }
                if (soundId.equals("100003")) {
                    player = MediaPlayer.create(this, R.raw.swf100003);
                }
                if (soundId.equals("100004")) {
                    player = MediaPlayer.create(this, R.raw.swf100004);
                }
                if (soundId.equals("100005")) {
                    player = MediaPlayer.create(this, R.raw.swf100005);
                }
                if (soundId.equals("100006")) {
                    player = MediaPlayer.create(this, R.raw.swf100006);
                }
                if (soundId.equals("100007")) {
                    player = MediaPlayer.create(this, R.raw.swf100007);
                }
                if (soundId.equals("100008")) {
                    player = MediaPlayer.create(this, R.raw.swf100008);
                }
                if (soundId.equals("100009")) {
                    player = MediaPlayer.create(this, R.raw.swf100009);
                }
                if (soundId.equals("100010")) {
                    player = MediaPlayer.create(this, R.raw.swf100010);
                }
                if (soundId.equals("100011")) {
                    player = MediaPlayer.create(this, R.raw.swf100011);
                }
                if (player != previous) previous.release();
            }
        }
        catch (Exception e) {}
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // If the system restarts the service with a null intent, getStringExtra throws and the
            // catch below skips the whole block, including the volume change.
            soundId = intent.getStringExtra("SoundID");
            // While a sound plays, the volume is already overridden and savedVolume holds the
            // user's own.
            boolean overriding = player.isPlaying();
            // Stopping ends the earlier sound at once. If playSound then swaps players, the
            // stopped one is the object it releases.
            if (overriding) {
                player.stop();
            }
            playSound();
            // The user's volume is read after playSound but before the override below, and only
            // when nothing was playing. For example, with music at 7 and a profile volume of 12,
            // the first command saves 7 and sets 12. A second command during playback keeps 7, so
            // completion restores 7 rather than 12.
            if (!overriding) savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // A profile with no "volume_soundsetting" entry plays at 15. Passing 0 as the flags
            // changes the level without showing the system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, prefs.getInt("volume_soundsetting", 15), 0);
            // start works on both paths: the reset player was prepared in playSound, and a player
            // from MediaPlayer.create comes already prepared.
            player.start();
            // A short toast marks playback for every id outside the twelve from 100000 to 100011.
            if (!soundId.equals("100000") && !soundId.equals("100001") && !soundId.equals("100002") && !soundId.equals("100003") && !soundId.equals("100004") && !soundId.equals("100005") && !soundId.equals("100006") && !soundId.equals("100007") && !soundId.equals("100008") && !soundId.equals("100009") && !soundId.equals("100010") && !soundId.equals("100011")) {
                Toast.makeText(getApplicationContext(), "در حال پخش ...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

        // The listener is attached after playSound because playSound may have replaced player, and
        // a listener on the earlier object would never fire for the new sound. It is set again on
        // each start command.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The volume is restored here because onDestroy never touches it.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                mp.stop();
                Intent stopIntent = new Intent(ServiceSound.this, ServiceSound.class);
                // Stopping through an explicit intent to this class triggers onDestroy, which
                // stops and releases the player. Calling stop on a player that is already stopped
                // is a valid MediaPlayer call.
                stopService(stopIntent);
            }
        });

        // START_STICKY asks the system to recreate the service after its process is killed and to
        // call onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }
}
