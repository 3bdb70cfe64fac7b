/*
 * Per-sound settings screen: for each code in soundIds it shows an enable checkbox and a label,
 * and lets the user record, play and delete a voice clip for that sound, along with a volume
 * value. onCreate opens the active user's preferences and then runs bindViews, loadSoundStates and
 * restoreSettings in that order, because restoring needs both the bound views and the loaded
 * states. Every clip button goes through btn_click, which maps the clicked view id back to a clip
 * number in currentSoundId for the record, stop, play and delete helpers. btn_save writes the
 * checkbox states and volume back, and clips are files named from the user and the clip number.
 */
package com.ixrotor.IFPanel_9;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

public class SoundSettingActivity extends AppCompatActivity {

    /**
     * Targets ServiceSound; playSound starts it with a SoundID extra, and stopRecording stops it.
     */
    private Intent serviceIntent;   // for playing sound
    String userName;
    String language;

    //btn variables
    String filePath;
    /**
     * Holds a recorder only while one is set up or running; startRecording replaces it and
     * stopRecording releases it and sets it back to null.
     */
    MediaRecorder recorder;                 // object for recording
    File recordFile;                    // file pointer for recording

    // current sound id in record process
    int currentSoundId;

    /**
     * Indexed directly by the numeric sound code, so "110" lives at index 110. Every code in
     * soundIds is below 1000, so 1000 slots cover them, and unused slots stay null.
     */
    String soundStates[] = new String[1000]; // enable disable setting for sound, on = 1, off = 0
    SharedPreferences prefs;         // entry point to programmer data
    SeekBar volumeSeekBar;
    /**
     * Allocated with 1000 slots in onCreate and filled by bindViews at the same numeric indexes as
     * soundStates.
     */
    CheckBox soundCheckBoxes[];
    TextView soundTexts[];

    /**
     * Each code drives view ids, preference keys and file names. For "110" the views are
     * btn_voice_checkbox_100110 and btn_voice_text_100110, the key is enable_sound_110, and
     * btn_click uses the clip number 100110.
     */
    String soundIds[] =
            {
                    "110", "120", "130", "131", "132", "133", "140", "141", "142", "143", "160", "161", "162", "163",
                    "170", "200", "210", "220", "230", "231", "240", "241", "250", "260", "270", "280", "290", "300",
                    "310", "320", "330", "340", "350", "360", "370", "380", "390", "400", "410", "420", "430", "440",
                    "450", "460", "470", "520", "540", "550", "560", "570", "580", "590", "600", "610", "620", "630",
                    "640", "650", "660", "670", "671", "672", "680", "690", "691", "692", "700", "181","182", "183",
                    "184", "185", "186", "190", "191", "192", "193", "194"
            };

    private void requestRecordPermission() {
        // permission is not granted, ask for permission
        String permission = Manifest.permission.RECORD_AUDIO;
        // Request code 100 is matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{permission}, 100);
    }

    //------------------- On Create
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

//*****for language *********
        SharedPreferences UserPref_user;
        UserPref_user = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = UserPref_user.getString("language", "fa");
        if (language.equals("en")) {
            // The theme is set before setContentView so the layout is inflated with it.
            setTheme(R.style.AppTheme_en);
        }
        if (language.equals("ar")) {
            setTheme(R.style.AppTheme_ar);
        }
//way for show screen**************************************
        setContentView(R.layout.sound_setting_fullscreen);

        // Both arrays must exist before bindViews stores views into them.
        soundCheckBoxes = new CheckBox[1000];
        soundTexts = new TextView[1000];

