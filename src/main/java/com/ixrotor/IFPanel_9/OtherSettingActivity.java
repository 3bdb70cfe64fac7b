/*
 * Shows a settings screen where each button puts a fixed text into the shared command field and
 * then calls confirmAndSend. On "Yes", confirmAndSend gives that text and the saved phone number
 * to SmsSender. onCreate must run before any button works: it picks the theme from the "language"
 * preference, opens the preference file named after the current user, and loads the phone number
 * and the two saved times. Each seek bar shows a time equal to its progress plus 15. The time
 * buttons build their commands from that same value and save it under "Talarm" or "Tcalls", so the
 * next onCreate restores both the label and the bar.
 */
package com.ixrotor.IFPanel_9;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class OtherSettingActivity extends AppCompatActivity {
    String language;
    /**
     * The per-user preference file, opened in onCreate under the name stored in "user". It
     * supplies "PhoneNo" and the two times, and the time buttons write to it.
     */
    SharedPreferences settingsPrefs;
    SeekBar alarmSeekBar, callsSeekBar;
    TextView alarmTimeText, callsTimeText;
    /**
     * Read from "PhoneNo" in onCreate. It stays null if no number was ever saved and is passed to
     * SmsSender unchanged.
     */
    String phoneNumber = null;
    /**
     * The dialog's "Yes" handler reads this field when it is tapped, not when the dialog opens, so
     * whatever text the field holds at that moment is what gets sent.
     */
    String command = "";

    public void btn_back(View v) {
        finish();
    }

    public void btn_disable_ding_dang(View v) {
        command = "dingdang=0";
        confirmAndSend();
    }

    public void btn_disable_handrel(View v) {
        command = "hndd";
        confirmAndSend();
    }

    public void btn_disable_power_ac(View v) {
        command = "AC=0";
        confirmAndSend();
    }

    public void btn_disable_rep(View v) {
        command = "rep0";
        confirmAndSend();
    }

    public void btn_disable_rep_st(View v) {
        command = "repst0";
        confirmAndSend();
    }

    public void btn_disable_voice(View v) {
        command = "mic=0";
        confirmAndSend();
    }

    public void btn_enable_ding_dang(View v) {
        command = "dingdang=1";
        confirmAndSend();
    }

    public void btn_enable_handrel(View v) {
        command = "hnde";
        confirmAndSend();
    }

    public void btn_enable_power_ac(View v) {
        command = "AC=1";
        confirmAndSend();
    }

    public void btn_enable_rep(View v) {
        command = "rep1";
        confirmAndSend();
    }

    public void btn_enable_rep_st(View v) {
        command = "repst1";
        confirmAndSend();
    }

    public void btn_enable_voice(View v) {
        command = "mic=1";
        confirmAndSend();
    }

    public void btn_modearm_call(View v) {
        command = "modearm=1";
        confirmAndSend();
    }

    public void btn_modearm_sms(View v) {
        command = "modearm=0";
        confirmAndSend();
    }

    public void btn_pass_edit(View v) {
        Intent intent = new Intent(this, passeditActivity.class);
        startActivity(intent);
    }

    public void btn_time_alarm(View v) {
        // For example, progress 45 gives "Talarm=60&&". The next line saves the same 60 without
        // the "&&", so onCreate can parse it back as an integer.
        command = "Talarm=" + String.valueOf(alarmSeekBar.getProgress() + 15) + "&&";
        SharedPreferences.Editor ed = settingsPrefs.edit();
        ed.putString("Talarm", String.valueOf(alarmSeekBar.getProgress() + 15));
        ed.apply();
        confirmAndSend();
    }

    public void btn_time_calls(View v) {
        // Uses the same offset of 15 as the alarm time, so progress 0 sends "Tcalls=15&&" and
        // saves "15".
        command = "Tcalls=" + String.valueOf(callsSeekBar.getProgress() + 15) + "&&";
        SharedPreferences.Editor ed = settingsPrefs.edit();
        ed.putString("Tcalls", String.valueOf(callsSeekBar.getProgress() + 15));
        ed.apply();
        confirmAndSend();
    }


    // Asks for confirmation, then sends the current command by SMS.
    public void confirmAndSend() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(" آیا از انجام عملیات مطمئن هستید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener()
                {
                    @Override
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    public void onClick(DialogInterface dialog, int which)
                    {
                        try
                        {
                            // SmsSender is only constructed and no method is called on it, so any
                            // sending starts inside its constructor. The toast appears only if
                            // that constructor does not throw.
                            SmsSender ss = new SmsSender(OtherSettingActivity.this, phoneNumber,command);
                            Toast.makeText(OtherSettingActivity.this,getResources().getString(R.string.sending_sms_text),Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception e)
                        {
                            // If the constructor fails, no toast is shown, but the dialog still
                            // closes below.
                            e.printStackTrace();
                        }

                        dialog.cancel();
                    }
                });
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The theme has to be set before setContentView for it to apply. Any value other than "en"
        // or "ar", including the default "fa", keeps the activity's default theme.
        SharedPreferences sp = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = sp.getString("language", "fa");
        if (language.equals("en")) setTheme(R.style.AppTheme_en);
        if (language.equals("ar")) setTheme(R.style.AppTheme_ar);



        SharedPreferences sp1= getSharedPreferences("MyPref_user", MODE_PRIVATE);
        // The stored user name is used as the name of the per-user preference file. It falls back
        // to "user1" when no user is stored.
        final String usern=sp1.getString("user", "user1");

        setContentView(R.layout.setting_other_fullscreen);

        settingsPrefs = getSharedPreferences(usern, MODE_PRIVATE);
        phoneNumber = settingsPrefs.getString("PhoneNo", null);
        // The default "120" puts the alarm bar at progress 105 on first run.
        final String talarm=settingsPrefs.getString("Talarm", "120");
        // The default "15" is the seek bar's offset, so the text and the bar (progress 0) agree.
        final String tcalls=settingsPrefs.getString("Tcalls", "15");

        alarmSeekBar = (SeekBar)findViewById(R.id.seekbar_alarm_time);
        alarmTimeText = (TextView)findViewById(R.id.text_alarm_time);
        alarmTimeText.setText(talarm);

        callsSeekBar = (SeekBar)findViewById(R.id.seekbar_calls_time);
        callsTimeText = (TextView)findViewById(R.id.text_calls_time);
        callsTimeText.setText(tcalls);
        try {
            // A stored "120" becomes progress 105. If the stored text is not a number, the
            // exception is caught: the bar keeps its layout position while the label shows the raw
            // text.
            alarmSeekBar.setProgress(Integer.valueOf(talarm)-15);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            callsSeekBar.setProgress(Integer.valueOf(tcalls)-15);
        } catch (Exception e) {
            e.printStackTrace();
        }

        alarmSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Keeps the label in step with the bar using the same offset of 15 that
                // btn_time_alarm sends and saves.
                alarmTimeText.setText((String.valueOf(i+15)));
               }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        callsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                callsTimeText.setText((String.valueOf(i+15)));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }
}
