/*
 * Edits and exchanges a ten-flag zone setting by text command. The ten checkboxes map to
 * "ZoneHalf=" followed by ten 0/1 digits and "/". Sending saves that string under "ZoneHalf" in
 * the per-user preferences before handing it to SmsSender, and onCreate reads it back to tick the
 * boxes. A query sends "ZoneHalf?" instead, sets the "zonehalf_update" flag to 2 and polls the
 * flag on a Timer behind a progress dialog. When the flag reads 1 the screen restarts itself, and
 * the wait gives up after about a minute.
 */
package com.ixrotor.IFPanel_9;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ZoneHalfActivity extends AppCompatActivity {
    /**
     * The per-user preference file, assigned in onCreate before bindViews and restoreChecks. It
     * holds "PhoneNo", the saved "ZoneHalf" string and the "zonehalf_update" flag.
     */
    SharedPreferences prefs;
    ProgressDialog progressDialog;
    String zoneHalfState;
    /**
     * Counts timer ticks while waiting for a reply and is reset to 0 only on timeout.
     */
    int waitCounter = 0;
    Timer timer;
    CheckBox zoneCheck1;
    CheckBox zoneCheck2;
    CheckBox zoneCheck3;
    CheckBox zoneCheck4;
    CheckBox zoneCheck5;
    CheckBox zoneCheck6;
    CheckBox zoneCheck7;
    CheckBox zoneCheck8;
    CheckBox zoneCheck9;
    CheckBox zoneCheck10;
    String phoneNo = null;
    /**
     * Holds either "ZoneHalf?" for a query or the full ten-digit command, and the last button
     * pressed decides which one the next confirmed dialog sends.
     */
    String pendingCommand = "";
    String language;


    public void btn_estelam_ZoneHalf(View view) {
        pendingCommand = "ZoneHalf?";
        showUpdateDialog();
    }

    public void btn_send_ZoneHalf(View view) {
        // Sized 11 so that indexes 1 to 10 match the zone numbers; index 0 is never used.
        String[] chk = new String[11];
        chk[1] = (zoneCheck1.isChecked()) ? "1" : "0";
        chk[2] = (zoneCheck2.isChecked()) ? "1" : "0";
        chk[3] = (zoneCheck3.isChecked()) ? "1" : "0";
        chk[4] = (zoneCheck4.isChecked()) ? "1" : "0";
        chk[5] = (zoneCheck5.isChecked()) ? "1" : "0";
        chk[6] = (zoneCheck6.isChecked()) ? "1" : "0";
        chk[7] = (zoneCheck7.isChecked()) ? "1" : "0";
        chk[8] = (zoneCheck8.isChecked()) ? "1" : "0";
        chk[9] = (zoneCheck9.isChecked()) ? "1" : "0";
        chk[10] = (zoneCheck10.isChecked()) ? "1" : "0";

        // Digits run from zone 1 to zone 10, so ticking only zones 1 and 3 gives
        // "ZoneHalf=1010000000/". That string is 20 characters long, with the digits at indexes 9
        // to 18.
        pendingCommand = "ZoneHalf=" + chk[1] + chk[2] + chk[3] + chk[4] + chk[5] + chk[6] + chk[7] + chk[8] + chk[9] + chk[10] + "/";
        zoneHalfState = pendingCommand;
        showConfirmDialog();
    }

    public void btn_back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reply wait stops with the screen.
        if (timer != null) timer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefTheme = this.getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = prefTheme.getString("language", "fa");
        if (language.equals("en")) setTheme(R.style.AppTheme_en);
        if (language.equals("ar")) setTheme(R.style.AppTheme_ar);

        setContentView(R.layout.activity_zone_half);
        SharedPreferences pref = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        String userName = pref.getString("user", "user1");
        prefs = getSharedPreferences(userName, Context.MODE_PRIVATE);
        phoneNo = prefs.getString("PhoneNo", null);

        // UI bindings
        bindViews();
        // restore state
        restoreChecks();
    }

    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(" آیا از انجام عملیات مطمئن هستید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int arg1) {
                try {
                    // The flag is set to 2 before sending, so a 1 left over from an earlier reply
                    // cannot end the new wait on its first tick.
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putInt("zonehalf_update", 2);
                    edit.apply();

                    // Request ZoneHalf state
                    new SmsSender(ZoneHalfActivity.this, phoneNo, pendingCommand);
                    progressDialog.show();
                    timer = new Timer();
                    // The first tick comes after 1000 ms, then one every 1500 ms. waitCounter
                    // passes 40 on the 41st tick, at 1000 + 40 × 1500 = 61000 ms, which dismisses
                    // the progress dialog and cancels the timer. The flag is still read on that
                    // same tick.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        public void run() {
                            waitCounter++;
                            if (waitCounter > 40) {
                                progressDialog.dismiss();
                                waitCounter = 0;
                                timer.cancel();
                            }
                            int update_zonehalf_flag = prefs.getInt("zonehalf_update", 2);
                            if (1 == update_zonehalf_flag) {
                                timer.cancel();
                                progressDialog.dismiss();
                                // When the reply flag is 1 this screen reopens with the stored reply.
                                Intent intent = new Intent(ZoneHalfActivity.this, ZoneHalfActivity.class);
                                // finish runs before startActivity. The new instance rebuilds the
                                // checkboxes through onCreate and restoreChecks.
                                finish();
                                startActivity(intent);
                            }

                        }
                    }, 1000, 1500);

                    Toast.makeText(ZoneHalfActivity.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Closes the yes/no dialog whether or not the send step threw. The progress dialog
                // stays up until the timer task dismisses it.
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

    public void showConfirmDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(" آیا از انجام عملیات مطمئن هستید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int arg1) {
                // Saving and sending sit in separate try blocks, so a failure while saving still
                // lets the command go out. The state is saved first, so restoreChecks sees the new
                // digits even if the send throws.
                try {
                    // Save ZoneHalf state
                    saveState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    //Send ZoneHalf state
                    new SmsSender(ZoneHalfActivity.this, phoneNo, pendingCommand);
                    Toast.makeText(ZoneHalfActivity.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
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

    public void bindViews() {
        zoneCheck1 = findViewById(R.id.check_zone_half_1);
        zoneCheck2 = findViewById(R.id.check_zone_half_2);
        zoneCheck3 = findViewById(R.id.check_zone_half_3);
        zoneCheck4 = findViewById(R.id.check_zone_half_4);
        zoneCheck5 = findViewById(R.id.check_zone_half_5);
        zoneCheck6 = findViewById(R.id.check_zone_half_6);
        zoneCheck7 = findViewById(R.id.check_zone_half_7);
        zoneCheck8 = findViewById(R.id.check_zone_half_8);
        zoneCheck9 = findViewById(R.id.check_zone_half_9);
        zoneCheck10 = findViewById(R.id.check_zone_half_10);

        // Built once here and reused by every query. setCancelable(false) means back cannot close
        // it, so the timer task dismisses it on a reply or on timeout.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("درحال ارسال پیام");
        progressDialog.setMessage("لطفا منتظر بمانید ... ");
    }

    public void restoreChecks() {
        // Restore saved states
        zoneHalfState = prefs.getString("ZoneHalf", "ZoneHalf=1100000000/");
        String zonehalfs = zoneHalfState.substring(9, 10);
        // Only "1" ticks a box; any other character leaves the checkbox as the layout set it.
        if (zonehalfs.equals("1")) zoneCheck1.setChecked(true);
        zonehalfs = zoneHalfState.substring(10, 11);
        if (zonehalfs.equals("1")) zoneCheck2.setChecked(true);
        zonehalfs = zoneHalfState.substring(11, 12);
        if (zonehalfs.equals("1")) zoneCheck3.setChecked(true);
        zonehalfs = zoneHalfState.substring(12, 13);
        if (zonehalfs.equals("1")) zoneCheck4.setChecked(true);
        zonehalfs = zoneHalfState.substring(13, 14);
        if (zonehalfs.equals("1")) zoneCheck5.setChecked(true);
        zonehalfs = zoneHalfState.substring(14, 15);
        if (zonehalfs.equals("1")) zoneCheck6.setChecked(true);
        zonehalfs = zoneHalfState.substring(15, 16);
        if (zonehalfs.equals("1")) zoneCheck7.setChecked(true);
        zonehalfs = zoneHalfState.substring(16, 17);
        if (zonehalfs.equals("1")) zoneCheck8.setChecked(true);
        zonehalfs = zoneHalfState.substring(17, 18);
        if (zonehalfs.equals("1")) zoneCheck9.setChecked(true);
        zonehalfs = zoneHalfState.substring(18, 19);
        if (zonehalfs.equals("1")) zoneCheck10.setChecked(true);
    }

    /**
     * Stores pendingCommand verbatim, keeping the "ZoneHalf=" prefix and the trailing "/" that the
     * fixed indexes in restoreChecks rely on.
     */
    public void saveState() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("ZoneHalf", pendingCommand);
        edit.apply();
    }

}
