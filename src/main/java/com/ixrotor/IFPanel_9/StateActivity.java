/*
 * Shows a status screen for the panel profile chosen in MyPref_user. onCreate picks a theme from
 * the stored language and opens the preferences file named by the selected user. loadPreferences
 * then copies the stored zone, relay, signal, time and status strings into fields, which
 * buildAlertList, updateTimeViews and updatePowerIcon render. The update button asks for
 * confirmation, resets the "state_update" flag to 2, constructs an SmsSender with the "Stat"
 * request and polls that flag on a Timer. When the flag reads 1, the activity restarts itself, so
 * the same load and render steps run on fresh values.
 */
package com.ixrotor.IFPanel_9;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/*
 * تعریف متغییرهای ماتریس داخلی زون ها
 */

public class StateActivity extends AppCompatActivity {

    /**
     * Per-user preferences file, opened in onCreate under the name stored as "user" in
     * MyPref_user. Every value shown here, and the "state_update" flag, is read from it.
     */
    SharedPreferences statePrefs;

    /*------------State--------------*/
    String phoneNumber, timeString, dateString, alarmState, acpState, acState;
    String micState, dingState, handsetState, reportState, reportScenarioState;
    /**
     * loadPreferences fills only slots 1 to 7, so slot 0 stays null. A null slot produces no list
     * row.
     */
    String[] zoneStates = new String[8];     //فعال شده یا غیر فعال شده (اعلام هشدار زون مربوطه)
    /**
     * loadPreferences fills only slots 1 to 3, and buildAlertList reads only those same slots.
     */
    String[] relayStates = new String[7];    //فعال شده یا غیر فعال شده (مربوط به رله های مربوطه)
    String[] zoneNames = new String[8];      //اسم زون هایی که نام آن ها در پنل ذخیره شده
    String[] relayNames = new String[7];     //اسم رله هایی که نام آن ها در پنل ذخیره شده
    /*------------State--------------*/

    int powerSignal;  // وضعیت سیگنال پنل
    ImageView powerIcon;
    TextView timeView, dateView; //ساعت و تاریخ پنل
    String language;
    /**
     * Created in onCreate as non-cancelable. Only the timer task closes it: on a reply, or after
     * the tick limit.
     */
    ProgressDialog progressDialog;

    /*-----------List View-----------*/
    ArrayList<String> alertList;
    ListView alertListView;
    ArrayAdapter<String> alertAdapter;
    String stateRequest = "Stat";  // ارسال درخواست وضعیت به پنل
    /*-----------List View-----------*/

    int updateCounter = 0;
    /**
     * A new Timer is made on each confirmed update. onDestroy cancels it if one was started.
     */
    Timer timer;

    //Start :  کلیک روی آیکون بازگشت (پایین صفخه) =================================================
    public void btn_back(View view) {
        // Takes a View so it can act as a click callback. finish closes this screen without
        // touching any stored state.
        finish();
    }
    //End :  کلیک روی آیکون بازگشت (پایین صفخه) ===================================================

    //Start :  کلیک روی آیکون بروزرسانی ===========================================================
    public void btn_update(View view) {
        confirmUpdate();
    }
    //End :  کلیک روی آیکون بروزرسانی ==========================================================