        // request for record permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Asks only when RECORD_AUDIO is not granted, and onRequestPermissionsResult reports
            // the outcome in a toast.
            requestRecordPermission();
        }

        //read user
        SharedPreferences MyPref_user = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        userName = MyPref_user.getString("user", "user1");
        // Settings are kept in a preferences file named after the active user from MyPref_user,
        // with "user1" as the default.
        prefs = getSharedPreferences(userName, MODE_PRIVATE);

        // Order matters here: restoreSettings reads both the views from bindViews and the states
        // from loadSoundStates.
        bindViews();
        loadSoundStates();
        restoreSettings();

        // for playing sound
        serviceIntent = new Intent(SoundSettingActivity.this, ServiceSound.class);
        MediaPlayer mediaPlayer = new MediaPlayer();

        // volume setting
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                // Each movement of the bar is stored at once, so the volume is kept even when the
                // screen is left with Back instead of save.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("volume_soundsetting", volumeSeekBar.getProgress());
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            Toast.makeText(this,
                    grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            ? "مجوز تایید شد"
                            : "مجوز رد شد",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public void bindViews() {
        volumeSeekBar = (SeekBar) findViewById(R.id.seekbar_soundsetting);
        String idName = "";
        int ident = 0;
        for (int i = 0; i < soundIds.length; i++) {
            idName = "btn_voice_checkbox_100" + soundIds[i];
            // getIdentifier resolves the view id by name at run time; for "120" the name is
            // btn_voice_checkbox_100120, and a name missing from the resources resolves to 0.
            ident = getResources().getIdentifier(idName, "id", getPackageName());
            soundCheckBoxes[Integer.parseInt(soundIds[i])] = (CheckBox) findViewById(ident);
            idName = "btn_voice_text_100" + soundIds[i];
            ident = getResources().getIdentifier(idName, "id", getPackageName());
            soundTexts[Integer.parseInt(soundIds[i])] = (TextView) findViewById(ident);
            soundTexts[Integer.parseInt(soundIds[i])].setSelected(true);


        }

    }

    public void btn_back(View view) {
        // Stops any recording and the playback service before closing.
        stopRecording();
        finish();
    }

    public void btn_click(View view) {
        int clickedBtnId = view.getId();
        String idName;
        String idNumber;

        // delete btn
        try {
            // Each of the four blocks resets currentSoundId, scans every code for a button name of
            // its own kind, and runs its action only when the clicked id matched. The click
            // therefore runs the action of whichever button kind it belongs to.
            currentSoundId = 0;
            for (int i = 0; i < soundIds.length; i++) {
                idName = "btn_voice_del_100" + soundIds[i];
                // The clip number is "100" followed by the code as text, so "131" becomes 100131.
                // This number is used for the file name and for the SoundID extra.
                idNumber = "100" + soundIds[i];
                if (clickedBtnId == this.getResources().getIdentifier(idName, "id", getPackageName())) {
                    currentSoundId = Integer.parseInt(idNumber);
                }
            }
            if (currentSoundId != 0) {

                deleteRecording();
            }
        } catch (Exception ignored) {
        }

        // rec btn
        try {
            // Resetting here keeps a delete match from carrying into this block, because each
            // action reads currentSoundId only during its own call.
            currentSoundId = 0;
            for (int i = 0; i < soundIds.length; i++) {
                idName = "btn_voice_rec_100" + soundIds[i];
                idNumber = "100" + soundIds[i];
                if (clickedBtnId == this.getResources().getIdentifier(idName, "id", getPackageName())) {
                    currentSoundId = Integer.parseInt(idNumber);
                }
            }
            if (currentSoundId != 0) {
                // Records into the clip file for this clip number and replaces any earlier
                // recorder.
                startRecording();
            }
        } catch (Exception ignored) {
        }

        // stop btn
        try {
            currentSoundId = 0;
            for (int i = 0; i < soundIds.length; i++) {
                idName = "btn_voice_stop_100" + soundIds[i];
                idNumber = "100" + soundIds[i];
                if (clickedBtnId == this.getResources().getIdentifier(idName, "id", getPackageName())) {
                    currentSoundId = Integer.parseInt(idNumber);
                }
            }
            if (currentSoundId != 0) {
                // Stopping also stops the playback service, so a stop button ends playback as well
                // as recording.
                stopRecording();
            }
        } catch (Exception ignored) {
        }

        // play btn
        try {
            currentSoundId = 0;
            for (int i = 0; i < soundIds.length; i++) {
                idName = "btn_voice_play_100" + soundIds[i];
                idNumber = "100" + soundIds[i];
                if (clickedBtnId == this.getResources().getIdentifier(idName, "id", getPackageName())) {
                    currentSoundId = Integer.parseInt(idNumber);
                }
            }
            if (currentSoundId != 0) {
                // Plays whatever clip number the play button mapped to.
                playSound();
            }
        } catch (Exception ignored) {
        }
    }

    public void btn_save(View view) {
        // Stops recording first so the recorder has finished with the clip file before the screen
        // closes.
        stopRecording();
        saveSettings();
        finish();
    }

    //----------   methods

    // play sound
    public void playSound() {
        // The clip number is sent as text, for example "100110", and ServiceSound receives it in
        // the SoundID extra.
        serviceIntent.putExtra("SoundID", String.valueOf(currentSoundId));
        startService(serviceIntent);
    }

    public void loadSoundStates() {
        for (int i = 0; i < soundIds.length; i++) {
            // A code that was never saved counts as enabled, because the default is "1".
            soundStates[Integer.parseInt(soundIds[i])] = prefs.getString("enable_sound_" + soundIds[i], "1");
        }
    }

    public void saveSettings() {
        for (int i = 0; i < soundIds.length; i++) {
            // The checkbox state overrides what was loaded: checked becomes "1" and unchecked
            // becomes "0".
            if (soundCheckBoxes[Integer.parseInt(soundIds[i])].isChecked()) {
                soundStates[Integer.parseInt(soundIds[i])] = "1";
            } else {
                soundStates[Integer.parseInt(soundIds[i])] = "0";
            }
        }


        SharedPreferences.Editor editor = prefs.edit();
        // Volume is saved again together with the states in a single apply, under the same key the
        // slider listener writes.
        editor.putInt("volume_soundsetting", volumeSeekBar.getProgress());
        for (int j = 0; j < soundIds.length; j++) {
            editor.putString("enable_sound_" + soundIds[j], soundStates[Integer.parseInt(soundIds[j])]);
        }
        editor.apply();
    }

    public void restoreSettings() {
        // The volume defaults to 10 when none is stored.
        volumeSeekBar.setProgress(prefs.getInt("volume_soundsetting", 10));
        for (int i = 0; i < soundIds.length; i++) {
            // Only enabled sounds are checked; boxes whose state is "0" keep the checked state the
            // layout gives them.
            if (soundStates[Integer.parseInt(soundIds[i])].equals("1")) {
                soundCheckBoxes[Integer.parseInt(soundIds[i])].setChecked(true);
            }
        }
    }

    public void buildFilePath() {
        // For user "user1" and clip 100110 this gives <files dir>/user1100110.3gpp. startRecording
        // and deleteRecording both build the path this way, so delete finds the clip that record
        // made.
        filePath = getFilesDir().getPath() + "/" + userName + String.valueOf(currentSoundId) + ".3gpp";
    }

    public void startRecording() {
        try {
            // A new recorder is created for each recording, after the previous one is released.
            // Any failure, such as missing microphone permission, is swallowed and no toast appears.
            if (recorder != null) recorder.release();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs this order: source, then output format, then encoder, and the
            // output file before prepare and start.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            buildFilePath();
            recorder.setOutputFile(filePath);
            filePath = null;
            recorder.prepare();
            recorder.start();
            Toast.makeText(getApplicationContext(), "درحال ضبط صدا ...", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    // stop recording
    public void stopRecording() {
        // Called even when nothing is recording. A null recorder or a stop before start throws,
        // and that is ignored on purpose, so this is safe to call from back and save; a recorder
        // that failed to stop is still released.
        try {
            recorder.stop();
            recorder.release();
            recorder = null;
            Toast.makeText(getApplicationContext(), "توقف ضبط صدا", Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
            if (recorder != null) recorder.release();
            recorder = null;
        }

        try {
            // Stopping ServiceSound here is why btn_back, btn_save, onBackPressed and the stop
            // buttons all end any clip that is playing.
            stopService(serviceIntent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Recording and playback are stopped before the default back handling runs.
        stopRecording();
        super.onBackPressed();
        finish();
    }

    public void deleteRecording() {
        try {
            buildFilePath();
            recordFile = new File(filePath);
            // Only an existing clip is deleted, and the toast appears only in that case.
            if (recordFile.exists()) {
                recordFile.delete();
                Toast.makeText(getApplicationContext(), "فایل ضبط شده پاک شد", Toast.LENGTH_LONG).show();

            }
        } catch (Exception ignored) {
        }
    }
}
