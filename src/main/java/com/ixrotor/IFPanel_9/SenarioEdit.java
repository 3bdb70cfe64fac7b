/*
 * Edits one stored scenario made of ten rows, each a checkbox paired with a spinner. onCreate
 * picks the per-user preferences file and the scenario number, then initViews binds the widgets,
 * setupListeners attaches the adapters and checkbox rules, and loadState restores the saved name,
 * checks and spinner positions, in that order. btn_save_senario turns the selected option of each
 * checked row into a slash-terminated fragment and joins them into one scenario string. It writes
 * that string, the row flags and the positions under keys that start with "Senario" plus the
 * number. A successful save and the back button both return to SenarioAdd.
 */
package com.ixrotor.IFPanel_9;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SenarioEdit extends AppCompatActivity {

    /**
     * Scenario name input; an empty name makes btn_save_senario return before anything is written.
     */
    EditText headerSenario;
    String language;
    /**
     * Per-user preferences file opened in onCreate; every scenario key read or written in this
     * screen lives here.
     */
    SharedPreferences prefs;
    /**
     * Scenario number used as the infix of every key, so "3" gives keys such as "Senario3_Name"
     * and "Senario3_Position_1"; "0" means none was chosen.
     */
    String senarioNumber = "0";

    /**
     * Row k's checkbox; its state becomes character k-1 of the stored "_Checks" string.
     */
    CheckBox check1,
            check2,
            check3,
            check4,
            check5,
            check6,
            check7,
            check8,
            check9,
            check10;

    /**
     * Row k's spinner; position 0 is the "-----" placeholder, which adds no fragment and does not
     * raise the "_ok" flag.
     */
    Spinner spinner1,
            spinner2,
            spinner3,
            spinner4,
            spinner5,
            spinner6,
            spinner7,
            spinner8,
            spinner9,
            spinner10;
    /**
     * Extra area that is visible only while check9 is checked, toggled by check9's listener and by
     * loadState.
     */
    LinearLayout addSenarioLayout;
    ProgressDialog progressDialog;

    /**
     * Leaves without saving; finishing keeps this screen off the back stack, so returning from
     * SenarioAdd does not land here again.
     */
    public void btn_back(View v) {
        Intent intent = new Intent(SenarioEdit.this, SenarioAdd.class);
        startActivity(intent);
        finish();
    }

    /**
     * Spinner item arrays; the selected index, not the label, is what save switches on and stores,
     * and index 0 is always the placeholder. Row 1 has six entries, and each of positions 1 to 5
     * maps to its own fragment.
     */
    String[] senario1Options = {"-----", "\u0641\u0639\u0627\u0644", "\u063a\u06cc\u0631\u0641\u0639\u0627\u0644", "\u0628\u06cc \u0635\u062f\u0627 \u0641\u0639\u0627\u0644", "\u0646\u06cc\u0645\u0647 \u0641\u0639\u0627\u0644", "\u0628\u06cc \u0635\u062f\u0627 \u0646\u06cc\u0645\u0647 \u0641\u0639\u0627\u0644"};
    String[] senario2Options = {"-----", "\u0641\u0639\u0627\u0644", "\u063a\u06cc\u0631\u0641\u0639\u0627\u0644"};
    String[] senario3Options = {"-----", "\u0641\u0639\u0627\u0644", "\u063a\u06cc\u0631\u0641\u0639\u0627\u0644"};
    /**
     * Row 4 has five entries, but save appends a fragment only for positions 1 and 2; positions 3
     * and 4 are just stored.
     */
    String[] senario4Options = {"-----", "24 \u0633\u0627\u0639\u062a\u0647", "\u0645\u062e\u0641\u06cc \u067e\u06cc\u0627\u0645\u06a9", "\u0645\u062e\u0641\u06cc \u062a\u0645\u0627\u0633", "\u062d\u0630\u0641"};
    String[] senario5Options = {"-----", "\u0641\u0639\u0627\u0644", "\u063a\u06cc\u0631\u0641\u0639\u0627\u0644"};
    String[] senario6Options = {"-----", "\u0631\u0648\u0634\u0646", "\u062e\u0627\u0645\u0648\u0634"};
    String[] senario7Options = {"-----", "\u0631\u0648\u0634\u0646", "\u062e\u0627\u0645\u0648\u0634"};
    String[] senario8Options = {"-----", "\u0631\u0648\u0634\u0646", "\u062e\u0627\u0645\u0648\u0634"};
    String[] senario9Options = {"-----", "\u0641\u0639\u0627\u0644", "\u063a\u06cc\u0631\u0641\u0639\u0627\u0644"};
    String[] senario10Options = {"-----", "24 \u0633\u0627\u0639\u062a\u0647", "\u0645\u062e\u0641\u06cc \u067e\u06cc\u0627\u0645\u06a9", "\u0645\u062e\u0641\u06cc \u062a\u0645\u0627\u0633", "\u062d\u0630\u0641"};

    /**
     * Builds the scenario string row by row in the order 1 to 10, so fragments appear in row order
     * regardless of the order the user ticked them. It then saves it if it stays under the length
     * limit, and otherwise stores an empty, unchecked scenario and stays on screen with an error
     * toast.
     */
    public void btn_save_senario(View v) {
        String scenarioCode = "";
        // The check happens before an editor exists, so an empty name leaves the stored scenario
        // untouched.
        if (headerSenario.getText().toString().equals("")) {
            Toast.makeText(this, "\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u0646\u0627\u0645 \u0628\u0631\u0627\u06cc \u0633\u0646\u0627\u0631\u06cc\u0648 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
            return;
        }

        // All writes are batched in this editor; nothing reaches the file until apply() on either
        // branch.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Senario" + senarioNumber + "_1", 0);
        editor.putInt("Senario" + senarioNumber + "_2", 0);
        editor.putInt("Senario" + senarioNumber + "_3", 0);
        editor.putInt("Senario" + senarioNumber + "_4", 0);
        editor.putInt("Senario" + senarioNumber + "_5", 0);
        editor.putInt("Senario" + senarioNumber + "_6", 0);
        editor.putInt("Senario" + senarioNumber + "_7", 0);
        editor.putInt("Senario" + senarioNumber + "_8", 0);
        editor.putInt("Senario" + senarioNumber + "_9", 0);
        editor.putInt("Senario" + senarioNumber + "_10", 0);

        // Sized 11 so indices 1 to 10 match the row numbers; index 0 is never set. Each entry is
        // "1" or "0".
        String[] checkedDevices = new String[11];
        checkedDevices[1] = String.valueOf(check1.isChecked() ? 1 : 0);
        checkedDevices[2] = String.valueOf(check2.isChecked() ? 1 : 0);
        checkedDevices[3] = String.valueOf(check3.isChecked() ? 1 : 0);
        checkedDevices[4] = String.valueOf(check4.isChecked() ? 1 : 0);
        checkedDevices[5] = String.valueOf(check5.isChecked() ? 1 : 0);
        checkedDevices[6] = String.valueOf(check6.isChecked() ? 1 : 0);
        checkedDevices[7] = String.valueOf(check7.isChecked() ? 1 : 0);
        checkedDevices[8] = String.valueOf(check8.isChecked() ? 1 : 0);
        checkedDevices[9] = String.valueOf(check9.isChecked() ? 1 : 0);
        checkedDevices[10] = String.valueOf(check10.isChecked() ? 1 : 0);
        // "_ok" starts at 0 and becomes 1 only when some checked row has a non-placeholder option;
        // with every checked row left at "-----" it stays 0.
        editor.putInt("Senario" + senarioNumber + "_ok", 0);

        // Row 1 maps positions 1 to 5 to five different fragments, e.g. position 3 appends
        // "rin2/"; position 0 appends nothing.
        if (checkedDevices[1].equals("1")) {
            int option = spinner1.getSelectedItemPosition();
            if (option == 1) {
                scenarioCode += "rin1/";
            }
            if (option == 2) {
                scenarioCode += "rin0/";
            }
            if (option == 3) {
                scenarioCode += "rin2/";
            }
            if (option == 4) {
                scenarioCode += "haen/";
            }
            if (option == 5) {
                scenarioCode += "haen2/";
            }
            // A position is written only for checked rows, so an unchecked row keeps whatever
            // position was saved earlier, and loadState restores it.
            editor.putInt("Senario" + senarioNumber + "_Position_1", option);
            if (option != 0)
                editor.putInt("Senario" + senarioNumber + "_ok", 1);
        }

        if (checkedDevices[2].equals("1")) {
            int option = spinner2.getSelectedItemPosition();
            if (option == 1) {
                scenarioCode += "mic=1/";
            }
            if (option == 2) {
                scenarioCode += "mic=0/";
            }
            editor.putInt("Senario" + senarioNumber + "_Position_2", option);
            if (option != 0)
                editor.putInt("Senario" + senarioNumber + "_ok", 1);
        }

        if (checkedDevices[3].equals("1")) {
            int option = spinner3.getSelectedItemPosition();
            if (option == 1) {
                // The remote code is copied into the string at save time, so a later change to
                // "CodeRemote" does not alter an already saved scenario. check3's listener only
                // allows this row when that code has five characters.
                scenarioCode += "remote.code=" + prefs.getString("CodeRemote", "0") + "/";
            }
            if (option == 2) {
                scenarioCode += "remote.code=0/";
            }
            editor.putInt("Senario" + senarioNumber + "_Position_3", option);
            if (option != 0)
                editor.putInt("Senario" + senarioNumber + "_ok", 1);
        }

        if (checkedDevices[4].equals("1")) {
            int option = spinner4.getSelectedItemPosition();
            // Both options append only a separator, adding an empty segment to the string while
            // still counting toward the length limit and setting "_ok".
            if (option == 1) {
                scenarioCode += "/";
            }
            if (option == 2) {
                scenarioCode += "/";
            }
            editor.putInt("Senario" + senarioNumber + "_Position_4", option);
            if (option != 0) {
                editor.putInt("Senario" + senarioNumber + "_ok", 1);
            }
        }

        if (checkedDevices[5].equals("1")) {
            int option = spinner5.getSelectedItemPosition();
            if (option == 1) {
                scenarioCode += "reme/";
            }
            if (option == 2) {
                scenarioCode += "remd/";
            }
            editor.putInt("Senario" + senarioNumber + "_Position_5", option);
            if (option != 0)
                editor.putInt("Senario" + senarioNumber + "_ok", 1);
        }

        if (checkedDevices[6].equals("1")) {
            int option = spinner6.getSelectedItemPosition();
            if (option == 1) {
                scenarioCode += "r1en/";
            }
            if (option == 2) {
                scenarioCode += "r1ds/";
            }
            editor.putInt("Senario" + senarioNumber + "_Position_6", option);
            if (option != 0)
                editor.putInt("Senario" + senarioNumber + "_ok", 1);
        }

        if (checkedDevices[7].equals("1")) {
            int option = spinner7.getSelectedItemPosition();
            if (option == 1) {
                scenarioCode += "r2en/";
            }
            if (option == 2) {
                scenarioCode += "r2ds/";
            }
            editor.putInt("Senario" + senarioNumber + "_Position_7", option);
            if (option != 0)
                editor.putInt("Senario" + senarioNumber + "_ok", 1);
        }

        if (checkedDevices[8].equals("1")) {
            int option = spinner8.getSelectedItemPosition();
            if (option == 1) {
                scenarioCode += "r3en/";
            }
            if (option == 2) {
                scenarioCode += "r3ds/";
            }
            editor.putInt("Senario" + senarioNumber + "_Position_8", option);
            if (option != 0)
                editor.putInt("Senario" + senarioNumber + "_ok", 1);
        }

        if (checkedDevices[9].equals("1")) {
            int option = spinner9.getSelectedItemPosition();
            if (option == 1) {
                // Appends the text saved under "Senario_Senario_Message" plus the number; if
                // nothing is saved there, only "/" is added.
                scenarioCode += prefs.getString("Senario_Senario_Message" + senarioNumber, "") + "/";
            }

            if (option == 2) {
                scenarioCode += "S1:E/";
            }
            editor.putInt("Senario" + senarioNumber + "_Position_9", option);
            if (option != 0)
                editor.putInt("Senario" + senarioNumber + "_ok", 1);
        }

        if (checkedDevices[10].equals("1")) {
            int option = spinner10.getSelectedItemPosition();
            if (option == 1) {
                // Like row 4, both handled options append only a separator, and positions 3 and 4
                // are stored without a fragment.
                scenarioCode += "/";
            }
            if (option == 2) {
                scenarioCode += "/";
            }
            editor.putInt("Senario" + senarioNumber + "_Position_10", option);
            if (option != 0)
                editor.putInt("Senario" + senarioNumber + "_ok", 1);
        }

        // Scenario strings of 160 or more characters are rejected. For example, checking row 1 at
        // position 1 and row 6 at position 2 gives "rin1/r1ds/", 10 characters, which is saved.
        if (scenarioCode.length() < 160) {
            editor.putString("Senario" + senarioNumber, scenarioCode);
            // Joins the ten flags in row order, so rows 1 and 6 checked give "1000010000", the
            // exact layout loadState parses by character index.
            String checkedString = "";
            checkedString += checkedDevices[1];
            checkedString += checkedDevices[2];
            checkedString += checkedDevices[3];
            checkedString += checkedDevices[4];
            checkedString += checkedDevices[5];
            checkedString += checkedDevices[6];
            checkedString += checkedDevices[7];
            checkedString += checkedDevices[8];
            checkedString += checkedDevices[9];
            checkedString += checkedDevices[10];
            editor.putString("Senario" + senarioNumber + "_Checks", checkedString);
            editor.putString("Senario" + senarioNumber + "_Name", headerSenario.getText().toString());
            editor.apply();
            // Replaces this screen with SenarioAdd only after apply(), so the list screen starts
            // after the write was queued.
            Intent intent = new Intent(this, SenarioAdd.class);
            startActivity(intent);
            finish();
        } else {
            // The too-long branch stores an empty scenario with all rows unchecked and "_ok" 0,
            // but keeps the typed name. Position keys put earlier in this call are in the same
            // editor, so they are saved as well.
            editor.putString("Senario" + senarioNumber, "");
            editor.putString("Senario" + senarioNumber + "_Checks", "0000000000");
            editor.putString("Senario" + senarioNumber + "_Name", headerSenario.getText().toString());

            editor.putInt("Senario" + senarioNumber + "_1", 0);
            editor.putInt("Senario" + senarioNumber + "_2", 0);
            editor.putInt("Senario" + senarioNumber + "_3", 0);
            editor.putInt("Senario" + senarioNumber + "_4", 0);
            editor.putInt("Senario" + senarioNumber + "_5", 0);
            editor.putInt("Senario" + senarioNumber + "_6", 0);
            editor.putInt("Senario" + senarioNumber + "_7", 0);
            editor.putInt("Senario" + senarioNumber + "_8", 0);
            editor.putInt("Senario" + senarioNumber + "_9", 0);
            editor.putInt("Senario" + senarioNumber + "_10", 0);
            editor.putInt("Senario" + senarioNumber + "_ok", 0);
            editor.apply();
            Toast.makeText(this, "\u062e\u0637\u0627: \u0645\u062d\u062f\u0648\u062f\u06cc\u062a \u062f\u0631 \u062d\u062c\u0645 \u0633\u0646\u0627\u0631\u06cc\u0648", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the scenario message screen without finishing, so back returns here with unsaved edits
     * still on screen; it is reached through the layout shown for row 9.
     */
    public void btn_senario_senario_add(View view) {
        startActivity(new Intent(this, SenarioSenario.class));
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout. setupListeners
     * and loadState dereference these fields without checks.
     */
    public void initViews() {
        headerSenario = (EditText) findViewById(R.id.header_senario);
        check1 = findViewById(R.id.senario_1_check);
        check2 = findViewById(R.id.senario_2_check);
        check3 = findViewById(R.id.senario_3_check);
        check4 = findViewById(R.id.senario_4_check);
        check5 = findViewById(R.id.senario_5_check);
        check6 = findViewById(R.id.senario_6_check);
        check7 = findViewById(R.id.senario_7_check);
        check8 = findViewById(R.id.senario_8_check);
        check9 = findViewById(R.id.senario_9_check);
        check10 = findViewById(R.id.senario_10_check);
        spinner1 = findViewById(R.id.spinner_senario_1);
        spinner2 = findViewById(R.id.spinner_senario_2);
        spinner3 = findViewById(R.id.spinner_senario_3);
        spinner4 = findViewById(R.id.spinner_senario_4);
        spinner5 = findViewById(R.id.spinner_senario_5);
        spinner6 = findViewById(R.id.spinner_senario_6);
        spinner7 = findViewById(R.id.spinner_senario_7);
        spinner8 = findViewById(R.id.spinner_senario_8);
        spinner9 = findViewById(R.id.spinner_senario_9);
        spinner10 = findViewById(R.id.spinner_senario_10);
        check3 = (CheckBox) findViewById(R.id.senario_3_check);
        check9 = (CheckBox) findViewById(R.id.senario_9_check);
        addSenarioLayout = (LinearLayout) findViewById(R.id.btn_add_senario);
        // Dialog is built non-cancelable here and is not shown anywhere in this class.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("\u062f\u0631\u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645");
        progressDialog.setMessage("\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f ... ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Language comes from the shared "MyPref_user" file with default "fa"; only "en" and "ar"
        // switch theme. It is applied before setContentView so inflated views use it.
        language = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("language", "fa");
        if (language.equals("en")) {
            setTheme(R.style.AppTheme_en);
        }
        if (language.equals("ar")) {
            setTheme(R.style.AppTheme_ar);
        }
        setContentView(R.layout.senarioedit);
        // The scenario file is named by the "user" value in "MyPref_user", default "user1", so
        // each user keeps separate scenarios.
        prefs = getSharedPreferences(getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user", "user1"), MODE_PRIVATE);
        prefs.getString("PhoneNo", null);
        // The number is read from "senario_number" in the user's file; "0" calls finish(), which
        // only schedules closing, so the setup below still runs.
        senarioNumber = prefs.getString("senario_number", "0");
        if (senarioNumber.equals("0")) {
            finish();
        }
        // Order matters: views must exist before adapters are attached, and adapters must be set
        // before loadState selects positions. loadState's setChecked calls also fire the listeners
        // installed here.
        initViews();
        setupListeners();
        loadState();
    }

    /**
     * Restores the screen from the keys btn_save_senario writes; a missing name falls back to a
     * fixed default label.
     */
    public void loadState() {
        headerSenario.setText(prefs.getString("Senario" + senarioNumber + "_Name", "\u0628\u062f\u0648\u0646 \u0646\u0627\u0645"));
        // Parsed by character position, so the stored value must have at least ten characters; the
        // default makes every row unchecked.
        String checkStates = prefs.getString("Senario" + senarioNumber + "_Checks", "0000000000");
        // Boxes are only ever set to true here; unchecked rows rely on the freshly inflated boxes
        // starting unchecked.
        if (checkStates.substring(0, 1).equals("1"))
            check1.setChecked(true);
        if (checkStates.substring(1, 2).equals("1"))
            check2.setChecked(true);
        // Setting check3 runs its listener, so a saved check is dropped again with a toast if
        // "CodeRemote" no longer has five characters.
        if (checkStates.substring(2, 3).equals("1"))
            check3.setChecked(true);
        if (checkStates.substring(3, 4).equals("1"))
            check4.setChecked(true);
        if (checkStates.substring(4, 5).equals("1"))
            check5.setChecked(true);
        if (checkStates.substring(5, 6).equals("1"))
            check6.setChecked(true);
        if (checkStates.substring(6, 7).equals("1"))
            check7.setChecked(true);
        if (checkStates.substring(7, 8).equals("1"))
            check8.setChecked(true);
        if (checkStates.substring(8, 9).equals("1"))
            check9.setChecked(true);
        if (checkStates.substring(9, 10).equals("1"))
            check10.setChecked(true);
        // Ensures the row 9 area matches the restored check.
        if (check9.isChecked())
            addSenarioLayout.setVisibility(View.VISIBLE);

        // Setting the selection works only because setupListeners already attached the adapters; a
        // stored position is an index into that row's option array.
        spinner1.setSelection(prefs.getInt("Senario" + senarioNumber + "_Position_1", 0));
        spinner2.setSelection(prefs.getInt("Senario" + senarioNumber + "_Position_2", 0));
        spinner3.setSelection(prefs.getInt("Senario" + senarioNumber + "_Position_3", 0));
        spinner4.setSelection(prefs.getInt("Senario" + senarioNumber + "_Position_4", 0));
        spinner5.setSelection(prefs.getInt("Senario" + senarioNumber + "_Position_5", 0));
        spinner6.setSelection(prefs.getInt("Senario" + senarioNumber + "_Position_6", 0));
        spinner7.setSelection(prefs.getInt("Senario" + senarioNumber + "_Position_7", 0));
        spinner8.setSelection(prefs.getInt("Senario" + senarioNumber + "_Position_8", 0));
        spinner9.setSelection(prefs.getInt("Senario" + senarioNumber + "_Position_9", 0));
        spinner10.setSelection(prefs.getInt("Senario" + senarioNumber + "_Position_10", 0));
    }

    /**
     * Installs the rules for check3 and check9 and gives each spinner its option array. The item
     * listeners do nothing, because selections are read only when saving.
     */
    public void setupListeners() {
        check3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Row 3 may be checked only when "CodeRemote" has exactly five characters, e.g.
                // "12345". The default "0" has one character, so the box unchecks itself and a
                // toast appears.
                if (check3.isChecked() && prefs.getString("CodeRemote", "0").length() != 5) {
                    check3.setChecked(false);
                    Toast.makeText(SenarioEdit.this, "\u062e\u0637\u0627: \u0627\u0628\u062a\u062f\u0627 \u0628\u0631\u0627\u06cc \u0631\u06cc\u0645\u0648\u062a \u06a9\u062f \u062a\u0639\u0631\u06cc\u0641 \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Keeps the extra area in step with check9 on every change, including the programmatic one
        // made by loadState.
        check9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (check9.isChecked()) {
                    addSenarioLayout.setVisibility(View.VISIBLE);
                }
                if (!check9.isChecked()) {
                    addSenarioLayout.setVisibility(View.GONE);
                }
            }
        });

        // The same frame_spinner layout is used for the closed spinner and its dropdown rows; the
        // remaining nine spinners are set up the same way with their own arrays.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.frame_spinner, senario1Options);
        arrayAdapter.setDropDownViewResource(R.layout.frame_spinner);
        spinner1.setAdapter(arrayAdapter);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, R.layout.frame_spinner, senario2Options);
        arrayAdapter2.setDropDownViewResource(R.layout.frame_spinner);
        spinner2.setAdapter(arrayAdapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayAdapter arrayAdapter3 = new ArrayAdapter(this, R.layout.frame_spinner, senario3Options);
        arrayAdapter3.setDropDownViewResource(R.layout.frame_spinner);
        spinner3.setAdapter(arrayAdapter3);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Row 4 shares the five-entry shape of row 10, although save treats only positions 1 and
        // 2.
        ArrayAdapter arrayAdapter4 = new ArrayAdapter(this, R.layout.frame_spinner, senario4Options);
        arrayAdapter4.setDropDownViewResource(R.layout.frame_spinner);
        spinner4.setAdapter(arrayAdapter4);
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayAdapter arrayAdapter5 = new ArrayAdapter(this, R.layout.frame_spinner, senario5Options);
        arrayAdapter5.setDropDownViewResource(R.layout.frame_spinner);
        spinner5.setAdapter(arrayAdapter5);
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayAdapter arrayAdapter6 = new ArrayAdapter(this, R.layout.frame_spinner, senario6Options);
        arrayAdapter6.setDropDownViewResource(R.layout.frame_spinner);
        spinner6.setAdapter(arrayAdapter6);
        spinner6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayAdapter arrayAdapter7 = new ArrayAdapter(this, R.layout.frame_spinner, senario7Options);
        arrayAdapter7.setDropDownViewResource(R.layout.frame_spinner);
        spinner7.setAdapter(arrayAdapter7);
        spinner7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayAdapter arrayAdapter8 = new ArrayAdapter(this, R.layout.frame_spinner, senario8Options);
        arrayAdapter8.setDropDownViewResource(R.layout.frame_spinner);
        spinner8.setAdapter(arrayAdapter8);
        spinner8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Row 9's spinner offers the placeholder and two options; save maps position 1 to the
        // stored message and position 2 to "S1:E/".
        ArrayAdapter arrayAdapter9 = new ArrayAdapter(this, R.layout.frame_spinner, senario9Options);
        arrayAdapter9.setDropDownViewResource(R.layout.frame_spinner);
        spinner9.setAdapter(arrayAdapter9);
        spinner9.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Last row, set up like the others; its selection is read only in btn_save_senario.
        ArrayAdapter arrayAdapter10 = new ArrayAdapter(this, R.layout.frame_spinner, senario10Options);
        arrayAdapter10.setDropDownViewResource(R.layout.frame_spinner);
        spinner10.setAdapter(arrayAdapter10);
        spinner10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
