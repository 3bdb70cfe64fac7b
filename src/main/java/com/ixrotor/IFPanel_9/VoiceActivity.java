/*
 * Sends one of six fixed commands, play, record or delete for each of two voice slots, to the
 * phone number stored for the current user after a yes/no confirmation. Each button only sets the
 * shared voiceCommand field. showConfirmDialog reads that field when yes is pressed and hands it,
 * with phoneNo, to SmsSender. onCreate runs first to apply the theme and load phoneNo.
 */
package com.ixrotor.IFPanel_9;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class VoiceActivity extends AppCompatActivity {
    String phoneNo = null;
    String userName;
    /**
     * Holds the command of the last button pressed; the confirm dialog sends whatever it holds at
     * click time.
     */
    String voiceCommand = "";
    String language;


    /**
     * Commands follow the pattern "Voice" + slot + "=" + action, so slot 2 with record gives
     * "Voice2=Record".
     */
    public void btn_voice1_play(View view) {
        voiceCommand = "Voice1=Play";
        showConfirmDialog();
    }

    public void btn_voice1_record(View view) {
        voiceCommand = "Voice1=Record";
        showConfirmDialog();
    }

    public void btn_voice1_delete(View view) {
        voiceCommand = "Voice1=Delete";
        showConfirmDialog();
    }


    public void btn_voice2_play(View view) {
        voiceCommand = "Voice2=Play";
        showConfirmDialog();
    }

    public void btn_voice2_record(View view) {
        voiceCommand = "Voice2=Record";
        showConfirmDialog();
    }

    public void btn_voice2_delete(View view) {
        voiceCommand = "Voice2=Delete";
        showConfirmDialog();
    }


    public void btn_back(View view) {
        finish();
    }

    /**
     * Exceptions from the send step are printed and swallowed so the dialog still closes.
     * Answering no sends nothing.
     */
    public void showConfirmDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(" آیا از انجام عملیات مطمئن هستید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int arg1) {
                try {
                    // Send voice command
                    new SmsSender(VoiceActivity.this, phoneNo, voiceCommand);
                    Toast.makeText(VoiceActivity.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.cancel();
            }

        });

        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();
            }

        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefTheme = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = prefTheme.getString("language", "fa");
        if (language.equals("en")) setTheme(R.style.AppTheme_en);
        if (language.equals("ar")) setTheme(R.style.AppTheme_ar);

        setContentView(R.layout.voice);
        SharedPreferences pref = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        // The stored user name selects the per-user preference file that holds "PhoneNo". phoneNo
        // stays null if that entry is absent.
        userName = pref.getString("user", "user1");
        SharedPreferences prefNo = getSharedPreferences(userName, Context.MODE_PRIVATE);
        phoneNo = prefNo.getString("PhoneNo", null);


    }
}
