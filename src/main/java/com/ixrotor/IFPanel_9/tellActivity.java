/*
 * Lets the user edit ten phone numbers, each with three option boxes, and send them to a device by
 * SMS in two batches of five, or send a query text for either batch. onCreate loads each number
 * and a three-digit 0/1 check string from a per-user preferences file and fills the form. The send
 * handlers read the form back, save it, build smsBody and ask for confirmation before handing it
 * to SmsSender. The query handlers set tell_update to 2 and then poll it every 1.5 s, recreating
 * the screen once it reads 1 so onCreate shows the stored values again. The typed numbers are also
 * passed to SerialCheckApp as a query URL.
 */
package com.ixrotor.IFPanel_9;

import android.Manifest;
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
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.security.ProviderInstaller;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields are shared between handlers: smsBody is set by a button and read later by a dialog
 * callback, and the tellNText and tellNChecks values are overwritten on every send.
 */
public class tellActivity extends AppCompatActivity {
    /**
     * Device number from the "PhoneNo" preference, or null when none is stored. It is the SMS
     * destination, the mobile parameter of the upload URL, and a value no form field may hold.
     */
    String phoneNo = null;
    /**
     * Per-user preferences file, named by the "user" entry of MyPref_user; holds the numbers,
     * their check strings and the tell_update flag.
     */
    SharedPreferences prefs;
    EditText tellInput1, tellInput2, tellInput3, tellInput4, tellInput5, tellInput6, tellInput7, tellInput8, tellInput9, tellInput10;
    /**
     * Three boxes per row, named Check3, Check2, Check1; a row's check string lists them in that
     * order, so Check3 on, Check2 off, Check1 on gives "101".
     */
    CheckBox tell1Check3, tell1Check2, tell1Check1, tell2Check3, tell2Check2, tell2Check1, tell3Check3, tell3Check2, tell3Check1, tell4Check3, tell4Check2, tell4Check1, tell5Check3, tell5Check2, tell5Check1;
    CheckBox tell6Check3, tell6Check2, tell6Check1, tell7Check3, tell7Check2, tell7Check1, tell8Check3, tell8Check2, tell8Check1, tell9Check3, tell9Check2, tell9Check1, tell10Check3, tell10Check2, tell10Check1;
    /**
     * Number text per row; an empty value means no number, stored as "" but sent over SMS as "E".
     */
    String tell1Text = null;
    String tell2Text = null;
    String tell3Text = null;
    String tell4Text = null;
    String tell5Text = null;
    String tell6Text = null;
    String tell7Text = null;
    String tell8Text = null;
    String tell9Text = null;
    String tell10Text = null;
    /**
     * Three-character 0/1 strings, one per row, built from or restored to that row's boxes; "010"
     * is used when nothing is stored.
     */
    String tell1Checks;
    String tell2Checks;
    String tell3Checks;
    String tell4Checks;
    String tell5Checks;
    String tell6Checks;
    String tell7Checks;
    String tell8Checks;
    String tell9Checks;
    String tell10Checks;

    /**
     * Set non-cancelable in onCreate, so during a poll it stays up until a timer tick dismisses
     * it.
     */
    ProgressDialog progressDialog;
    /**
     * Pending SMS text; written by a button handler just before a confirmation dialog and read
     * only when Yes is pressed.
     */
    String smsBody = "";
    /**
     * Timer ticks counted in the current poll; the 51st tick ends the wait.
     */
    int pollCount = 0;
    /**
     * Created only when a query is confirmed; null otherwise, which onDestroy checks.
     */
    Timer myTimer;
    String language;

    /**
     * Closes this screen without saving or sending; takes a View so it can serve as a click
     * handler.
     */
    public void btn_back(View view) {
        this.finish();
    }

    /**
     * Prepares the query text Ta? and runs the polling confirmation, which reloads the screen once
     * tell_update turns 1.
     */
    public void btn_recive_tell_1_5(View view) {
        smsBody = "Ta?";
        confirmAndSendWithPolling();
    }

    /**
     * Same flow as the first query, with Tb?.
     */
    public void btn_recive_tell_6_10(View view) {
        smsBody = "Tb?";
        confirmAndSendWithPolling();
    }

