/*
 * Shows the current user's stored log lines in a list and can erase them all. The user's
 * preference file holds up to 1000 entries under keys "Log1" to "Log1000". loadLogs copies them
 * into logLines, and refreshList copies the non-empty ones into logList, which backs logAdapter.
 * Clearing blanks every key and then restarts the activity, so onCreate runs the same load again
 * on empty data.
 */
package com.ixrotor.IFPanel_9;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class LogActivity extends AppCompatActivity {

    ListView logListView;
    ArrayAdapter<String> logAdapter;
    String user, language;
    ArrayList<String> logList;
    /**
     * Sized 1001 so that indices 1 to 1000 match the key numbers; index 0 is never used.
     */
    String[] logLines = new String[1001];

    //===============================================================================
    public void btn_back(View view) {
        finish();
    }



    //===============================================================================
    public void btn_update_log(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(" آیا از انجام عملیات مطمئن هستید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int id) {
                try {
                    // user is the preference file name read in onCreate, so the keys cleared here
                    // are the same ones loadLogs reads.
                    SharedPreferences prefs = LogActivity.this.getSharedPreferences(user, MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    for (int j = 1; j <= 1000; j++) {
                        prefsEditor.putString("Log" + String.valueOf(j), "");
                    }
                    for (int i = 1; i <= 1000; i++) {
                        logLines[i] = "";
                    }
                    prefsEditor.apply();
                    logList.clear();
                    // Finishing and starting the same intent re-creates the screen; its onCreate
                    // reloads entries that apply() has already made empty in memory, so the list
                    // comes up blank.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    //===============================================================================
    public void loadLogs() {
        // Each key i is read into logLines[i], with "" for a missing key, so after this call no
        // slot from 1 to 1000 is null.
        for (int i = 1; i <= 1000; i++) {
            SharedPreferences settings = getSharedPreferences(user, MODE_PRIVATE);
            logLines[i] = settings.getString("Log" + String.valueOf(i), "");
        }
    }

    //===============================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences objectPrefs = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = objectPrefs.getString("language", "fa");
        if(language.equals("en")){ setTheme(R.style.AppTheme_en);}
        if(language.equals("ar")){ setTheme(R.style.AppTheme_ar);}
        setContentView(R.layout.log_fullscreen);
        SharedPreferences prefs = getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
        // "user" in "MyPref_user" names the per-user preference file holding the log keys, "user1"
        // by default.
        user = prefs.getString("user", "user1");
        logListView = findViewById(R.id.list_Log);
        logList = new ArrayList<>();
        logAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, logList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the standard one-line row and only changes its text to white at size 18,
                // which setTextSize treats as scaled pixels.
                View view = super.getView(position, convertView, parent);
                TextView text = view.findViewById(android.R.id.text1);
                text.setTextColor(Color.WHITE);
                text.setTextSize(18);
                return view;
            }
        };

        logListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // While a finger is down the parent may not take over the gesture, so the
                        // list keeps scrolling inside it; ACTION_UP hands control back.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                v.onTouchEvent(event);
                // The event is forwarded first, so the list still scrolls and clicks even though
                // this listener reports it as consumed.
                return true;
            }
        });
        // Starts with every slot blank so that refreshList never compares against null.
        for (int i = 1; i <= 1000; i++) {
            logLines[i] = "";
        }
        loadLogs();
        refreshList();
    }

    //===============================================================================
    public void refreshList() {
        logList.clear();
        for (int i = 1; i <= 1000; i++) {
            // Blank entries are skipped, so the list keeps key order without gaps: with only Log2
            // and Log5 set it shows two rows.
            if (!"".equals(logLines[i])) {
                logList.add(logLines[i]);
            }
        }
        // Setting the adapter again and notifying it makes the ListView redraw from the rebuilt
        // logList.
        logListView.setAdapter(logAdapter);
        logAdapter.notifyDataSetChanged();
    }
}
