/*
 * Shows eight scenario labels for the current user and lets the user reveal an unused slot, open
 * the editor for a chosen scenario number, or send a defined scenario after confirming. onCreate
 * reads the language from the shared "MyPref_user" file to pick a theme. It then opens a per-user
 * preferences file, whose name is stored there under "user", and reads the phone number from it.
 * findViews binds the widgets and gives all eight labels one shared click listener, and
 * loadScenarios then fills the labels and hides the optional slots. A tap checks that scenario's
 * "_ok" flag and either confirms and hands the stored text and phone number to SmsSender, or shows
 * a toast.
 */
package com.ixrotor.IFPanel_9;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class SenarioAdd extends AppCompatActivity {

    /**
     * userPrefs is the per-user file chosen in onCreate; every scenario read and write in this
     * class goes through it.
     */
    SharedPreferences languagePrefs, userPrefs;
    /**
     * selectedSenario carries the tapped scenario's stored text from the click listener to the
     * dialog's positive button, which reads it only when pressed.
     */
    String phoneNo = null, language, selectedSenario = "";

    /**
     * The labels and slot layouts exist only after findViews has run; slots 1 and 2 have no layout
     * field, so they are never hidden.
     */
    TextView senario1Text,senario2Text,senario3Text,senario4Text,senario5Text,senario6Text,senario7Text,senario8Text;
    LinearLayout senario3Layout,senario4Layout,senario5Layout,senario6Layout,senario7Layout,senario8Layout;

    String senario1Name,senario2Name,senario3Name,senario4Name,senario5Name,senario6Name,senario7Name,senario8Name;
    /**
     * Check strings exist only for slots 3 to 8; a value equal to the ten-zero default marks the
     * slot as unused for hiding and for btn_add.
     */
    String senario3Checks,senario4Checks,senario5Checks,senario6Checks,senario7Checks,senario8Checks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView to take effect; any language other than "en"
        // or "ar", including the default "fa", keeps the manifest theme.
        SharedPreferences myPref = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = myPref.getString("language", "fa");

        //set localized theme
        if(language.equals("en"))
            setTheme(R.style.AppTheme_en);

        if(language.equals("ar"))
            setTheme(R.style.AppTheme_ar);

        setContentView(R.layout.senario_add);

        myPref = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        // The per-user file name falls back to "user1" when no user is stored; the phone number
        // stays null if that file has no "PhoneNo".
        userPrefs = getSharedPreferences(myPref.getString("user", "user1"), MODE_PRIVATE);
        phoneNo = userPrefs.getString("PhoneNo", null);

        // Get reference of widgets from XML layout
        findViews();
        // findViews must run first, because loadScenarios writes into the labels and layouts it
        // binds.
        loadScenarios();
    }

    /**
     * Scans slots 3 to 8 in order and shows the first whose check string is the default. For
     * example, if slot 3 has any saved string and slot 4 has the default, slot 4 becomes visible.
     * If all six have saved strings, nothing changes.
     */
    public void btn_add(View view) {
        LinearLayout slotLayout;

        if (senario3Checks.equals("0000000000"))
            slotLayout=senario3Layout;
        else if (senario4Checks.equals("0000000000"))
            slotLayout=senario4Layout;
        else if (senario5Checks.equals("0000000000"))
            slotLayout=senario5Layout;
        else if (senario6Checks.equals("0000000000"))
            slotLayout=senario6Layout;
        else if (senario7Checks.equals("0000000000"))
            slotLayout=senario7Layout;
        else if (senario8Checks.equals("0000000000"))
            slotLayout=senario8Layout;
        else
            return;

        // Only visibility changes here and no preference is written, so the same slot is picked
        // again on the next tap while its check string stays the default.
        slotLayout.setVisibility(View.VISIBLE);
    }

    public void btn_back(View view) {
        finish();
    }

    /**
     * The eight btn_edit handlers differ only in the number written; apply updates the in-memory
     * preferences at once, so the value is already stored before SenarioEdit starts.
     */
    public void btn_edit1(View view) {
        SharedPreferences.Editor edit = userPrefs.edit();
        edit.putString("senario_number", "1");
        edit.apply();
        // finish is called before startActivity, so this screen is not left on the back stack
        // under the editor.
        finish();
        startActivity(new Intent(this, SenarioEdit.class));
    }

    public void btn_edit2(View view) {
        SharedPreferences.Editor edit = userPrefs.edit();
        edit.putString("senario_number", "2");
        edit.apply();
        finish();
        startActivity(new Intent(this, SenarioEdit.class));
    }

    public void btn_edit3(View view) {
        SharedPreferences.Editor edit = userPrefs.edit();
        edit.putString("senario_number", "3");
        edit.apply();
        finish();
        startActivity(new Intent(this, SenarioEdit.class));
    }

    public void btn_edit4(View view) {
        SharedPreferences.Editor edit = userPrefs.edit();
        edit.putString("senario_number", "4");
        edit.apply();
        finish();
        startActivity(new Intent(this, SenarioEdit.class));
    }

    public void btn_edit5(View view) {
        SharedPreferences.Editor edit = userPrefs.edit();
        edit.putString("senario_number", "5");
        edit.apply();
        finish();
        startActivity(new Intent(this, SenarioEdit.class));
    }

    public void btn_edit6(View view) {
        SharedPreferences.Editor edit = userPrefs.edit();
        edit.putString("senario_number", "6");
        edit.apply();
        finish();
        startActivity(new Intent(this, SenarioEdit.class));
    }

    public void btn_edit7(View view) {
        SharedPreferences.Editor edit = userPrefs.edit();
        edit.putString("senario_number", "7");
        edit.apply();
        finish();
        startActivity(new Intent(this, SenarioEdit.class));
    }

    public void btn_edit8(View view) {
        SharedPreferences.Editor edit = userPrefs.edit();
        edit.putString("senario_number", "8");
        edit.apply();
        finish();
        startActivity(new Intent(this, SenarioEdit.class));
    }

    /**
     * Nothing is stored here; leaving the screen has the same effect as btn_back.
     */
    public void btn_save(View view) {
        finish();
    }

    public void findViews() {
        senario1Text = findViewById(R.id.text_senario1);
        senario2Text = findViewById(R.id.text_senario2);
        senario3Text = findViewById(R.id.text_senario3);
        senario4Text = findViewById(R.id.text_senario4);
        senario5Text = findViewById(R.id.text_senario5);
        senario6Text = findViewById(R.id.text_senario6);
        senario7Text = findViewById(R.id.text_senario7);
        senario8Text = findViewById(R.id.text_senario8);

        senario3Layout = findViewById(R.id.layout_senario3);
        senario4Layout = findViewById(R.id.layout_senario4);
        senario5Layout = findViewById(R.id.layout_senario5);
        senario6Layout = findViewById(R.id.layout_senario6);
        senario7Layout = findViewById(R.id.layout_senario7);
        senario8Layout = findViewById(R.id.layout_senario8);

        // All eight labels share one listener, which tells them apart by view id.
        senario1Text.setOnClickListener(senarioClickListener);
        senario2Text.setOnClickListener(senarioClickListener);
        senario3Text.setOnClickListener(senarioClickListener);
        senario4Text.setOnClickListener(senarioClickListener);
        senario5Text.setOnClickListener(senarioClickListener);
        senario6Text.setOnClickListener(senarioClickListener);
        senario7Text.setOnClickListener(senarioClickListener);
        senario8Text.setOnClickListener(senarioClickListener);
    }

    public void loadScenarios() {
        languagePrefs = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        languagePrefs.getString("language", "");

        // Stored names replace these defaults; the first two defaults have their own text, while
        // slots 3 to 8 use a common prefix with the slot number.
        senario1Name = userPrefs.getString("Senario1_Name", "\u0633\u0646\u0627\u0631\u06cc\u0648 \u0648\u0631\u0648\u062f");
        senario2Name = userPrefs.getString("Senario2_Name", "\u0633\u0646\u0627\u0631\u06cc\u0648 \u062e\u0631\u0648\u062c");
        senario3Name = userPrefs.getString("Senario3_Name", "\u0633\u0646\u0627\u0631\u06cc\u0648 3");
        senario4Name = userPrefs.getString("Senario4_Name", "\u0633\u0646\u0627\u0631\u06cc\u0648 4");
        senario5Name = userPrefs.getString("Senario5_Name", "\u0633\u0646\u0627\u0631\u06cc\u0648 5");
        senario6Name = userPrefs.getString("Senario6_Name", "\u0633\u0646\u0627\u0631\u06cc\u0648 6");
        senario7Name = userPrefs.getString("Senario7_Name", "\u0633\u0646\u0627\u0631\u06cc\u0648 7");
        senario8Name = userPrefs.getString("Senario8_Name", "\u0633\u0646\u0627\u0631\u06cc\u0648 8");

        senario1Text.setText(senario1Name);
        senario2Text.setText(senario2Name);
        senario3Text.setText(senario3Name);
        senario4Text.setText(senario4Name);
        senario5Text.setText(senario5Name);
        senario6Text.setText(senario6Name);
        senario7Text.setText(senario7Name);
        senario8Text.setText(senario8Name);

        // A missing key reads as the default string, so a slot that was never saved counts as
        // unused.
        senario3Checks = userPrefs.getString("Senario3_Checks", "0000000000");
        senario4Checks = userPrefs.getString("Senario4_Checks", "0000000000");
        senario5Checks = userPrefs.getString("Senario5_Checks", "0000000000");
        senario6Checks = userPrefs.getString("Senario6_Checks", "0000000000");
        senario7Checks = userPrefs.getString("Senario7_Checks", "0000000000");
        senario8Checks = userPrefs.getString("Senario8_Checks", "0000000000");

        // Only default slots are hidden here; slots with saved strings keep the visibility set in
        // the layout.
        if (senario3Checks.equals("0000000000"))
            senario3Layout.setVisibility(View.GONE);

        if (senario4Checks.equals("0000000000"))
            senario4Layout.setVisibility(View.GONE);

        if (senario5Checks.equals("0000000000"))
            senario5Layout.setVisibility(View.GONE);

        if (senario6Checks.equals("0000000000"))
            senario6Layout.setVisibility(View.GONE);

        if (senario7Checks.equals("0000000000"))
            senario7Layout.setVisibility(View.GONE);

        if (senario8Checks.equals("0000000000"))
            senario8Layout.setVisibility(View.GONE);
    }

    /**
     * Asks for confirmation and sends the tapped scenario by SMS if it is defined.
     */
    View.OnClickListener senarioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewID = view.getId();
            // Cleared on every tap so that an undefined scenario never leaves an earlier
            // scenario's text behind for the dialog.
            selectedSenario = "";
            if (viewID == R.id.text_senario1) {
                // A scenario counts as defined only when its "_ok" int is exactly 1; a missing key
                // reads as 0 and leads to the toast. The ids are distinct, so at most one branch
                // runs per tap.
                if(userPrefs.getInt("Senario1_ok", 0) == 1) {
                    selectedSenario = userPrefs.getString("Senario1","");
                    showConfirmDialog();
                }
                else
                    showUndefinedScenario();
            }
            if (viewID == R.id.text_senario2) {
                if(userPrefs.getInt("Senario2_ok", 0) == 1) {
                    selectedSenario = userPrefs.getString("Senario2","");
                    showConfirmDialog();
                }
                else
                    showUndefinedScenario();
            }
            if (viewID == R.id.text_senario3) {
                if(userPrefs.getInt("Senario3_ok", 0) == 1) {
                    selectedSenario = userPrefs.getString("Senario3","");
                    showConfirmDialog();
                }
                else
                    showUndefinedScenario();
            }
            if (viewID == R.id.text_senario4) {
                if(userPrefs.getInt("Senario4_ok", 0) == 1) {
                    selectedSenario = userPrefs.getString("Senario4","");
                    showConfirmDialog();
                }
                else
                    showUndefinedScenario();
            }
            if (viewID == R.id.text_senario5) {
                if(userPrefs.getInt("Senario5_ok", 0) == 1) {
                    selectedSenario = userPrefs.getString("Senario5","");
                    showConfirmDialog();
                }
                else
                    showUndefinedScenario();
            }
            if (viewID == R.id.text_senario6) {
                if(userPrefs.getInt("Senario6_ok", 0) == 1) {
                    selectedSenario = userPrefs.getString("Senario6","");
                    showConfirmDialog();
                }
                else
                    showUndefinedScenario();
            }
            if (viewID == R.id.text_senario7) {
                if(userPrefs.getInt("Senario7_ok", 0) == 1) {
                    selectedSenario = userPrefs.getString("Senario7","");
                    showConfirmDialog();
                }
                else
                    showUndefinedScenario();
            }
            if (viewID == R.id.text_senario8) {
                if(userPrefs.getInt("Senario8_ok", 0) == 1) {
                    selectedSenario = userPrefs.getString("Senario8","");
                    showConfirmDialog();
                }
                else
                    showUndefinedScenario();
            }
        }
    };

    /**
     * The dialog is not modal to the listener: it returns at once, and the buttons act later using
     * the current field values.
     */
    public void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(" \u0622\u06cc\u0627 \u0627\u0632 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f \u061f");

        builder.setPositiveButton("\u0628\u0644\u0647", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int id) {

                 try {
                    // Any exception thrown while constructing SmsSender or showing the toast is
                    // caught and printed, so the "sending" toast appears only if construction
                    // succeeded.
                    new SmsSender(SenarioAdd.this, phoneNo, selectedSenario);
                     Toast.makeText(SenarioAdd.this, getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The dialog is cancelled on both the success and the failure path.
                dialog.cancel();
            }
        });

        builder.setNegativeButton("\u062e\u06cc\u0631", new DialogInterface.OnClickListener()  {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Shown when the tapped scenario's "_ok" flag is not 1; no dialog opens and nothing is sent.
     */
    public void showUndefinedScenario() {
        Toast.makeText(SenarioAdd.this, "\u0633\u0646\u0627\u0631\u06cc\u0648 \u062f\u0631\u0633\u062a \u062a\u0639\u0631\u06cc\u0641 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
    }

}