    //Start :  نمایش دیالوگ بروزرسانی =============================================================
    public void confirmUpdate() {
        // Nothing is sent until the positive button is pressed. The negative button only closes
        // the dialog.
        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
        confirmDialog.setMessage(" \u0622\u06cc\u0627 \u0627\u0632 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f \u061f")
                .setPositiveButton("\u0628\u0644\u0647", new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // The flag is set to 2 before the request goes out, so a 1 left from
                            // an earlier reply cannot end the new wait on its first tick. The
                            // polling below treats only 1 as done.
                            SharedPreferences.Editor editor = statePrefs.edit();
                            editor.putInt("state_update", 2);
                            editor.apply();

                            // phoneNumber comes from the "PhoneNo" key and is null if that key was
                            // never stored.
                            new SmsSender(StateActivity.this, phoneNumber, stateRequest);
                            progressDialog.show();

                            timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    // The first tick runs after 1000 ms, then one runs every 1500
                                    // ms. Tick 51 is the first where the counter exceeds 50, about
                                    // 1000 + 50 × 1500 = 76000 ms after scheduling. The dialog is
                                    // then dismissed and the counter reset for the next attempt.
                                    updateCounter++;// موعد اتمام زمان عملیات رسیدن پاسخ : 50 بار با فاصله 1500 میلی ثانیه
                                    if (updateCounter > 50) {
                                        progressDialog.dismiss();
                                        updateCounter = 0;
                                        timer.cancel();
                                    }
                                    // Only the value 1 under "state_update" ends the wait
                                    // successfully, and nothing in this class writes 1. Finishing
                                    // and starting a new StateActivity reruns onCreate, which
                                    // reloads every field from preferences and rebuilds the list.
                                    if (1 == statePrefs.getInt("state_update", 2)) {
                                        timer.cancel();
                                        progressDialog.dismiss();
                                        Intent intent = new Intent(StateActivity.this, StateActivity.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                }
                            };
                            // TimerTask runs on the Timer's background thread, not the UI thread;
                            // onDestroy cancels the Timer.
                            timer.scheduleAtFixedRate(task, 1000, 1500);

                            // The toast appears right after scheduling, before any reply could
                            // arrive.
                            Toast.makeText(StateActivity.this, StateActivity.this.
                                    getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();

                        } catch (Exception ex) {
                            // Any exception in the block above is only printed. dialog.cancel
                            // below still runs either way.
                            ex.printStackTrace();
                        }
                        dialog.cancel();
                    }
                })
                .setNegativeButton("\u062e\u06cc\u0631", new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        confirmDialog.show();
    }
    //End : نمایش دیالوگ بروزرسانی =============================================================


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reply wait stops with the screen.
        if (timer != null) timer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only "en" and "ar" switch themes; "fa" (the default) and any other value keep the
        // manifest theme. setTheme comes before setContentView so the inflated layout uses it.
        language = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("language", "fa");
        if (language.equals("en")) {
            setTheme(R.style.AppTheme_en);
        }
        if (language.equals("ar")) {
            setTheme(R.style.AppTheme_ar);
        }

        setContentView(R.layout.state_fullscreen);

        //Start : ProgressDialog دستور بروزرسانی =================================================================
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot close it with Back while the timer is polling.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("\u062f\u0631\u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645");
        progressDialog.setMessage("\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f ... ");
        //End : ProgressDialog =================================================================


        statePrefs = getSharedPreferences(getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user", "user1"), MODE_PRIVATE);
        // statePrefs, opened just above, is the file named by the "user" value in MyPref_user, or
        // "user1" when that key is unset.
        phoneNumber = statePrefs.getString("PhoneNo", null);
        powerIcon = (ImageView) findViewById(R.id.power_signal);
        timeView = (TextView) findViewById(R.id.text_time);
        dateView = (TextView) findViewById(R.id.text_date);

        /*-------------------------ListState-------------------------*/
        alertListView = (ListView) findViewById(R.id.list_State);
        alertList = new ArrayList<String>();

        // Rows use the platform single-line layout. getView restyles every new or recycled row to
        // white text at 18 sp before returning it.
        alertAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, alertList) {
            @Override
            public @NonNull
            View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Get the row view for the current item
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(18);
                return view;
            }
        };
        // Parent interception is blocked from ACTION_DOWN until ACTION_UP, so the list can scroll
        // inside a scrolling parent. The event is then passed to the list itself and always
        // reported as consumed.
        alertListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Allow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Handle ListView touch events.
                v.onTouchEvent(event);
                return true;
            }
        });
        /*-------------------------ListState-------------------------*/

        loadPreferences();
        // Order matters: loadPreferences must set the fields that these three render calls read,
        // after statePrefs and the views have been assigned above.
        buildAlertList();
        updateTimeViews();
        updatePowerIcon();
    }


    //Start: بارگذاری اطلاعات ذخیره شده ===========================================================
    public void loadPreferences() {

        // Keys start at 1, so "matrix_zon_state1" to "matrix_zon_state7" land in slots 1 to 7. A
        // missing key stores null, which buildAlertList treats as no row.
        for (int i = 1; i < 8; i++) {
            String key = "matrix_zon_state" + String.valueOf(i);
            zoneStates[i] = statePrefs.getString(key, null);
        }
        // Relay state keys run only from "matrix_rel_state1" to "matrix_rel_state3".
        for (int i = 1; i < 4; i++) {
            String key = "matrix_rel_state" + String.valueOf(i);
            relayStates[i] = statePrefs.getString(key, null);
        }

        // Zone names fall back to the escaped placeholder when unset, so every zone row has name
        // text before its state.
        for (int i = 1; i < 8; i++) {
            String key = "zone" + String.valueOf(i);
            zoneNames[i] = statePrefs.getString(key, "\u0628\u062f\u0648\u0646 \u0646\u0627\u0645");
        } for (int i = 1; i < 4; i++) {
            // Relay name keys carry an underscore ("rel_1" to "rel_3"), unlike the zone name keys.
            String key = "rel_" + String.valueOf(i);
            relayNames[i] = statePrefs.getString(key, "\u0628\u062f\u0648\u0646 \u0646\u0627\u0645");
        }

        // The signal is stored as a string; the default "99" parses to 99, which updatePowerIcon
        // draws as power0. On a parse failure, powerSignal keeps its earlier value (0 on first
        // load), and no icon branch matches.
        try {
            powerSignal = Integer.parseInt(statePrefs.getString("Power_Signal", "99"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Status values default to "". buildAlertList compares each one to a full string such as
        // "Alarm=0", so an empty or unrecognised value adds no row. The alarm's own key ends with
        // '='.
        alarmState = statePrefs.getString("Alarm=", "");
        // Unset TIME or DATE fall back to escaped placeholder strings, shown as-is by
        // updateTimeViews.
        timeString = statePrefs.getString("TIME", "\u0633\u0627\u0639\u062a = -- : --");
        dateString = statePrefs.getString("DATE", "\u062a\u0627\u0631\u06cc\u062e = -- / -- / --");

        acpState = statePrefs.getString("Acp", "");
        acState = statePrefs.getString("Ac", "");
        micState = statePrefs.getString("Mic", "");
        dingState = statePrefs.getString("Ding", "");
        handsetState = statePrefs.getString("Hnd", "");
        reportState = statePrefs.getString("Rep", "");
        reportScenarioState = statePrefs.getString("Repst", "");

    }
    //End: بارگذاری اطلاعات ذخیره شده =============================================================


    //Start : ساخت ردیف های اعلان هشدارهای سیستم =======================================================
    public void buildAlertList() {
        // Clearing first means each call rebuilds the rows only from the current fields instead of
        // appending to the earlier rows.
        alertList.clear();

        //////////////////////////////  وضعیت دزدگیر //////////////////////////////
        if (alarmState.equals("Alarm=0"))
            alertList.add(" \u062f\u0632\u062f\u06af\u06cc\u0631 \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0627\u0633\u062a");
        // Stored values keep their key prefix, so each check matches the whole string. For
        // example, "Alarm=2" adds the third alarm row, while "Alarm=3" adds none.
        if (alarmState.equals("Alarm=1"))
            alertList.add(" \u062f\u0632\u062f\u06af\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a");
        if (alarmState.equals("Alarm=2"))
            alertList.add(" \u062f\u0632\u062f\u06af\u06cc\u0631 \u0646\u06cc\u0645\u0647 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a");

        //////////////////////////////   وضعیت برق پنل //////////////////////////////
        if (acpState.equals("Acp=0"))
            alertList.add(" \u0628\u0631\u0642 \u0642\u0637\u0639 \u0627\u0633\u062a");
        if (acpState.equals("Acp=1"))
            alertList.add(" \u0628\u0631\u0642 \u0648\u0635\u0644 \u0627\u0633\u062a");

        /*------------ هشدار وضعیت زون ها -------------*/
        for (int i = 1; i < 7; i++) {
            // Each non-null zone adds one row: a space, the stored name, a space, the stored
            // state, then a fixed suffix. Zones 1 to 6 come from the loop and zone 7 right after,
            // so the rows keep zone order.
            if (zoneStates[i] != null)
                alertList.add(" " + zoneNames[i] + " " + zoneStates[i] + " \u0627\u0633\u062a");
        }
        if (zoneStates[7] != null)
            alertList.add(" " + zoneNames[7] + " " + zoneStates[7] + " \u0627\u0633\u062a");
        /*------------ هشدار وضعیت زون ها -------------*/

        /*------------ هشدار وضعیت رله ها -------------*/
        for (int i = 1; i < 4; i++) {
            // Relay rows follow the same pattern without the leading space, for relays 1 to 3
            // only.
            if (relayStates[i] != null)
                alertList.add(relayNames[i] + " " + relayStates[i] + " \u0627\u0633\u062a");
        }
        /*------------ هشدار وضعیت رله ها -------------*/

        //////////////////////////////   وضعیت AC شهر  //////////////////////////////
        if (acState.equals("Ac=0"))
            alertList.add(" \u0647\u0634\u062f\u0627\u0631 \u0642\u0637\u0639 \u0628\u0631\u0642 \u0634\u0647\u0631 \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0627\u0633\u062a");
        if (acState.equals("Ac=1"))
            alertList.add(" \u0647\u0634\u062f\u0627\u0631 \u0642\u0637\u0639 \u0628\u0631\u0642 \u0634\u0647\u0631 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a");

        //////////////////////////////    وضعیت مایک    //////////////////////////////
        if (micState.equals("Mic=0"))
            alertList.add(" \u0634\u0646\u0648\u062f \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0627\u0633\u062a");
        if (micState.equals("Mic=1"))
            alertList.add(" \u0634\u0646\u0648\u062f \u0641\u0639\u0627\u0644 \u0627\u0633\u062a");

        //////////////////////////////    وضعیت زنگ پنل    //////////////////////////////
        if (dingState.equals("Ding=0"))
            alertList.add(" \u062d\u0627\u0644\u062a \u062f\u06cc\u0646\u06af \u062f\u0627\u0646\u06af \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0627\u0633\u062a");
        if (dingState.equals("Ding=1"))
            alertList.add(" \u062d\u0627\u0644\u062a \u062f\u06cc\u0646\u06af \u062f\u0627\u0646\u06af \u0641\u0639\u0627\u0644 \u0627\u0633\u062a");

        //////////////////////////////    وضعیت کنترل رله ها با ریموت   //////////////////////////////
        if (handsetState.equals("Hnd=0"))
            alertList.add(" \u06a9\u0646\u062a\u0631\u0644 \u0631\u0644\u0647 \u0647\u0627 \u0628\u0627 \u0631\u06cc\u0645\u0648\u062a \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0627\u0633\u062a");
        if (handsetState.equals("Hnd=1"))
            alertList.add(" \u06a9\u0646\u062a\u0631\u0644 \u0631\u0644\u0647 \u0647\u0627 \u0628\u0627 \u0631\u06cc\u0645\u0648\u062a \u0641\u0639\u0627\u0644 \u0627\u0633\u062a");

        //////////////////////////////    گزارشدهی ریموت   //////////////////////////////
        if (reportState.equals("Rep=0"))
            alertList.add(" \u06af\u0632\u0627\u0631\u0634 \u062f\u0647\u06cc \u0631\u06cc\u0645\u0648\u062a \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0627\u0633\u062a");
        if (reportState.equals("Rep=1"))
            alertList.add(" \u06af\u0632\u0627\u0631\u0634 \u062f\u0647\u06cc \u0631\u06cc\u0645\u0648\u062a \u0641\u0639\u0627\u0644 \u0627\u0633\u062a");

        //////////////////////////////    وضعیت گزارشدهی سناریو و زمان بندی   //////////////////////////////
        if (reportScenarioState.equals("Repst=0"))
            alertList.add(" \u06af\u0632\u0627\u0631\u0634 \u062f\u0647\u06cc \u0633\u0646\u0627\u0631\u06cc\u0648 \u0648 \u0632\u0645\u0627\u0646 \u0628\u0646\u062f\u06cc \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0627\u0633\u062a");
        if (reportScenarioState.equals("Repst=1"))
            alertList.add(" \u06af\u0632\u0627\u0631\u0634 \u062f\u0647\u06cc \u0633\u0646\u0627\u0631\u06cc\u0648 \u0648 \u0632\u0645\u0627\u0646 \u0628\u0646\u062f\u06cc \u0641\u0639\u0627\u0644 \u0627\u0633\u062a");

        //////////////   Build Alert List View with StateList //////////////
        alertListView.setAdapter(alertAdapter);
        // setAdapter is called again on every rebuild. notifyDataSetChanged then redraws the list
        // from the refilled alertList.
        alertAdapter.notifyDataSetChanged();
    }
    //End : ساخت ردیف های اعلان هشدارهای سیستم ========================================================

    //Start : ست کردن سیگنال پنل =================================================================
    public void updatePowerIcon() {
        // The branch ranges do not overlap, so at most one runs: 99 → power0, 1–6 → power1, 7–12 →
        // power2, 13–18 → power3, 19–24 → power4, 25–50 → power5. For example, 15 passes only 12 <
        // 15 <= 18 and gets power3. The values 0, negatives, 51–98 and anything above 99 match
        // none and leave the layout's background.
        if (99 == powerSignal) {
            powerIcon.setBackgroundResource(R.drawable.power0);
        }
        if ((powerSignal > 0) && (powerSignal <= 6)) {
            powerIcon.setBackgroundResource(R.drawable.power1);
        }
        if ((6 < powerSignal) && (powerSignal <= 12)) {
            powerIcon.setBackgroundResource(R.drawable.power2);
        }
        if ((12 < powerSignal) && (powerSignal <= 18)) {
            powerIcon.setBackgroundResource(R.drawable.power3);
        }
        if ((18 < powerSignal) && (powerSignal <= 24)) {
            powerIcon.setBackgroundResource(R.drawable.power4);
        }
        if ((24 < powerSignal) && (powerSignal <= 50)) {
            powerIcon.setBackgroundResource(R.drawable.power5);
        }
    }
    //End : ست کردن سیگنال پنل ===================================================================

    //Start : ست کردن ساعت و تاریخ ================================================================
    public void updateTimeViews() {
        // Shows the stored strings unchanged, or the placeholders from loadPreferences when TIME
        // or DATE is absent.
        timeView.setText(timeString);
        dateView.setText(dateString);
    }
    //End : ست کردن ساعت و تاریخ ================================================================

} // پایان کلاس
