/*
 * Builds text commands for a remote unit and hands them to SmsSender, together with the phone
 * number stored for the current user. onCreate loads the theme language, the user name, that
 * user's phone number and the last charge-control text. Each button handler then sets the shared
 * ussdCommand field and does one of two things. It either opens the confirm dialog, which sends
 * whatever ussdCommand holds when yes is pressed, or opens an input dialog that builds and sends
 * its own command with no further confirmation.
 */
package com.ixrotor.IFPanel_9;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class UssdCode extends AppCompatActivity  {
    /**
     * Stays null when the user's preference file has no "PhoneNo" entry, and is passed to
     * SmsSender as it is.
     */
    String phoneNo = null;
    String userName;
    /**
     * Every handler overwrites this field, and showConfirmDialog reads it only at click time, so
     * the last button pressed decides what is sent.
     */
    String ussdCommand = "";
    String language;
    EditText chargeInput;

    public void btn_charge_send(View view) {
        if ((!(chargeInput.getText().toString().equals(""))&&(chargeInput.getText().toString() != null))) {
            // Written to the per-user file that onCreate reads "Charge_control" from, so the text
            // survives a restart even if the user then answers no in the confirm dialog.
            SharedPreferences prefNo = getSharedPreferences(userName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefNo.edit();
            edit.putString("Charge_control", chargeInput.getText().toString());
            edit.apply();
            // Wraps the raw text in fixed markers, so input 12345 gives "$&=12345=&$". The text is
            // not checked beyond being non-empty.
            ussdCommand = "$&="+chargeInput.getText().toString()+"=&$";
            showConfirmDialog();
        }
    }

    public void btn_charge_formol(View view) {
        showChargeDialog();
    }

    /**
     * Asks for a free-form code and sends it as soon as the positive button is pressed, skipping
     * showConfirmDialog. An empty entry only shows a long toast.
     */
    public void showChargeDialog() {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_PHONE);

        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("کد شارژ و دستور آن را بطور کامل وارد نمایید");
        dialog.setView(input);

        dialog.setPositiveButton("ارسال",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        if ((!(input.getText().toString().equals("")))&&(input.getText().toString() != null)) {
                            // Entering 12345 yields "Charge=12345&&". The entered text goes into
                            // the command unchanged.
                            ussdCommand = "Charge="+input.getText().toString()+"&&";
                            //Send USSD
                            new SmsSender(UssdCode.this, phoneNo, ussdCommand);
                            Toast.makeText(UssdCode.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(UssdCode.this, "کد شارژ وارد نشده است", Toast.LENGTH_LONG).show();
                        }

                    }});

        // if button is clicked, just close
        // the dialog box and do nothing
        dialog.setNegativeButton("انصراف",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        //Do nothing
                    }});
        // The dialog is created before the focus listener is attached so that the listener can
        // reach its window. When the field gains focus, the soft keyboard is forced visible
        // instead of waiting for a tap.
        final AlertDialog alert = dialog.create();
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    alert.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        alert.show();
    }

    /**
     * This handler and the two below differ only in their fixed command string, and each leaves
     * sending to the confirm dialog. The charge-control text is not part of any of these commands.
     */
    public void btn_change_languag_MTN(View view) {
        if ((!(chargeInput.getText().toString() == ""))) {
            ussdCommand = "Charge=*555*4*3*2#&&";
            showConfirmDialog();
        }
    }

    public void btn_change_languag_Rightel(View view) {
        if ((!(chargeInput.getText().toString() == ""))) {
            ussdCommand = "Charge=*720*7*1*3#&&";
            showConfirmDialog();
        }
    }

    public void btn_change_languag_MCI(View view) {
        if ((!(chargeInput.getText().toString() == ""))) {
            ussdCommand = "Charge=*198*2#&&";
            showConfirmDialog();
        }
    }

    public void btn_charge_control(View view) {
        if ((!(chargeInput.getText().toString() == ""))) {
            // A fixed command with no payload, sent as it is after confirmation.
            ussdCommand = "$$$$";
            showConfirmDialog();
        }
    }

    public void btn_back(View view) {
        finish();
    }

    public void btn_Run_USSD(View view) {
        showUssdDialog();
    }

    /**
     * Follows the same flow as showChargeDialog and builds the same "Charge=" + text + "&&"
     * format. Only the prompt and the empty-input toast differ.
     */
    public void showUssdDialog() {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_PHONE);

        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("کد USSD را بطور کامل وارد نمایید");
        dialog.setView(input);

        dialog.setPositiveButton("ارسال",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        if ((!(input.getText().toString().equals(""))&&(input.getText().toString() != null))) {
                            ussdCommand = "Charge="+input.getText().toString()+"&&";
                            //Send USSD
                            new SmsSender(UssdCode.this, phoneNo, ussdCommand);
                            Toast.makeText(UssdCode.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(UssdCode.this, "کد USSD وارد نشده است", Toast.LENGTH_LONG).show();
                        }

                    }});

        // if button is clicked, just close
        // the dialog box and do nothing
        dialog.setNegativeButton("انصراف",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        //Do nothing
                    }});
        final AlertDialog alert = dialog.create();
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    alert.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        alert.show();
    }

    /**
     * Sends only on the positive button. Any exception from building SmsSender or showing the
     * toast is printed and swallowed, and the dialog closes either way.
     */
    public void showConfirmDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(" آیا از انجام عملیات مطمئن هستید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int arg1) {
                try {
                    //Send USSD
                    new SmsSender(UssdCode.this, phoneNo, ussdCommand);
                    Toast.makeText(UssdCode.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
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

        // The theme has to be chosen before setContentView inflates the layout. Any language other
        // than "en" or "ar", including the default "fa", keeps the activity's declared theme.
        SharedPreferences prefTheme = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = prefTheme.getString("language", "fa");
        if (language.equals("en")) setTheme(R.style.AppTheme_en);
        if (language.equals("ar")) setTheme(R.style.AppTheme_ar);

        setContentView(R.layout.ussd_code_fullscreen);
        SharedPreferences pref = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        // "MyPref_user" names the current user, falling back to "user1". That name is the file
        // name of the per-user preferences that hold the phone number and the charge text.
        userName = pref.getString("user", "user1");
        SharedPreferences prefNo = getSharedPreferences(userName, Context.MODE_PRIVATE);
        phoneNo = prefNo.getString("PhoneNo", null);

        chargeInput = (EditText) findViewById(R.id.text_charge_c);
        // Pre-fills the field with the last charge-control text that was sent, or leaves it empty
        // on first use.
        chargeInput.setText(prefNo.getString("Charge_control", ""));

    }


}
