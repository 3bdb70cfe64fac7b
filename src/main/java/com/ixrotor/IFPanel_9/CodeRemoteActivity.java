/*
 * Lets the user key in a code of exactly five letters from A to D and send it by SMS to the number
 * stored for the current user. The key buttons grow the code field up to five characters. The send
 * and delete buttons set the message text and then call confirmSend, whose Yes handler passes
 * phoneNo and that message to SmsSender. The active user's preference file, named by the "user"
 * entry in "MyPref_user", holds both the phone number and the last code under "CodeRemote", so
 * onCreate can show a saved five-letter code again.
 */
package com.ixrotor.IFPanel_9;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class CodeRemoteActivity extends AppCompatActivity {

    /**
     * Per-user preference file opened in onCreate; every button that writes "CodeRemote" depends
     * on it having been set there first.
     */
    SharedPreferences prefs;
    /**
     * Stays null when no "PhoneNo" is stored in the user's file, and is handed on to SmsSender as
     * it is.
     */
    String phoneNo = null;
    /**
     * Set by the send or delete button right before confirmSend, and read only when Yes is tapped,
     * so the dialog sends whatever text is here at that moment.
     */
    String smsMessage = "";
    String code = "", language;
    TextView codeText;

    //===============================================================================
    public void btn_back(View view) {
    finish();
}

    //===============================================================================
    public void btn_coderemote_a(View view) {
        // Caps the code at five keys: "ABCD" plus A gives "ABCDA", and any later key press only
        // shows the error toast.
        if (code.length() < 5) {
            code = code + "A";
            codeText.setText(code);
        } else {
            Toast.makeText(CodeRemoteActivity.this, "خطا در محدودیت رمز", Toast.LENGTH_SHORT).show();
        }
    }

    public void btn_coderemote_b(View view) {
        if (code.length() < 5) {
            code = code + "B";
            codeText.setText(code);
        } else {
            Toast.makeText(CodeRemoteActivity.this, "خطا در محدودیت رمز", Toast.LENGTH_SHORT).show();
        }
    }

    public void btn_coderemote_c(View view) {
        if (code.length() < 5) {
            code = code + "C";
            codeText.setText(code);
        } else {
            Toast.makeText(CodeRemoteActivity.this, "خطا در محدودیت رمز", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties the code being typed and stores "0" (no code) locally, without sending.
     */
    public void btn_coderemote_clear(View view) {
        code = "";
        codeText.setText("");
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.putString("CodeRemote", "0");
        prefsEditor.apply();
    }

    public void btn_coderemote_d(View view) {
        if (code.length() < 5) {
            code = code + "D";
            codeText.setText(code);
        } else {
            Toast.makeText(CodeRemoteActivity.this, "خطا در محدودیت رمز", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the clear button this also sends a reset, building "remote.code=0/" to match the "0"
     * stored locally.
     */
    public void btn_coderemote_delet(View view) {
        code = "";
        codeText.setText("");
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.putString("CodeRemote", "0");
        prefsEditor.apply();
        smsMessage = "remote.code=0/";
        confirmSend();
    }

    public void btn_coderemote_send(View view) {
        // Only a full five-key code is stored and sent; for "ABCDA" the message becomes
        // "remote.code=ABCDA/".
        if (code.length() == 5) {
            SharedPreferences.Editor prefsEditor = this.prefs.edit();
            prefsEditor.putString("CodeRemote", code);
            prefsEditor.apply();
            smsMessage = "remote.code=" + code + "/";
            confirmSend();
        } else {
            Toast.makeText(CodeRemoteActivity.this, "رمز ورودی بایستی شامل 5 کلید باشد", Toast.LENGTH_SHORT).show();
        }
    }

    //===============================================================================
    public void confirmSend() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(" آیا از انجام عملیات مطمئن هستید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int id) {
                // A failure while creating the sender is only printed, and the dialog is still
                // dismissed below.
                try {
                    new SmsSender(CodeRemoteActivity.this, phoneNo, smsMessage);
                    Toast.makeText(CodeRemoteActivity.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();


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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_remote);
        SharedPreferences objectPrefs = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        // Only "en" and "ar" switch the theme; "fa" or any other value keeps the default theme.
        language = objectPrefs.getString("language", "fa");
        if(language.equals("en")){ setTheme(R.style.AppTheme_en);}
        if(language.equals("ar")){ setTheme(R.style.AppTheme_ar);}
        setContentView(R.layout.activity_code_remote);
        // The "user" entry names the per-user preference file, defaulting to "user1".
        String userSlot = objectPrefs.getString("user", "user1");
        prefs = this.getSharedPreferences(userSlot, Context.MODE_PRIVATE);
        phoneNo = prefs.getString("PhoneNo", null);
        // A stored "0" (the cleared state) or any value not five long starts an empty code.
        code = prefs.getString("CodeRemote", "0");

        codeText = findViewById(R.id.coderemote_text);
        if (code.length() == 5) {
            codeText.setText(code);
        } else {
            code = "";
            codeText.setText("");
        }
    }
    //===============================================================================
}
