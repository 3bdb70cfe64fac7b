/*
 * Lets the user enter an old and a new five-character value, builds "Passo=<old>/Passn=<new>" from
 * them and, after a yes/no dialog, hands that text with the stored phone number to SmsSender.
 * onCreate must run first, because it picks the theme, finds both edit fields, reads the phone
 * number from the current user's preferences and prepares the reusable error dialog that btn_save
 * shows on bad input. The built text waits in the message field until the confirmation handler
 * reads it.
 */
package com.ixrotor.IFPanel_9;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class passeditActivity extends AppCompatActivity {
    String language;
    String phoneNo = null;
    String message = "";
    SharedPreferences prefs;
    AlertDialog.Builder alertBuilder;
    EditText oldPassEdit, newPassEdit;


    public void btn_back(View view) {
        finish();
    }


    public void btn_save(View view) {

        String passOld = oldPassEdit.getText().toString();
        String passNew = newPassEdit.getText().toString();

        // Both entries must be exactly five characters long. For example, "12345" and "54321" give
        // "Passo=12345/Passn=54321", while "1234" in either field shows the error dialog and sends
        // nothing.
        if (passOld.equals("") || passNew.equals("") || passOld.length() != 5 || passNew.length() != 5) {
            alertBuilder.show();
        } else {
            message = "Passo=" + passOld + "/Passn=" + passNew;
            confirmSend();
        }
    }


    /**
     * Nothing is sent unless Yes is tapped. Any exception thrown while constructing SmsSender or
     * showing the toast is only printed, and the dialog closes either way.
     */
    public void confirmSend() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(" "+"آیا از انجام عملیات مطمئن هستید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    new SmsSender(passeditActivity.this,phoneNo , message);
                    Toast.makeText(passeditActivity.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs_lan = getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
        language = prefs_lan.getString("language", "fa");
        // The theme is set before setContentView so that the inflated layout uses it; any language
        // other than "en" or "ar" keeps the default theme.
        if (language.equals("en")) {
            super.setTheme(R.style.AppTheme_en);
        }

        if (language.equals("ar")) {
            super.setTheme(R.style.AppTheme_ar);
        }


        setContentView(R.layout.passedit_fullscreen);

        SharedPreferences pref = getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
        // "MyPref_user" stores the name of the active user, default "user1", and that name selects
        // a second preferences file holding this user's data, such as PhoneNo.
        prefs = getSharedPreferences(pref.getString("user","user1"), Context.MODE_PRIVATE);

        // This is null when no number was stored, and it is passed to SmsSender unchanged.
        phoneNo = prefs.getString("PhoneNo", null);

        oldPassEdit = (EditText) findViewById(R.id.text_old_pass);
        newPassEdit = (EditText) findViewById(R.id.text_new_pass);

        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage("اطلاعات به درستی وارد نشده است");
        alertBuilder.setNeutralButton("باشه", null);

    }
}