    /**
     * Reads rows one to five, encodes their boxes, saves them and sends T1 to T5 in one SMS,
     * unless one of the numbers equals the device number.
     */
    public void btn_send_tell_1_5(View view) {
        tell1Text = tellInput1.getText().toString();
        tell2Text = tellInput2.getText().toString();
        tell3Text = tellInput3.getText().toString();
        tell4Text = tellInput4.getText().toString();
        tell5Text = tellInput5.getText().toString();
        // Row 1's boxes can't be clicked and are all set checked in onCreate, so this string is
        // always "111".
        tell1Checks = String.valueOf(tell1Check3.isChecked() ? 1 : 0) +
                String.valueOf(tell1Check2.isChecked() ? 1 : 0) +
                String.valueOf(tell1Check1.isChecked() ? 1 : 0);
        tell2Checks = String.valueOf(tell2Check3.isChecked() ? 1 : 0) +
                String.valueOf(tell2Check2.isChecked() ? 1 : 0) +
                String.valueOf(tell2Check1.isChecked() ? 1 : 0);
        tell3Checks = String.valueOf(tell3Check3.isChecked() ? 1 : 0) +
                String.valueOf(tell3Check2.isChecked() ? 1 : 0) +
                String.valueOf(tell3Check1.isChecked() ? 1 : 0);
        tell4Checks = String.valueOf(tell4Check3.isChecked() ? 1 : 0) +
                String.valueOf(tell4Check2.isChecked() ? 1 : 0) +
                String.valueOf(tell4Check1.isChecked() ? 1 : 0);
        tell5Checks = String.valueOf(tell5Check3.isChecked() ? 1 : 0) +
                String.valueOf(tell5Check2.isChecked() ? 1 : 0) +
                String.valueOf(tell5Check1.isChecked() ? 1 : 0);


        // Sends all ten current fields, not only rows one to five, and runs before the
        // device-number check below, so it happens even when that check refuses.
        uploadCustomers();


        // String.equals(null) is false, so with no stored device number every row passes this
        // check.
        if (!tell1Text.equals(phoneNo) &&
                !tell2Text.equals(phoneNo) &&
                !tell3Text.equals(phoneNo) &&
                !tell4Text.equals(phoneNo) &&
                !tell5Text.equals(phoneNo)) {
            // Saved before the "E" substitution below, so an empty row is stored as "", which
            // onCreate reads as an empty row with only the middle box set.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("tell_1", tell1Text);
            editor.putString("tell_2", tell2Text);
            editor.putString("tell_3", tell3Text);
            editor.putString("tell_4", tell4Text);
            editor.putString("tell_5", tell5Text);
            editor.putString("check_tell_1", tell1Checks);
            editor.putString("check_tell_2", tell2Checks);
            editor.putString("check_tell_3", tell3Checks);
            editor.putString("check_tell_4", tell4Checks);
            editor.putString("check_tell_5", tell5Checks);
            editor.apply();
            // Empty rows become "E" only in the SMS text, so the device always gets a value
            // between "=" and "&".
            if (tell1Text.equals("")) tell1Text = "E";
            if (tell2Text.equals("")) tell2Text = "E";
            if (tell3Text.equals("")) tell3Text = "E";
            if (tell4Text.equals("")) tell4Text = "E";
            if (tell5Text.equals("")) tell5Text = "E";
            // Example: row 1 "5551234" with "111" and row 2 empty with "010" give
            // "T1=5551234&111/T2=E&010/..." and the text ends with a slash after T5.
            smsBody = "T1=" + tell1Text + "&" + tell1Checks +
                    "/T2=" + tell2Text + "&" + tell2Checks +
                    "/T3=" + tell3Text + "&" + tell3Checks +
                    "/T4=" + tell4Text + "&" + tell4Checks +
                    "/T5=" + tell5Text + "&" + tell5Checks + "/";
            // Only shows the dialog and returns; the SMS goes out if Yes is chosen, while the next
            // line runs right away.
            confirmAndSend();
            // Runs whether the user later picks Yes or No.
            uploadCustomers();
        } else {
            // Tells the user, in Persian, that the device's own SIM number may not be entered
            // here; nothing is saved or sent.
            Toast.makeText(this, "اجازه ثبت شماره سیمکارت دستگاه را در این قسمت ندارید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps for rows six to ten, with keys tell_6 to tell_10 and labels T6 to T10. No row is
     * locked here, and uploadCustomers runs only after the device-number check passes.
     */
    public void btn_send_tell_6_10(View view) {
        tell6Text = tellInput6.getText().toString();
        tell7Text = tellInput7.getText().toString();
        tell8Text = tellInput8.getText().toString();
        tell9Text = tellInput9.getText().toString();
        tell10Text = tellInput10.getText().toString();
        tell6Checks = String.valueOf(tell6Check3.isChecked() ? 1 : 0) +
                String.valueOf(tell6Check2.isChecked() ? 1 : 0) +
                String.valueOf(tell6Check1.isChecked() ? 1 : 0);
        tell7Checks = String.valueOf(tell7Check3.isChecked() ? 1 : 0) +
                String.valueOf(tell7Check2.isChecked() ? 1 : 0) +
                String.valueOf(tell7Check1.isChecked() ? 1 : 0);
        tell8Checks = String.valueOf(tell8Check3.isChecked() ? 1 : 0) +
                String.valueOf(tell8Check2.isChecked() ? 1 : 0) +
                String.valueOf(tell8Check1.isChecked() ? 1 : 0);
        tell9Checks = String.valueOf(tell9Check3.isChecked() ? 1 : 0) +
                String.valueOf(tell9Check2.isChecked() ? 1 : 0) +
                String.valueOf(tell9Check1.isChecked() ? 1 : 0);
        tell10Checks = String.valueOf(tell10Check3.isChecked() ? 1 : 0) +
                String.valueOf(tell10Check2.isChecked() ? 1 : 0) +
                String.valueOf(tell10Check1.isChecked() ? 1 : 0);
        // With phoneNo null every row passes, as in the first batch.
        if (!tell6Text.equals(phoneNo) &&
                !tell7Text.equals(phoneNo) &&
                !tell8Text.equals(phoneNo) &&
                !tell9Text.equals(phoneNo) &&
                !tell10Text.equals(phoneNo)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("tell_6", tell6Text);
            editor.putString("tell_7", tell7Text);
            editor.putString("tell_8", tell8Text);
            editor.putString("tell_9", tell9Text);
            editor.putString("tell_10", tell10Text);
            editor.putString("check_tell_6", tell6Checks);
            editor.putString("check_tell_7", tell7Checks);
            editor.putString("check_tell_8", tell8Checks);
            editor.putString("check_tell_9", tell9Checks);
            editor.putString("check_tell_10", tell10Checks);
            editor.apply();
            if (tell6Text.equals("")) tell6Text = "E";
            if (tell7Text.equals("")) tell7Text = "E";
            if (tell8Text.equals("")) tell8Text = "E";
            if (tell9Text.equals("")) tell9Text = "E";
            if (tell10Text.equals("")) tell10Text = "E";
            // Example with all five rows empty and default boxes:
            // "T6=E&010/T7=E&010/T8=E&010/T9=E&010/T10=E&010/".
            smsBody = "T6=" + tell6Text + "&" + tell6Checks +
                    "/T7=" + tell7Text + "&" + tell7Checks +
                    "/T8=" + tell8Text + "&" + tell8Checks +
                    "/T9=" + tell9Text + "&" + tell9Checks +
                    "/T10=" + tell10Text + "&" + tell10Checks + "/";
            confirmAndSend();
            uploadCustomers();
        } else {
            Toast.makeText(this, "اجازه ثبت شماره سیمکارت دستگاه را در این قسمت ندارید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation, sends smsBody, then waits on a background Timer for tell_update to
     * read 1. On success it restarts the activity; on timeout it only closes the progress dialog.
     */
    public void confirmAndSendWithPolling() {
        AlertDialog.Builder c_dialog = new AlertDialog.Builder(this);
        c_dialog.setMessage(" " + "آیا از انجام عملیات مطمئن هستید ؟");

        c_dialog.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Marks the wait as open before sending, so a 1 left from an earlier reply
                    // does not end this poll on its first tick.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("tell_update", 2);
                    editor.apply();


                    // The SmsSender reference is dropped at once, so whatever it does has to start
                    // in its constructor.
                    SmsSender smsSender = new SmsSender(tellActivity.this, phoneNo, smsBody);
                    // The user can't dismiss it; only the timer task below closes it.
                    progressDialog.show();
                    // The first check runs 1000 ms after scheduling and then every 1500 ms, so the
                    // 51st tick, which gives up, comes about 1000 + 50 × 1500 = 76000 ms after
                    // scheduling.
                    myTimer = new Timer();
                    // Poll until the device reply sets "tell_update" to 1, giving up after 50 ticks
                    myTimer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own thread, not the UI thread.
                            pollCount++;
                            // On timeout the counter is reset so a later query in this same
                            // instance starts at zero; the preference is still read once more
                            // below.
                            if (pollCount > 50) {
                                progressDialog.dismiss();
                                pollCount = 0;
                                myTimer.cancel();
                            }
                            // A missing key reads as 2, which keeps the poll going.
                            int updateStatus = prefs.getInt("tell_update", 2);
                            if (1 == updateStatus) {
                                myTimer.cancel();
                                progressDialog.dismiss();
                                // Finishing and then starting this class runs onCreate again,
                                // which reloads numbers and check strings from prefs into a fresh
                                // form. The new instance also starts with pollCount at 0.
                                Intent i = new Intent(tellActivity.this, tellActivity.class);
                                finish();
                                startActivity(i);
                            }
                        }

                    }, 1000, 1500);
                    Toast.makeText(tellActivity.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dialog.cancel();
            }
        });

        // No only closes the dialog; smsBody keeps its value and tell_update is left unchanged.
        c_dialog.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        c_dialog.show();
    }

    /**
     * myTimer is null unless a query was confirmed; cancelling stops further ticks that would
     * touch the dialog and preferences after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reply wait stops with the screen.
        if (myTimer != null) myTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //-----------------------language
        SharedPreferences settings;
        // The app-wide "MyPref_user" file holds the language and the active user name.
        settings = getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
        language = settings.getString("language", "fa");
        // The theme must be set before setContentView because views are inflated with the current
        // theme; "fa" and any other value keep the default theme.
        if (language.equals("en"))
            setTheme(R.style.AppTheme_en);
        if (language.equals("ar"))
            setTheme(R.style.AppTheme_ar);
        //-----------------------

        setContentView(R.layout.tell_fullscreen);
        /* Add code to update security provider  */
        try {
            // Asks Google Play services to update the security provider if needed; a failure, such
            // as Play services being unavailable, is caught so the screen still loads.
            ProviderInstaller.installIfNeeded(this);
        } catch (Exception e) {

            String tst = e.getMessage();
        }

        // Requests the two network permissions through Dexter; both callbacks are empty, so the
        // result does not change what this screen does.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            }
        }).check();
        // Built here but shown only by the polling send.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("درحال ارسال پیام");
        progressDialog.setMessage("لطفا منتظر بمانید ... ");
        // The user name picks which preferences file holds this form's data, so each user keeps
        // separate numbers.
        SharedPreferences settings_user = getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
        String user = settings_user.getString("user", "user1");
        prefs = getSharedPreferences(user, Context.MODE_PRIVATE);
        phoneNo = prefs.getString("PhoneNo", null);


        final ScrollView scrollViewTell = (ScrollView) findViewById(R.id.ss);
        // A missing number defaults to "", which the restore below treats as an empty row.
        tell1Text = prefs.getString("tell_1", "");
        tell2Text = prefs.getString("tell_2", "");
        tell3Text = prefs.getString("tell_3", "");
        tell4Text = prefs.getString("tell_4", "");
        tell5Text = prefs.getString("tell_5", "");
        tell6Text = prefs.getString("tell_6", "");
        tell7Text = prefs.getString("tell_7", "");
        tell8Text = prefs.getString("tell_8", "");
        tell9Text = prefs.getString("tell_9", "");
        tell10Text = prefs.getString("tell_10", "");

        // Restore preferences
        tell1Checks = prefs.getString("check_tell_1", "010");
        tell2Checks = prefs.getString("check_tell_2", "010");
        tell3Checks = prefs.getString("check_tell_3", "010");
        tell4Checks = prefs.getString("check_tell_4", "010");
        tell5Checks = prefs.getString("check_tell_5", "010");
        tell6Checks = prefs.getString("check_tell_6", "010");
        tell7Checks = prefs.getString("check_tell_7", "010");
        tell8Checks = prefs.getString("check_tell_8", "010");
        tell9Checks = prefs.getString("check_tell_9", "010");
        tell10Checks = prefs.getString("check_tell_10", "010");

        tellInput1 = (EditText) findViewById(R.id.text_tell_1);
        tellInput2 = (EditText) findViewById(R.id.text_tell_2);
        tellInput3 = (EditText) findViewById(R.id.text_tell_3);
        tellInput4 = (EditText) findViewById(R.id.text_tell_4);
        tellInput5 = (EditText) findViewById(R.id.text_tell_5);
        tellInput6 = (EditText) findViewById(R.id.text_tell_6);
        tellInput7 = (EditText) findViewById(R.id.text_tell_7);
        tellInput8 = (EditText) findViewById(R.id.text_tell_8);
        tellInput9 = (EditText) findViewById(R.id.text_tell_9);
        tellInput10 = (EditText) findViewById(R.id.text_tell_10);

        tell1Check3 = (CheckBox) findViewById(R.id.check_tell_1_3);
        tell1Check2 = (CheckBox) findViewById(R.id.check_tell_1_2);
        tell1Check1 = (CheckBox) findViewById(R.id.check_tell_1_1);
        tell2Check3 = (CheckBox) findViewById(R.id.check_tell_2_3);
        tell2Check2 = (CheckBox) findViewById(R.id.check_tell_2_2);
        tell2Check1 = (CheckBox) findViewById(R.id.check_tell_2_1);
        tell3Check3 = (CheckBox) findViewById(R.id.check_tell_3_3);
        tell3Check2 = (CheckBox) findViewById(R.id.check_tell_3_2);
        tell3Check1 = (CheckBox) findViewById(R.id.check_tell_3_1);
        tell4Check3 = (CheckBox) findViewById(R.id.check_tell_4_3);
        tell4Check2 = (CheckBox) findViewById(R.id.check_tell_4_2);
        tell4Check1 = (CheckBox) findViewById(R.id.check_tell_4_1);
        tell5Check3 = (CheckBox) findViewById(R.id.check_tell_5_3);
        tell5Check2 = (CheckBox) findViewById(R.id.check_tell_5_2);
        tell5Check1 = (CheckBox) findViewById(R.id.check_tell_5_1);

        tell6Check3 = (CheckBox) findViewById(R.id.check_tell_6_3);
        tell6Check2 = (CheckBox) findViewById(R.id.check_tell_6_2);
        tell6Check1 = (CheckBox) findViewById(R.id.check_tell_6_1);
        tell7Check3 = (CheckBox) findViewById(R.id.check_tell_7_3);
        tell7Check2 = (CheckBox) findViewById(R.id.check_tell_7_2);
        tell7Check1 = (CheckBox) findViewById(R.id.check_tell_7_1);
        tell8Check3 = (CheckBox) findViewById(R.id.check_tell_8_3);
        tell8Check2 = (CheckBox) findViewById(R.id.check_tell_8_2);
        tell8Check1 = (CheckBox) findViewById(R.id.check_tell_8_1);
        tell9Check3 = (CheckBox) findViewById(R.id.check_tell_9_3);
        tell9Check2 = (CheckBox) findViewById(R.id.check_tell_9_2);
        tell9Check1 = (CheckBox) findViewById(R.id.check_tell_9_1);
        tell10Check3 = (CheckBox) findViewById(R.id.check_tell_10_3);
        tell10Check2 = (CheckBox) findViewById(R.id.check_tell_10_2);
        tell10Check1 = (CheckBox) findViewById(R.id.check_tell_10_1);

        // Row 1's boxes are locked on whatever was stored, so its stored check string is never
        // read here.
        tell1Check3.setClickable(false);
        tell1Check2.setClickable(false);
        tell1Check1.setClickable(false);
        tell1Check3.setChecked(true);
        tell1Check2.setChecked(true);
        tell1Check1.setChecked(true);

        // Row 1 gets its text even when it is empty.
        tellInput1.setText(tell1Text);
        // An empty row ignores its stored check string and ticks only the middle box, matching the
        // "010" default. Otherwise index 0 drives Check3, 1 Check2 and 2 Check1, so "101" ticks
        // Check3 and Check1. Stored strings must be three digits: substring or Integer.valueOf
        // throws otherwise. Boxes are only ever set to true here, so the others keep their state
        // from the layout.
        if (tell2Text.equals("")) {
            tell2Check2.setChecked(true);
        } else {
            tellInput2.setText(tell2Text);
            if (Integer.valueOf(tell2Checks.substring(0, 1)) == 1) tell2Check3.setChecked(true);
            if (Integer.valueOf(tell2Checks.substring(1, 2)) == 1) tell2Check2.setChecked(true);
            if (Integer.valueOf(tell2Checks.substring(2, 3)) == 1) tell2Check1.setChecked(true);

        }
        // Same restore rule for rows three to ten.
        if (tell3Text.equals("")) {
            tell3Check2.setChecked(true);
        } else {
            tellInput3.setText(tell3Text);
            if (Integer.valueOf(tell3Checks.substring(0, 1)) == 1) tell3Check3.setChecked(true);
            if (Integer.valueOf(tell3Checks.substring(1, 2)) == 1) tell3Check2.setChecked(true);
            if (Integer.valueOf(tell3Checks.substring(2, 3)) == 1) tell3Check1.setChecked(true);
        }
        if (tell4Text.equals("")) {
            tell4Check2.setChecked(true);
        } else {
            tellInput4.setText(tell4Text);
            if (Integer.valueOf(tell4Checks.substring(0, 1)) == 1) tell4Check3.setChecked(true);
            if (Integer.valueOf(tell4Checks.substring(1, 2)) == 1) tell4Check2.setChecked(true);
            if (Integer.valueOf(tell4Checks.substring(2, 3)) == 1) tell4Check1.setChecked(true);
        }
        if (tell5Text.equals("")) {
            tell5Check2.setChecked(true);
        } else {
            tellInput5.setText(tell5Text);
            if (Integer.valueOf(tell5Checks.substring(0, 1)) == 1) tell5Check3.setChecked(true);
            if (Integer.valueOf(tell5Checks.substring(1, 2)) == 1) tell5Check2.setChecked(true);
            if (Integer.valueOf(tell5Checks.substring(2, 3)) == 1) tell5Check1.setChecked(true);
        }
        if (tell6Text.equals("")) {
            tell6Check2.setChecked(true);
        } else {
            tellInput6.setText(tell6Text);
            if (Integer.valueOf(tell6Checks.substring(0, 1)) == 1) tell6Check3.setChecked(true);
            if (Integer.valueOf(tell6Checks.substring(1, 2)) == 1) tell6Check2.setChecked(true);
            if (Integer.valueOf(tell6Checks.substring(2, 3)) == 1) tell6Check1.setChecked(true);
        }
        if (tell7Text.equals("")) {
            tell7Check2.setChecked(true);
        } else {
            tellInput7.setText(tell7Text);
            if (Integer.valueOf(tell7Checks.substring(0, 1)) == 1) tell7Check3.setChecked(true);
            if (Integer.valueOf(tell7Checks.substring(1, 2)) == 1) tell7Check2.setChecked(true);
            if (Integer.valueOf(tell7Checks.substring(2, 3)) == 1) tell7Check1.setChecked(true);
        }
        if (tell8Text.equals("")) {
            tell8Check2.setChecked(true);
        } else {
            tellInput8.setText(tell8Text);
            if (Integer.valueOf(tell8Checks.substring(0, 1)) == 1) tell8Check3.setChecked(true);
            if (Integer.valueOf(tell8Checks.substring(1, 2)) == 1) tell8Check2.setChecked(true);
            if (Integer.valueOf(tell8Checks.substring(2, 3)) == 1) tell8Check1.setChecked(true);
        }
        if (tell9Text.equals("")) {
            tell9Check2.setChecked(true);
        } else {
            tellInput9.setText(tell9Text);
            if (Integer.valueOf(tell9Checks.substring(0, 1)) == 1) tell9Check3.setChecked(true);
            if (Integer.valueOf(tell9Checks.substring(1, 2)) == 1) tell9Check2.setChecked(true);
            if (Integer.valueOf(tell9Checks.substring(2, 3)) == 1) tell9Check1.setChecked(true);
        }
        if (tell10Text.equals("")) {
            tell10Check2.setChecked(true);
        } else {
            tellInput10.setText(tell10Text);
            if (Integer.valueOf(tell10Checks.substring(0, 1)) == 1) tell10Check3.setChecked(true);
            if (Integer.valueOf(tell10Checks.substring(1, 2)) == 1) tell10Check2.setChecked(true);
            if (Integer.valueOf(tell10Checks.substring(2, 3)) == 1) tell10Check1.setChecked(true);
        }

    }

    /**
     * Confirms, then hands smsBody to SmsSender once, without a progress dialog or polling.
     * Choosing No only skips the SMS, because the calling handler has already saved the numbers.
     */
    public void confirmAndSend() {
        AlertDialog.Builder c_dialog = new AlertDialog.Builder(this);
        c_dialog.setMessage(" " + "آیا از انجام عملیات مطمئن هستید ؟");

        c_dialog.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Same one-shot SmsSender construction as the polling path; the reference is
                    // not kept.
                    SmsSender smsSender = new SmsSender(tellActivity.this, phoneNo, smsBody);
                    Toast.makeText(tellActivity.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dialog.cancel();
            }
        });

        c_dialog.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        c_dialog.show();
    }

    /**
     * Builds a query URL with the device number as mobile and each of the ten fields as a
     * mobileList[] entry, then passes it to SerialCheckApp.
     */
    public void uploadCustomers() {
        try {
            // Looks the fields up again, getting the same views onCreate found.
            tellInput1 = (EditText) findViewById(R.id.text_tell_1);
            tellInput2 = (EditText) findViewById(R.id.text_tell_2);
            tellInput3 = (EditText) findViewById(R.id.text_tell_3);
            tellInput4 = (EditText) findViewById(R.id.text_tell_4);
            tellInput5 = (EditText) findViewById(R.id.text_tell_5);
            tellInput6 = (EditText) findViewById(R.id.text_tell_6);
            tellInput7 = (EditText) findViewById(R.id.text_tell_7);
            tellInput8 = (EditText) findViewById(R.id.text_tell_8);
            tellInput9 = (EditText) findViewById(R.id.text_tell_9);
            tellInput10 = (EditText) findViewById(R.id.text_tell_10);
            // phoneNo is appended without encoding; if it is null, string concatenation writes the
            // text null.
            String url = "https://service.example/wp-json/gaif/v1/customers/add?&mobile=" + phoneNo;
            // Each number is URL-encoded as UTF-8, so "+15551234" becomes "%2B15551234". An empty
            // field still adds an empty entry, so the list always has ten items in row order.
            url = url + "&mobileList[]=" + URLEncoder.encode(tellInput1.getText().toString(), "UTF-8");
            url = url + "&mobileList[]=" + URLEncoder.encode(tellInput2.getText().toString(), "UTF-8");
            url = url + "&mobileList[]=" + URLEncoder.encode(tellInput3.getText().toString(), "UTF-8");
            url = url + "&mobileList[]=" + URLEncoder.encode(tellInput4.getText().toString(), "UTF-8");
            url = url + "&mobileList[]=" + URLEncoder.encode(tellInput5.getText().toString(), "UTF-8");
            url = url + "&mobileList[]=" + URLEncoder.encode(tellInput6.getText().toString(), "UTF-8");
            url = url + "&mobileList[]=" + URLEncoder.encode(tellInput7.getText().toString(), "UTF-8");
            url = url + "&mobileList[]=" + URLEncoder.encode(tellInput8.getText().toString(), "UTF-8");
            url = url + "&mobileList[]=" + URLEncoder.encode(tellInput9.getText().toString(), "UTF-8");
            url = url + "&mobileList[]=" + URLEncoder.encode(tellInput10.getText().toString(), "UTF-8");
            // The object is not kept, so any upload has to begin in its constructor.
            SerialCheckApp serialCheckApp = new SerialCheckApp(tellActivity.this, url);

        } catch (Exception ex) {
            // Failures, including the checked encoding exception from URLEncoder, are printed and
            // dropped, so the calling button handler carries on.
            ex.printStackTrace();
        }
    }
}
