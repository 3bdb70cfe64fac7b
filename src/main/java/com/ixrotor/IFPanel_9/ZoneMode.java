/*
 * Lets the user edit three groups of per-zone settings and send them, or a query for them, as one
 * text message to the number stored for the current user. Ten mode spinners, six open/close
 * spinners and ten check boxes are filled from three stored strings shaped like
 * "Zmode=AAAAAAAAAA/", "Zno=000000/" and "Dingdang=0000000000/". Sending encodes the widgets back
 * into that same format, saves it and hands the text to SmsSender after a yes/no dialog. The query
 * path instead marks a stored flag, shows a blocking progress dialog and polls that flag on a
 * Timer, restarting the screen when the flag turns to 1. onCreate must run findViews, initSpinners
 * and loadSetting in that order, because each step uses what the one before it set up.
 */
package com.ixrotor.IFPanel_9;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ZoneMode extends AppCompatActivity {

    /**
     * Preference file for the current user, named by the "user" entry of MyPref_user; it holds the
     * phone number, the three setting strings and the mode1_update flag.
     */
    SharedPreferences prefs;

    /**
     * Read once in onCreate and stays null when no "PhoneNo" entry exists for the user.
     */
    String phoneNo = null;
    /**
     * Message body shared between the button handlers and the dialog listeners: a handler sets it
     * first, and the yes button reads it later when it builds the SmsSender.
     */
    String smsText = "";

    /**
     * Index n of each group matches character n of the matching stored string: dingdang boxes to
     * Dingdang, mode1 spinners to Zmode, and mode2 spinners to Zno.
     */
    CheckBox dingdangBox1, dingdangBox2, dingdangBox3, dingdangBox4, dingdangBox5, dingdangBox6, dingdangBox7, dingdangBox8, dingdangBox9, dingdangBox10;
    Spinner mode1Spinner1, mode1Spinner2, mode1Spinner3, mode1Spinner4, mode1Spinner5, mode1Spinner6, mode1Spinner7, mode1Spinner8, mode1Spinner9, mode1Spinner10, mode2Spinner1, mode2Spinner2, mode2Spinner3, mode2Spinner4, mode2Spinner5, mode2Spinner6, mode2Spinner7, mode2Spinner8, mode2Spinner9, mode2Spinner10;

    /**
     * Adapter positions 0 to 4 are encoded as the letters A, B, C, D and Z in btn_send_mode1 and
     * decoded back in loadSetting, so reordering this array changes what is sent.
     */
    String[] modeOptions = {"فوری", "24 ساعته", "مخفی پیامک", "مخفی تماس", "حذف"};

    /**
     * Position 0 is encoded as digit 0 and position 1 as digit 1 in the Zno value.
     */
    String[] openCloseOptions = {"Close", "Open"};

    /**
     * Each holds a full "Key=value/" segment, loaded from prefs on start and rebuilt by
     * btn_send_mode1 before saveSettings stores it.
     */
    String zmodeSetting, znoSetting, dingdangSetting, language;

    /**
     * Built in findViews and shown only while confirmSendAndWait waits for the flag to change.
     */
    ProgressDialog progressDialog;

    /**
     * Counts timer runs since the last timeout; the wait is abandoned once it passes 40.
     */
    int pollCount = 0;
    /**
     * Replaced by each confirmed query, so only the latest one is cancelled when the screen is
     * destroyed.
     */
    Timer myTimer;

    /**
     * Click handler that closes the screen without saving or sending anything.
     */
    public void btn_back(View v) {
        finish();

    }

    /**
     * Click handler for the query button; it goes through the waiting dialog, not confirmSend, so
     * the screen reloads once a reply flag is seen.
     */
    public void btn_estelam_mode1(View v) {
        // Builds "Zmode?Zno?dingdang?", one question per setting group, in the same order the send
        // path writes them.
        smsText = ("Zmode" + "?" + "Zno" + "?" + "dingdang" + "?");
        confirmSendAndWait();
    }

    /**
     * Click handler that reads every widget, rebuilds the three setting fields and asks for
     * confirmation; nothing is saved or sent unless the user agrees.
     */
    public void btn_send_mode1(View v) {

        String zmodeSet;
        String znoSet;
        String dingdangSet;


        int i;
        // Slots 1 to 10 are used so each index matches the widget number; slot 0 and slots above
        // 10 stay unused, and the array is reused for all three groups.
        String[] SendArray = new String[21];
        int[] SelArr = new int[21];
        // getSelectedItemPosition returns the adapter index, which follows the order of
        // modeOptions.
        SelArr[1] = mode1Spinner1.getSelectedItemPosition();
        SelArr[2] = mode1Spinner2.getSelectedItemPosition();
        SelArr[3] = mode1Spinner3.getSelectedItemPosition();
        SelArr[4] = mode1Spinner4.getSelectedItemPosition();
        SelArr[5] = mode1Spinner5.getSelectedItemPosition();
        SelArr[6] = mode1Spinner6.getSelectedItemPosition();
        SelArr[7] = mode1Spinner7.getSelectedItemPosition();
        SelArr[8] = mode1Spinner8.getSelectedItemPosition();
        SelArr[9] = mode1Spinner9.getSelectedItemPosition();
        SelArr[10] = mode1Spinner10.getSelectedItemPosition();


        // Maps each position to one letter, for example positions 0,0,4,1,0,0,0,0,0,2 give
        // "AAZBAAAAAC".
        for (i = 1; i < 11; i++) {
            if (SelArr[i] == 0) {
                SendArray[i] = "A";
            }
            if (SelArr[i] == 1) {
                SendArray[i] = "B";
            }
            if (SelArr[i] == 2) {
                SendArray[i] = "C";
            }
            if (SelArr[i] == 3) {
                SendArray[i] = "D";
            }
            if (SelArr[i] == 4) {
                SendArray[i] = "Z";
            }
        }
        // Ten letters in widget order; this becomes the part after "Zmode=" that loadSetting reads
        // from index 6.
        zmodeSet = SendArray[1] + SendArray[2] + SendArray[3] + SendArray[4] + SendArray[5] + SendArray[6] + SendArray[7] + SendArray[8] + SendArray[9] + SendArray[10];

        // Only the first six open/close spinners are read, so the Zno value always has exactly six
        // digits.
        int[] SelArr1 = new int[21];
        SelArr1[1] = mode2Spinner1.getSelectedItemPosition();
        SelArr1[2] = mode2Spinner2.getSelectedItemPosition();
        SelArr1[3] = mode2Spinner3.getSelectedItemPosition();
        SelArr1[4] = mode2Spinner4.getSelectedItemPosition();
        SelArr1[5] = mode2Spinner5.getSelectedItemPosition();
        SelArr1[6] = mode2Spinner6.getSelectedItemPosition();



        // Overwrites slots 1 to 6 with digits; letters left in slots 7 to 10 from the mode loop
        // are ignored because znoSet reads only slots 1 to 6.
        for (i = 1; i < 7; i++) {
            SendArray[i] = String.valueOf(SelArr1[i]);
        }
        // Example: Open, Close, Close, Open, Close, Close gives "100100".
        znoSet = SendArray[1] + SendArray[2] + SendArray[3] + SendArray[4] + SendArray[5] + SendArray[6];

        // Each checked box becomes 1 and each unchecked box 0, in box order.
        int[] SelArr2 = new int[21];
        SelArr2[1] = dingdangBox1.isChecked() ? 1 : 0;
        SelArr2[2] = dingdangBox2.isChecked() ? 1 : 0;
        SelArr2[3] = dingdangBox3.isChecked() ? 1 : 0;
        SelArr2[4] = dingdangBox4.isChecked() ? 1 : 0;
        SelArr2[5] = dingdangBox5.isChecked() ? 1 : 0;
        SelArr2[6] = dingdangBox6.isChecked() ? 1 : 0;
        SelArr2[7] = dingdangBox7.isChecked() ? 1 : 0;
        SelArr2[8] = dingdangBox8.isChecked() ? 1 : 0;
        SelArr2[9] = dingdangBox9.isChecked() ? 1 : 0;
        SelArr2[10] = dingdangBox10.isChecked() ? 1 : 0;

        // Overwrites slots 1 to 10 again, so none of the earlier letters or digits reach
        // dingdangSet.
        for (i = 1; i < 11; i++) {
            SendArray[i] = String.valueOf(SelArr2[i]);
        }
        // Ten digits, read back by loadSetting from index 9 of the stored string.
        dingdangSet = SendArray[1] + SendArray[2] + SendArray[3] + SendArray[4] + SendArray[5] + SendArray[6] + SendArray[7] + SendArray[8] + SendArray[9] + SendArray[10];

        // The keys and the trailing slash must stay exactly as written, since loadSetting finds
        // each character by a fixed offset from the start of the string.
        zmodeSetting = "Zmode" + "=" + zmodeSet + "/";
        znoSetting = "Zno" + "=" + znoSet + "/";
        dingdangSetting = "Dingdang" + "=" + dingdangSet + "/";

        // Example: all defaults give "Zmode=AAAAAAAAAA/Zno=000000/Dingdang=0000000000/".
        smsText = (zmodeSetting + znoSetting + dingdangSetting);

        // The fields are already updated here, but they only reach storage if the user confirms.
        confirmSend();
    }

    /**
     * Shows a yes/no dialog; "yes" saves the current fields and then passes phoneNo and smsText to
     * a new SmsSender, while "no" only closes the dialog.
     */
    public void confirmSend() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(" آیا از انجام عملیات مطمئن هستید ؟")
                .setPositiveButton("بله",
                        new DialogInterface.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                            public void onClick(DialogInterface dialog, int id) {
                                // Saving runs in its own try so that a failure here does not stop
                                // the message step below.
                                try {
                                    saveSettings();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The toast sits in the same try as the SmsSender construction, so
                                // it appears only if that construction returns without throwing.
                                try {
                                    SmsSender sendSMS = new SmsSender(ZoneMode.this, phoneNo, smsText);
                                    Toast.makeText(ZoneMode.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Cancels the confirmation dialog after both steps whether or not
                                // they failed; exceptions are only printed.
                                dialog.cancel();
                            }
                        });
        builder.setNegativeButton("خیر",
                new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }


    /**
     * Cancelling here ends the polling thread so its task can no longer touch the dialog or
     * restart this screen once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reply wait stops with the screen.
        if (myTimer != null) myTimer.cancel();
    }

    /**
     * Reads the language and user from MyPref_user, applies the theme, loads the user's phone
     * number, then wires and fills the widgets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared file holding the chosen language and the name of the per-user preference file.
        SharedPreferences settings1 = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = settings1.getString("language", "fa");
        // setTheme must run before setContentView to affect the inflated views; "fa" or any other
        // value keeps the default theme.
        if (language.equals("en")) {
            setTheme(R.style.AppTheme_en);
        }
        if (language.equals("ar")) {
            setTheme(R.style.AppTheme_ar);
        }
        setContentView(R.layout.zone_mode_fullscreen);
        String user = settings1.getString("user", "user1");
        // Switching the "user" value switches to a different file, so each user keeps its own
        // number and settings.
        prefs = getSharedPreferences(user, MODE_PRIVATE);
        phoneNo = prefs.getString("PhoneNo", null);

        // findViews must run first so the fields are not null, and initSpinners must come before
        // loadSetting so that positions 1 to 4 exist when setSelection is called.
        findViews();
        initSpinners();
        loadSetting();

    }


    /**
     * Like confirmSend but without saving; "yes" resets the flag, passes phoneNo and smsText to a
     * new SmsSender, blocks the screen with the progress dialog and polls until the flag becomes 1
     * or about a minute passes.
     */
    public void confirmSendAndWait() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(" آیا از انجام عملیات مطمئن هستید ؟")
                .setPositiveButton("بله",
                        new DialogInterface.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                            public void onClick(DialogInterface dialog, int id) {


                                try {
                                    // initial set
                                    SharedPreferences.Editor editor1 = prefs.edit();
                                    // Value 2 means no answer yet; the poll below treats only 1 as
                                    // success, so this reset keeps a 1 left over from an earlier
                                    // run from ending the wait at once.
                                    editor1.putInt("mode1_update", 2);
                                    editor1.apply();
                                    SmsSender sendSMS = new SmsSender(ZoneMode.this, phoneNo, smsText);
                                    // The dialog was made non-cancelable in findViews, so only the
                                    // timer task below can dismiss it.
                                    progressDialog.show();
                                    // A new Timer is made each time and stored in the field, so
                                    // onDestroy cancels the latest one.
                                    myTimer = new Timer();
                                    // The task runs on the Timer's own thread, first after 1000 ms
                                    // and then every 1500 ms.
                                    myTimer.scheduleAtFixedRate(new TimerTask() {
                                        @Override
                                        public void run() {
                                            // pollCount is a field, so it carries over between
                                            // runs of the task.
                                            pollCount++;
                                            // The 41st run sets the count to 41 at 1000 + 40 *
                                            // 1500 = 61000 ms, so the wait gives up after about 61
                                            // seconds; the rest of this run still checks the flag
                                            // once more.
                                            if (pollCount > 40) {
                                                progressDialog.dismiss();
                                                pollCount = 0;
                                                myTimer.cancel();
                                            }
                                            // Reads the flag straight from prefs on each run, so a
                                            // change stored under mode1_update is seen at the next
                                            // poll; a missing key counts as 2, still waiting.
                                            int mode1_update = prefs.getInt("mode1_update", 2);
                                            if (1 == mode1_update) {
                                                myTimer.cancel();
                                                progressDialog.dismiss();
                                                // Finishing and starting a new instance runs
                                                // onCreate again, so loadSetting refills the widgets
                                                // from whatever is now stored.
                                                Intent i = new Intent(ZoneMode.this, ZoneMode.class);
                                                finish();
                                                startActivity(i);
                                            }
                                        }
                                    }, 1000, 1500); //scheduleAtFixedRate(task, delay, period)
                                    // Shown as soon as the timer is scheduled, before any reply
                                    // arrives; the same try also catches failures from the steps
                                    // above.
                                    Toast.makeText(ZoneMode.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.cancel();
                            }
                        });
        builder.setNegativeButton("خیر",
                new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }


    /**
     * Binds every widget field and builds the progress dialog; until this runs, the widget fields
     * and progressDialog are null.
     */
    public void findViews() {

        dingdangBox1 = findViewById(R.id.check_dingdang_1);
        dingdangBox2 = findViewById(R.id.check_dingdang_2);
        dingdangBox3 = findViewById(R.id.check_dingdang_3);
        dingdangBox4 = findViewById(R.id.check_dingdang_4);
        dingdangBox5 = findViewById(R.id.check_dingdang_5);
        dingdangBox6 = findViewById(R.id.check_dingdang_6);
        dingdangBox7 = findViewById(R.id.check_dingdang_7);
        dingdangBox8 = findViewById(R.id.check_dingdang_8);
        dingdangBox9 = findViewById(R.id.check_dingdang_9);
        dingdangBox10 = findViewById(R.id.check_dingdang_10);
        mode1Spinner1 = findViewById(R.id.spinner_mode1_1);
        mode1Spinner2 = findViewById(R.id.spinner_mode1_2);
        mode1Spinner3 = findViewById(R.id.spinner_mode1_3);
        mode1Spinner4 = findViewById(R.id.spinner_mode1_4);
        mode1Spinner5 = findViewById(R.id.spinner_mode1_5);
        mode1Spinner6 = findViewById(R.id.spinner_mode1_6);
        mode1Spinner7 = findViewById(R.id.spinner_mode1_7);
        mode1Spinner8 = findViewById(R.id.spinner_mode1_8);
        mode1Spinner9 = findViewById(R.id.spinner_mode1_9);
        mode1Spinner10 = findViewById(R.id.spinner_mode1_10);
        mode2Spinner1 = findViewById(R.id.spinner_mode2_1);
        mode2Spinner2 = findViewById(R.id.spinner_mode2_2);
        mode2Spinner3 = findViewById(R.id.spinner_mode2_3);
        mode2Spinner4 = findViewById(R.id.spinner_mode2_4);
        mode2Spinner5 = findViewById(R.id.spinner_mode2_5);
        mode2Spinner6 = findViewById(R.id.spinner_mode2_6);
        mode2Spinner7 = findViewById(R.id.spinner_mode2_7);
        mode2Spinner8 = findViewById(R.id.spinner_mode2_8);
        mode2Spinner9 = findViewById(R.id.spinner_mode2_9);
        mode2Spinner10 = findViewById(R.id.spinner_mode2_10);
        progressDialog = new ProgressDialog(this);
        // Non-cancelable so the back key cannot dismiss the wait early while the timer is still
        // running.
        progressDialog.setCancelable(false);
        // Setting Dialog Title
        progressDialog.setTitle("درحال ارسال پیام");
        // Setting Dialog Message
        progressDialog.setMessage("لطفا منتظر بمانید ... ");
    }

    /**
     * Fills the widgets from the three stored strings, using defaults that decode to position 0
     * and unchecked everywhere.
     */
    public void loadSetting() {
        // Each default already has the full key, value and slash, so the fixed offsets below work
        // on a fresh install.
        zmodeSetting = prefs.getString("Zmode", "Zmode=AAAAAAAAAA/");
        znoSetting = prefs.getString("Zno", "Zno=000000/");
        dingdangSetting = prefs.getString("Dingdang", "Dingdang=0000000000/");


        // "Dingdang=" is 9 characters, so box n reads index 8 + n; a stored string shorter than 19
        // characters makes substring throw StringIndexOutOfBoundsException and stops onCreate.
        if (dingdangSetting.substring(9, 10).equals("1")) {
            dingdangBox1.setChecked(true);
        }
        if (dingdangSetting.substring(10, 11).equals("1")) {
            dingdangBox2.setChecked(true);
        }
        if (dingdangSetting.substring(11, 12).equals("1")) {
            dingdangBox3.setChecked(true);
        }
        if (dingdangSetting.substring(12, 13).equals("1")) {
            dingdangBox4.setChecked(true);
        }
        if (dingdangSetting.substring(13, 14).equals("1")) {
            dingdangBox5.setChecked(true);
        }
        if (dingdangSetting.substring(14, 15).equals("1")) {
            dingdangBox6.setChecked(true);
        }
        if (dingdangSetting.substring(15, 16).equals("1")) {
            dingdangBox7.setChecked(true);
        }
        if (dingdangSetting.substring(16, 17).equals("1")) {
            dingdangBox8.setChecked(true);
        }
        if (dingdangSetting.substring(17, 18).equals("1")) {
            dingdangBox9.setChecked(true);
        }
        if (dingdangSetting.substring(18, 19).equals("1")) {
            dingdangBox10.setChecked(true);
        }
        // "Zno=" is 4 characters, so spinner n reads index 3 + n; only "1" selects Open, and any
        // other character leaves Close at position 0.
        if (znoSetting.substring(4, 5).equals("1")) {
            mode2Spinner1.setSelection(1);
        }
        if (znoSetting.substring(5, 6).equals("1")) {
            mode2Spinner2.setSelection(1);
        }
        if (znoSetting.substring(6, 7).equals("1")) {
            mode2Spinner3.setSelection(1);
        }
        if (znoSetting.substring(7, 8).equals("1")) {
            mode2Spinner4.setSelection(1);
        }
        if (znoSetting.substring(8, 9).equals("1")) {
            mode2Spinner5.setSelection(1);
        }
        if (znoSetting.substring(9, 10).equals("1")) {
            mode2Spinner6.setSelection(1);
        }
        // "Zmode=" is 6 characters, so spinner n reads index 5 + n; B, C, D and Z select positions
        // 1 to 4, while A or any other character leaves position 0. For example "Zmode=AAZ..."
        // puts spinner 3 on position 4.
        if (zmodeSetting.substring(6, 7).equals("B")) {
            mode1Spinner1.setSelection(1);
        }
        if (zmodeSetting.substring(6, 7).equals("C")) {
            mode1Spinner1.setSelection(2);
        }
        if (zmodeSetting.substring(6, 7).equals("D")) {
            mode1Spinner1.setSelection(3);
        }
        if (zmodeSetting.substring(6, 7).equals("Z")) {
            mode1Spinner1.setSelection(4);
        }
        if (zmodeSetting.substring(7, 8).equals("B")) {
            mode1Spinner2.setSelection(1);
        }
        if (zmodeSetting.substring(7, 8).equals("C")) {
            mode1Spinner2.setSelection(2);
        }
        if (zmodeSetting.substring(7, 8).equals("D")) {
            mode1Spinner2.setSelection(3);
        }
        if (zmodeSetting.substring(7, 8).equals("Z")) {
            mode1Spinner2.setSelection(4);
        }
        if (zmodeSetting.substring(8, 9).equals("B")) {
            mode1Spinner3.setSelection(1);
        }
        if (zmodeSetting.substring(8, 9).equals("C")) {
            mode1Spinner3.setSelection(2);
        }
        if (zmodeSetting.substring(8, 9).equals("D")) {
            mode1Spinner3.setSelection(3);
        }
        if (zmodeSetting.substring(8, 9).equals("Z")) {
            mode1Spinner3.setSelection(4);
        }
        if (zmodeSetting.substring(9, 10).equals("B")) {
            mode1Spinner4.setSelection(1);
        }
        if (zmodeSetting.substring(9, 10).equals("C")) {
            mode1Spinner4.setSelection(2);
        }
        if (zmodeSetting.substring(9, 10).equals("D")) {
            mode1Spinner4.setSelection(3);
        }
        if (zmodeSetting.substring(9, 10).equals("Z")) {
            mode1Spinner4.setSelection(4);
        }
        if (zmodeSetting.substring(10, 11).equals("B")) {
            mode1Spinner5.setSelection(1);
        }
        if (zmodeSetting.substring(10, 11).equals("C")) {
            mode1Spinner5.setSelection(2);
        }
        if (zmodeSetting.substring(10, 11).equals("D")) {
            mode1Spinner5.setSelection(3);
        }
        if (zmodeSetting.substring(10, 11).equals("Z")) {
            mode1Spinner5.setSelection(4);
        }
        if (zmodeSetting.substring(11, 12).equals("B")) {
            mode1Spinner6.setSelection(1);
        }
        if (zmodeSetting.substring(11, 12).equals("C")) {
            mode1Spinner6.setSelection(2);
        }
        if (zmodeSetting.substring(11, 12).equals("D")) {
            mode1Spinner6.setSelection(3);
        }
        if (zmodeSetting.substring(11, 12).equals("Z")) {
            mode1Spinner6.setSelection(4);
        }
        if (zmodeSetting.substring(12, 13).equals("B")) {
            mode1Spinner7.setSelection(1);
        }
        if (zmodeSetting.substring(12, 13).equals("C")) {
            mode1Spinner7.setSelection(2);
        }
        if (zmodeSetting.substring(12, 13).equals("D")) {
            mode1Spinner7.setSelection(3);
        }
        if (zmodeSetting.substring(12, 13).equals("Z")) {
            mode1Spinner7.setSelection(4);
        }
        if (zmodeSetting.substring(13, 14).equals("B")) {
            mode1Spinner8.setSelection(1);
        }
        if (zmodeSetting.substring(13, 14).equals("C")) {
            mode1Spinner8.setSelection(2);
        }
        if (zmodeSetting.substring(13, 14).equals("D")) {
            mode1Spinner8.setSelection(3);
        }
        if (zmodeSetting.substring(13, 14).equals("Z")) {
            mode1Spinner8.setSelection(4);
        }
        if (zmodeSetting.substring(14, 15).equals("B")) {
            mode1Spinner9.setSelection(1);
        }
        if (zmodeSetting.substring(14, 15).equals("C")) {
            mode1Spinner9.setSelection(2);
        }
        if (zmodeSetting.substring(14, 15).equals("D")) {
            mode1Spinner9.setSelection(3);
        }
        if (zmodeSetting.substring(14, 15).equals("Z")) {
            mode1Spinner9.setSelection(4);
        }
        if (zmodeSetting.substring(15, 16).equals("B")) {
            mode1Spinner10.setSelection(1);
        }
        if (zmodeSetting.substring(15, 16).equals("C")) {
            mode1Spinner10.setSelection(2);
        }
        if (zmodeSetting.substring(15, 16).equals("D")) {
            mode1Spinner10.setSelection(3);
        }
        if (zmodeSetting.substring(15, 16).equals("Z")) {
            mode1Spinner10.setSelection(4);
        }

    }

    /**
     * Writes the three fields under the same keys loadSetting reads, so a confirmed send is shown
     * again the next time the screen opens.
     */
    public void saveSettings() {


        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Zmode", zmodeSetting);
        editor.putString("Zno", znoSetting);
        editor.putString("Dingdang", dingdangSetting);

        // apply writes in the background and does not report failure, so the yes handler's try
        // never sees a storage error.
        editor.apply();

    }


    /**
     * Gives every mode spinner one shared adapter over modeOptions and the first six open/close
     * spinners one over openCloseOptions; the selection listeners are empty, so values are only
     * read when a button is pressed.
     */
    public void initSpinners() {


        // A single adapter instance is shared by all ten mode spinners, and each spinner keeps its
        // own selected position.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.frame_spinner, modeOptions);
        adapter.setDropDownViewResource(R.layout.frame_spinner);



        mode1Spinner1.setAdapter(adapter);
        mode1Spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode1Spinner2.setAdapter(adapter);
        mode1Spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode1Spinner3.setAdapter(adapter);
        mode1Spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected (AdapterView <?> parent){

            }
        });

        mode1Spinner4.setAdapter(adapter);
        mode1Spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode1Spinner5.setAdapter(adapter);
        mode1Spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode1Spinner6.setAdapter(adapter);
        mode1Spinner6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode1Spinner7.setAdapter(adapter);
        mode1Spinner7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode1Spinner8.setAdapter(adapter);
        mode1Spinner8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode1Spinner9.setAdapter(adapter);
        mode1Spinner9.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode1Spinner10.setAdapter(adapter);
        mode1Spinner10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only the first six open/close spinners get this adapter, matching the six digits that
        // btn_send_mode1 and loadSetting handle.
        ArrayAdapter adapter2 = new ArrayAdapter(this, R.layout.frame_spinner, openCloseOptions);
        adapter2.setDropDownViewResource(R.layout.frame_spinner);

        mode2Spinner1.setAdapter(adapter2);
        mode2Spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode2Spinner2.setAdapter(adapter2);
        mode2Spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode2Spinner3.setAdapter(adapter2);
        mode2Spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode2Spinner4.setAdapter(adapter2);
        mode2Spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode2Spinner5.setAdapter(adapter2);
        mode2Spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mode2Spinner6.setAdapter(adapter2);
        mode2Spinner6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
