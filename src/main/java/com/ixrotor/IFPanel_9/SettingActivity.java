/*
 * Settings hub screen: each btn_ handler, wired from the layout by name, opens another screen, and
 * btn_save stores the phone number typed into text_phoneNo. onCreate has to run first. It reads
 * the active user from the MyPref_user preferences and opens the preferences file named after that
 * user, which btn_save later writes to. It also builds the empty-input dialog and asks for
 * RECEIVE_SMS if that permission is missing. Some handlers finish this screen before moving on,
 * while the others leave it underneath, so Back returns here.
 */
package com.ixrotor.IFPanel_9;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class SettingActivity extends AppCompatActivity {

    /**
     * Preferences file named after the active user, opened in onCreate and written by btn_save
     * under the PhoneNo key.
     */
    SharedPreferences prefs;
    String patternPass;
    EditText phoneNoEdit;
    /**
     * Built once in onCreate and shown by btn_save each time the stripped phone number is empty.
     */
    AlertDialog.Builder alertBuilder;
    String language;
    /**
     * Last stored phone number, or null when none was saved; used only to prefill the field.
     */
    String savedPhoneNo = null;

    private void requestSmsPermission() {
        // permission is not granted, ask for permission
        String permission = Manifest.permission.RECEIVE_SMS;
        // Request code 100 is the value onRequestPermissionsResult checks to recognise this
        // answer.
        ActivityCompat.requestPermissions(this, new String[]{permission}, 100);
    }

    public void btn_back(View view) {
        // Finishing before starting MainActivity keeps the settings screen off the back stack, so
        // Back from MainActivity does not return here.
        finish();
        Intent nextIntent;
        nextIntent = new Intent(SettingActivity.this, MainActivity.class);
        startActivity(nextIntent);
    }

    public void btn_charge(View view) {
        Intent nextIntent;
        nextIntent = new Intent(SettingActivity.this, UssdCode.class);
        startActivity(nextIntent);
    }

    public void btn_language(View view) {
        // This screen is finished first, so it is rebuilt when opened again, and onCreate then
        // reads the language and picks the theme anew.
        finish();
        Intent nextIntent = new Intent(SettingActivity.this, LanguageActivity.class);
        startActivity(nextIntent);
    }

    public void btn_other_setting(View view) {
        Intent nextIntent = new Intent(SettingActivity.this, OtherSettingActivity.class);
        startActivity(nextIntent);
    }

    public void btn_pattern_change(View view) {
        // An empty or missing PatternPass means no pattern is stored. The two blocks below test
        // opposite conditions, so exactly one screen opens.
        patternPass = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("PatternPass", "");
        {
            if (patternPass.equals("")) {
                Intent nextIntent = new Intent(SettingActivity.this, PatternChange1Activity.class);
                startActivity(nextIntent);
            }
        }
        {
            if (!patternPass.equals("")) {
                Intent nextIntent = new Intent(SettingActivity.this, PatternChangeActivity.class);
                startActivity(nextIntent);
            }
        }
    }

    public void btn_rel_name(View view) {
        Intent nextIntent;
        nextIntent = new Intent(SettingActivity.this, relnameActivity.class);
        startActivity(nextIntent);
    }

    public void btn_remote_setting(View view) {
        Intent nextIntent;
        nextIntent = new Intent(SettingActivity.this, RemoteActivity.class);
        startActivity(nextIntent);
    }

    public void btn_save(View view) {

        // All whitespace is removed, so " 0912 345 " is stored as "0912345", and input made only
        // of spaces counts as empty.
        String PhoneNo = phoneNoEdit.getText().toString().replaceAll("\\s+","");
        if (PhoneNo.equals("")) {
            // Nothing is stored for empty input, and each call creates and shows a new dialog from
            // the same builder.
            alertBuilder.show();
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("PhoneNo", PhoneNo);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so MainActivity can read the new value immediately.
            editor.apply();
            Toast.makeText(this, "با موفقیت ذخیره شد", Toast.LENGTH_LONG).show();
            finish();
            Intent nextIntent;
            nextIntent = new Intent(SettingActivity.this, MainActivity.class);
            startActivity(nextIntent);

        }

    }

    public void btn_serial(View view) {
        Intent nextIntent;
        nextIntent = new Intent(SettingActivity.this, Serial.class);
        startActivity(nextIntent);

    }

    public void btn_sound(View view) {
        Intent nextIntent;
        nextIntent = new Intent(SettingActivity.this, SoundSettingActivity.class);
        startActivity(nextIntent);

    }

    public void btn_tell(View view) {
        Intent nextIntent;
        nextIntent = new Intent(SettingActivity.this, tellActivity.class);
        startActivity(nextIntent);
    }

    public void btn_user(View view) {
        // Like btn_back and btn_language, this finishes the settings screen before opening the
        // user settings screen.
        finish();
        Intent nextIntent = new Intent(SettingActivity.this, UserSettingActivity.class);
        startActivity(nextIntent);
    }

    public void btn_voice(View view) {
        Intent nextIntent = new Intent(SettingActivity.this, VoiceActivity.class);
        startActivity(nextIntent);
    }

    public void btn_zone(View view)
    {
        Intent nextIntent = new Intent(SettingActivity.this, ZoneActivity.class);
        startActivity(nextIntent);
    }
    @Override
    public void onBackPressed() {
        // Back does not call super; it finishes and opens MainActivity explicitly, matching
        // btn_back.
        finish();
        Intent nextIntent = new Intent(SettingActivity.this, MainActivity.class);
        startActivity(nextIntent);
    }

    //------------------- On Create
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences UserPref_user;
        String user;
        UserPref_user = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        // Language defaults to "fa", and any value other than "en" or "ar" keeps the theme
        // declared for the activity.
        language = UserPref_user.getString("language", "fa");
//*****for language *********
        if (language.equals("en")) {
            // The theme must be set before setContentView so that the layout is inflated with it.
            setTheme(R.style.AppTheme_en);
        }
        if (language.equals("ar")) {
            setTheme(R.style.AppTheme_ar);
        }
//way for show screen**************************************
        setContentView(R.layout.setting_fullscreen);
        //read user
        user = UserPref_user.getString("user", "user1");
        // MyPref_user only names the active user (default "user1"), while per-user values such as
        // PhoneNo live in a separate file with that name.
        prefs = getSharedPreferences(user, MODE_PRIVATE);
        savedPhoneNo = prefs.getString("PhoneNo", null);
        phoneNoEdit = (EditText) findViewById(R.id.text_phoneNo);
        // dialog shown when no phone number was entered
        alertBuilder = new AlertDialog.Builder(this);
        String mes1 = "\u0627\u0637\u0644\u0627\u0639\u0627\u062A \u0628\u0647 \u062F\u0631\u0633\u062A\u06CC \u0648\u0627\u0631\u062F \u0646\u0634\u062F\u0647 \u0627\u0633\u062A";
        alertBuilder.setMessage(mes1);
        String mes1b = "\u0628\u0627\u0634\u0647";
        // A null listener means the neutral button just dismisses the dialog.
        alertBuilder.setNeutralButton(mes1b, null);
        // Prefills only when a number was stored; otherwise the field keeps the text the layout
        // gives it.
        if (savedPhoneNo != null) {
            phoneNoEdit.setText(savedPhoneNo);
        }

        // Asks only when RECEIVE_SMS is not yet granted, and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            requestSmsPermission();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored. An empty grantResults array, as when the request is
        // cancelled, is reported as denied.
        if (requestCode == 100) {
            Toast.makeText(this,
                    grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            ? "مجوز تایید شد"
                            : "مجوز رد شد",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
