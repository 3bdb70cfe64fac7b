/*
 * Edits the display names of three relays and a relay time value, and sends short text commands
 * through SmsSender after a yes/no dialog. Each button stores its command in smsText, and then
 * confirmSend or confirmRelsUpdate reads that field when Yes is tapped, so the text must be set
 * first. The names and the time are saved in the current user's preferences, the same file that
 * confirmRelsUpdate watches for the "time_rels_update" flag while a progress dialog blocks the
 * screen. onCreate must run before any button, since it loads the phone number, the saved values
 * and the widgets they use.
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
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class relnameActivity extends AppCompatActivity {
    String language;
    String phoneNo = null;
    String smsText = "";
    int waitCounter=0;
    Timer timer1;
    TextView alarmTimeText;
    SeekBar delaySeekBar;
    SharedPreferences prefs;
    ProgressDialog progressDialog;
    EditText rel1Edit, rel2Edit, rel3Edit;


    public void btn_back(View view) {
        finish();
    }

    public void btn_disable_outtell(View view) {
        smsText = "outtell=0";
        confirmSend();
    }


    public void btn_enable_outtell(View view) {
        smsText = "outtell=1";
        confirmSend();
    }


    /**
     * Unlike the other commands, this query goes through confirmRelsUpdate, which also waits for
     * an answer.
     */
    public void btn_estelam_time_rels(View view) {
        smsText = "Trels?";
        confirmRelsUpdate();
    }


    /**
     * Whatever is in the three fields is saved as typed, empty text included, and the screen
     * closes; onCreate shows these names the next time the screen opens.
     */
    public void btn_save(View view) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("rel_1", rel1Edit.getText().toString());
        editor.putString("rel_2", rel2Edit.getText().toString());
        editor.putString("rel_3", rel3Edit.getText().toString());
        editor.apply();
        Toast.makeText(this, "با موفقیت ذخیره شد", Toast.LENGTH_LONG).show();
        finish();
    }

    public void btn_send_time_rels(View view) {

        // For example, a bar at 12 gives "Trels=12&&" and saves "12". The value is saved before
        // the confirmation dialog appears, so it stays saved even if No is chosen.
        smsText = "Trels=" + String.valueOf(delaySeekBar.getProgress()) + "&&";
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Trels", String.valueOf(delaySeekBar.getProgress()));
        editor.apply();
        confirmSend();
    }

    public void confirmSend() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(" "+"آیا از انجام عملیات مطمئن هستید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    new SmsSender(relnameActivity.this,phoneNo , smsText);
                    Toast.makeText(relnameActivity.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reply wait stops with the screen.
        if (timer1 != null) timer1.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs_lan = getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
        language = prefs_lan.getString("language", "fa");
        if (language.equals("en")) {
            super.setTheme(R.style.AppTheme_en);
        }

        if (language.equals("ar")) {
            super.setTheme(R.style.AppTheme_ar);
        }

        setContentView(R.layout.relname_fullscreen);

        SharedPreferences pref = getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
        prefs = getSharedPreferences(pref.getString("user", "user1"), Context.MODE_PRIVATE);

        // This is null when no number was stored, and it is passed to SmsSender as is.
        phoneNo = prefs.getString("PhoneNo", null);


        // Stored as text, with "5" as the default when nothing was saved; the label and the
        // seekbar both start at it, so send repeats it unless the bar is moved.
        final String timeRels = prefs.getString("Trels", "5");


        alarmTimeText = findViewById(R.id.text_alarm_time);
        alarmTimeText.setText(timeRels);


        delaySeekBar = findViewById(R.id.seekbar_reltime);
        try {
            // Integer.valueOf throws on stored text that is not a number, and the exception is
            // only printed, so the bar keeps its layout position while the label shows the stored
            // text. The listener is attached only afterwards, so this call does not reach it.
            delaySeekBar.setProgress(Integer.valueOf(timeRels));
        } catch (Exception e) {
            e.printStackTrace();
        }
        delaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the label in step with the bar while it moves; nothing is saved until the
                // send button is used.
                alarmTimeText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        progressDialog = new ProgressDialog(this);
        // The dialog is not cancelable, so it stays up until the timer dismisses it, either when
        // the reply arrives or after the timeout.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("درحال ارسال پیام");
        progressDialog.setMessage("لطفا منتظر بمانید ... ");

        rel1Edit = findViewById(R.id.text_rel_1);
        rel2Edit = findViewById(R.id.text_rel_2);
        rel3Edit = findViewById(R.id.text_rel_3);

        rel1Edit.setText(prefs.getString("rel_1", "رله 1"));
        rel2Edit.setText(prefs.getString("rel_2", "رله 2"));
        rel3Edit.setText(prefs.getString("rel_3", "رله 3"));

    }


    /**
     * Sends the query and waits for a reply to set "time_rels_update" to 1 in the shared per-user
     * preferences; on success it reopens this screen, otherwise it gives up after the timeout.
     */
    public void confirmRelsUpdate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(" "+"آیا از انجام عملیات مطمئن هستید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    SharedPreferences.Editor  editor = prefs.edit();
                    // The flag is reset to 2 before sending so that a 1 left over from an earlier
                    // reply cannot end this wait at once.
                    editor.putInt("time_rels_update", 2);
                    editor.apply();



                    new SmsSender(relnameActivity.this,phoneNo, smsText);
                    progressDialog.show();

                    // Poll until the reply marks the update done (1), or give up after 50 ticks
                    timer1 = new Timer();
                    // The first tick runs after 1000 ms and then every 1500 ms, so the 51st tick,
                    // at about 1000 + 50 × 1500 = 76000 ms, is the first where waitCounter exceeds
                    // 50.
                    timer1.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            waitCounter++;
                            if (waitCounter > 50) {
                                progressDialog.dismiss();
                                // Resetting the counter lets a later query wait the full time
                                // again.
                                waitCounter =0;
                                timer1.cancel();
                            }

                            // This check still runs on the tick that timed out, and it reads the
                            // flag with 2 as the default when the key is missing.
                            int timerUpdate = prefs.getInt("time_rels_update", 2);
                            if (1 == timerUpdate) {
                                timer1.cancel();
                                progressDialog.dismiss();
                                // Restarting this activity makes onCreate read the preferences
                                // again, so the label, bar and names show the stored values
                                // afresh.
                                Intent intent = new Intent(relnameActivity.this, relnameActivity.class);
                                finish();
                                startActivity(intent);
                            }

                        }
                    }, 1000, 1500);

                    // The toast appears right after the timer is scheduled, without waiting for
                    // any reply.
                    Toast.makeText(relnameActivity.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }



                dialog.cancel();
            }
        });
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });
        builder.show();
    }
}
