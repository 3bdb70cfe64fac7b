/*
 * Lets the user type a label for each of 99 remotes and keeps those labels in a per-user
 * SharedPreferences file. onCreate picks a theme from the stored language and inflates the layout.
 * It then opens the preference file named by the "user" entry in "MyPref_user", binds the 99
 * EditText fields and fills each one from its key "nameremoteN". btn_save copies every field back
 * under the same keys and closes the screen, while btn_back closes it without writing anything.
 * The fields and prefs are set only in onCreate, so both handlers rely on it having run first.
 */
package com.ixrotor.IFPanel_9;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen for editing remote labels. Field remoteNameN is bound to the view with id text_Remote_N
 * and to the preference key "nameremoteN", with N running from 1 to 99. Adding or removing a
 * remote means editing the field list, both handlers and the layout so that these three stay in
 * step.
 */
public class RemoteNameActivity extends AppCompatActivity {

    /**
     * The 99 input boxes stay null until onCreate binds them. Any later use, including btn_save,
     * assumes onCreate has already bound every one of them.
     */
    EditText remoteName1;
    EditText remoteName2;
    EditText remoteName3;
    EditText remoteName4;
    EditText remoteName5;
    EditText remoteName6;
    EditText remoteName7;
    EditText remoteName8;
    EditText remoteName9;
    EditText remoteName10;
    EditText remoteName11;
    EditText remoteName12;
    EditText remoteName13;
    EditText remoteName14;
    EditText remoteName15;
    EditText remoteName16;
    EditText remoteName17;
    EditText remoteName18;
    EditText remoteName19;
    EditText remoteName20;
    EditText remoteName21;
    EditText remoteName22;
    EditText remoteName23;
    EditText remoteName24;
    EditText remoteName25;
    EditText remoteName26;
    EditText remoteName27;
    EditText remoteName28;
    EditText remoteName29;
    EditText remoteName30;
    EditText remoteName31;
    EditText remoteName32;
    EditText remoteName33;
    EditText remoteName34;
    EditText remoteName35;
    EditText remoteName36;
    EditText remoteName37;
    EditText remoteName38;
    EditText remoteName39;
    EditText remoteName40;
    EditText remoteName41;
    EditText remoteName42;
    EditText remoteName43;
    EditText remoteName44;
    EditText remoteName45;
    EditText remoteName46;
    EditText remoteName47;
    EditText remoteName48;
    EditText remoteName49;
    /**
     * The numbering is continuous from 1 to 99. The number in each field name matches the number
     * in its view id and in its preference key.
     */
    EditText remoteName50;
    EditText remoteName51;
    EditText remoteName52;
    EditText remoteName53;
    EditText remoteName54;
    EditText remoteName55;
    EditText remoteName56;
    EditText remoteName57;
    EditText remoteName58;
    EditText remoteName59;
    EditText remoteName60;
    EditText remoteName61;
    EditText remoteName62;
    EditText remoteName63;
    EditText remoteName64;
    EditText remoteName65;
    EditText remoteName66;
    EditText remoteName67;
    EditText remoteName68;
    EditText remoteName69;
    EditText remoteName70;
    EditText remoteName71;
    EditText remoteName72;
    EditText remoteName73;
    EditText remoteName74;
    EditText remoteName75;
    EditText remoteName76;
    EditText remoteName77;
    EditText remoteName78;
    EditText remoteName79;
    EditText remoteName80;
    EditText remoteName81;
    EditText remoteName82;
    EditText remoteName83;
    EditText remoteName84;
    EditText remoteName85;
    EditText remoteName86;
    EditText remoteName87;
    EditText remoteName88;
    EditText remoteName89;
    EditText remoteName90;
    EditText remoteName91;
    EditText remoteName92;
    EditText remoteName93;
    EditText remoteName94;
    EditText remoteName95;
    EditText remoteName96;
    EditText remoteName97;
    EditText remoteName98;
    EditText remoteName99;
    /**
     * Language code read from "MyPref_user". It is kept as a field but is only consulted inside
     * onCreate to choose the theme.
     */
    String language;

    /**
     * Preference file belonging to the current user, whose file name is that user's name. onCreate
     * assigns it before any field is filled, and btn_save writes through it, so a save always
     * lands in the file of the user who was active when the screen opened.
     */
    SharedPreferences prefs;

    /**
     * Has the public void method(View) shape that Android requires for an onClick handler named in
     * a layout. It closes the screen and leaves the stored labels untouched, so any unsaved typing
     * is lost.
     */
    public void btn_back(View view) {
        // Only the in-memory text in the boxes is dropped here. Nothing is written to preferences
        // on this path.
        finish();
    }

    /**
     * Saves all 99 boxes in one editor and then closes the screen. Every key is written on every
     * save, including boxes that were never touched. A cleared box is stored as "", which is the
     * same as the read default in onCreate, so it reappears as blank on the next visit.
     */
    public void btn_save(View view) {

        // A single editor gathers all 99 puts. Other readers of prefs do not see the changes until
        // apply() runs below.
        SharedPreferences.Editor editor = prefs.edit();

        // Each key is built as "nameremote" followed by the box number, the same form that
        // onCreate reads. For example, text typed into box 7 is stored under "nameremote7" in the
        // current user's file.
        editor.putString("nameremote1", remoteName1.getText().toString());
        editor.putString("nameremote2", remoteName2.getText().toString());
        editor.putString("nameremote3", remoteName3.getText().toString());
        editor.putString("nameremote4", remoteName4.getText().toString());
        editor.putString("nameremote5", remoteName5.getText().toString());
        editor.putString("nameremote6", remoteName6.getText().toString());
        editor.putString("nameremote7", remoteName7.getText().toString());
        editor.putString("nameremote8", remoteName8.getText().toString());
        editor.putString("nameremote9", remoteName9.getText().toString());
        // getText() reads whatever the box holds at the moment of the tap. There is no trimming or
        // length check, so the text is stored exactly as typed, including spaces and an empty
        // value.
        editor.putString("nameremote10", remoteName10.getText().toString());
        editor.putString("nameremote11", remoteName11.getText().toString());
        editor.putString("nameremote12", remoteName12.getText().toString());
        editor.putString("nameremote13", remoteName13.getText().toString());
        editor.putString("nameremote14", remoteName14.getText().toString());
        editor.putString("nameremote15", remoteName15.getText().toString());
        editor.putString("nameremote16", remoteName16.getText().toString());
        editor.putString("nameremote17", remoteName17.getText().toString());
        editor.putString("nameremote18", remoteName18.getText().toString());
        editor.putString("nameremote19", remoteName19.getText().toString());
        editor.putString("nameremote20", remoteName20.getText().toString());
        editor.putString("nameremote21", remoteName21.getText().toString());
        editor.putString("nameremote22", remoteName22.getText().toString());
        editor.putString("nameremote23", remoteName23.getText().toString());
        editor.putString("nameremote24", remoteName24.getText().toString());
        editor.putString("nameremote25", remoteName25.getText().toString());
        editor.putString("nameremote26", remoteName26.getText().toString());
        editor.putString("nameremote27", remoteName27.getText().toString());
        editor.putString("nameremote28", remoteName28.getText().toString());
        editor.putString("nameremote29", remoteName29.getText().toString());
        editor.putString("nameremote30", remoteName30.getText().toString());
        editor.putString("nameremote31", remoteName31.getText().toString());
        editor.putString("nameremote32", remoteName32.getText().toString());
        editor.putString("nameremote33", remoteName33.getText().toString());
        editor.putString("nameremote34", remoteName34.getText().toString());
        editor.putString("nameremote35", remoteName35.getText().toString());
        editor.putString("nameremote36", remoteName36.getText().toString());
        editor.putString("nameremote37", remoteName37.getText().toString());
        editor.putString("nameremote38", remoteName38.getText().toString());
        editor.putString("nameremote39", remoteName39.getText().toString());
        editor.putString("nameremote40", remoteName40.getText().toString());
        editor.putString("nameremote41", remoteName41.getText().toString());
        editor.putString("nameremote42", remoteName42.getText().toString());
        editor.putString("nameremote43", remoteName43.getText().toString());
        editor.putString("nameremote44", remoteName44.getText().toString());
        editor.putString("nameremote45", remoteName45.getText().toString());
        editor.putString("nameremote46", remoteName46.getText().toString());
        editor.putString("nameremote47", remoteName47.getText().toString());
        editor.putString("nameremote48", remoteName48.getText().toString());
        editor.putString("nameremote49", remoteName49.getText().toString());
        editor.putString("nameremote50", remoteName50.getText().toString());
        editor.putString("nameremote51", remoteName51.getText().toString());
        editor.putString("nameremote52", remoteName52.getText().toString());
        editor.putString("nameremote53", remoteName53.getText().toString());
        editor.putString("nameremote54", remoteName54.getText().toString());
        editor.putString("nameremote55", remoteName55.getText().toString());
        editor.putString("nameremote56", remoteName56.getText().toString());
        editor.putString("nameremote57", remoteName57.getText().toString());
        editor.putString("nameremote58", remoteName58.getText().toString());
        editor.putString("nameremote59", remoteName59.getText().toString());
        editor.putString("nameremote60", remoteName60.getText().toString());
        editor.putString("nameremote61", remoteName61.getText().toString());
        editor.putString("nameremote62", remoteName62.getText().toString());
        editor.putString("nameremote63", remoteName63.getText().toString());
        editor.putString("nameremote64", remoteName64.getText().toString());
        editor.putString("nameremote65", remoteName65.getText().toString());
        editor.putString("nameremote66", remoteName66.getText().toString());
        editor.putString("nameremote67", remoteName67.getText().toString());
        editor.putString("nameremote68", remoteName68.getText().toString());
        editor.putString("nameremote69", remoteName69.getText().toString());
        editor.putString("nameremote70", remoteName70.getText().toString());
        editor.putString("nameremote71", remoteName71.getText().toString());
        editor.putString("nameremote72", remoteName72.getText().toString());
        editor.putString("nameremote73", remoteName73.getText().toString());
        editor.putString("nameremote74", remoteName74.getText().toString());
        editor.putString("nameremote75", remoteName75.getText().toString());
        editor.putString("nameremote76", remoteName76.getText().toString());
        editor.putString("nameremote77", remoteName77.getText().toString());
        editor.putString("nameremote78", remoteName78.getText().toString());
        editor.putString("nameremote79", remoteName79.getText().toString());
        editor.putString("nameremote80", remoteName80.getText().toString());
        editor.putString("nameremote81", remoteName81.getText().toString());
        editor.putString("nameremote82", remoteName82.getText().toString());
        editor.putString("nameremote83", remoteName83.getText().toString());
        editor.putString("nameremote84", remoteName84.getText().toString());
        editor.putString("nameremote85", remoteName85.getText().toString());
        editor.putString("nameremote86", remoteName86.getText().toString());
        editor.putString("nameremote87", remoteName87.getText().toString());
        editor.putString("nameremote88", remoteName88.getText().toString());
        editor.putString("nameremote89", remoteName89.getText().toString());
        editor.putString("nameremote90", remoteName90.getText().toString());
        editor.putString("nameremote91", remoteName91.getText().toString());
        editor.putString("nameremote92", remoteName92.getText().toString());
        editor.putString("nameremote93", remoteName93.getText().toString());
        editor.putString("nameremote94", remoteName94.getText().toString());
        editor.putString("nameremote95", remoteName95.getText().toString());
        editor.putString("nameremote96", remoteName96.getText().toString());
        editor.putString("nameremote97", remoteName97.getText().toString());
        editor.putString("nameremote98", remoteName98.getText().toString());
        // The last key is "nameremote99". Nothing is written beyond 99, and any extra keys already
        // in the file are left untouched.
        editor.putString("nameremote99", remoteName99.getText().toString());


        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background. Code that reads prefs right after this point already sees the new labels,
        // even before the disk write finishes.
        editor.apply();

        // The activity closes only after apply() has run, so the screen it returns to can read the
        // new values straight away.
        finish();
    }

    /**
     * Startup order matters here. The theme is chosen before the layout is inflated, the user's
     * file is opened before the boxes are filled, and every view is bound before setText is called
     * on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass has to run first to set up the AppCompat activity state.
        super.onCreate(savedInstanceState);

        // "MyPref_user" is a shared settings file holding at least the "language" and "user"
        // entries that this screen reads.
        SharedPreferences get_lang = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        // When no language has been stored, the value defaults to "fa", which matches neither
        // check below, so the theme the activity already has is kept.
        language = get_lang.getString("language", "fa");
        // Only "en" and "ar" switch theme, and they are checked separately. Any other stored
        // value, including the "fa" default, falls through without changing anything.
        if (language.equals("en")) {
            setTheme(R.style.AppTheme_en);
        }
        // Because the two codes are distinct, at most one of these setTheme calls runs on any
        // given start.
        if (language.equals("ar")) {
            setTheme(R.style.AppTheme_ar);
        }

        // setTheme must come before this call, because views inflated here take their attributes
        // from the theme that is active at inflation time.
        setContentView(R.layout.remote_name_fullscreen);

        // This reads the same "MyPref_user" file a second time, now to find out which user is
        // active.
        SharedPreferences prefs2 = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        // Falls back to "user1" when no user has been stored, so a fresh install reads and writes
        // a file named "user1".
        String username = prefs2.getString("user", "user1");
        // The user name itself is used as the preference file name, so each user keeps a separate
        // set of labels. For example, with user set to "user2", box 7 loads "nameremote7" from the
        // file "user2".
        prefs = getSharedPreferences(username, MODE_PRIVATE);

        ScrollView scrollView = findViewById(R.id.sss);

        // findViewById returns null when the inflated layout has no view with that id. The layout
        // must therefore contain every id from text_Remote_1 to text_Remote_99, or the setText
        // calls below will throw.
        remoteName1 = findViewById(R.id.text_Remote_1);
        remoteName2 = findViewById(R.id.text_Remote_2);
        remoteName3 = findViewById(R.id.text_Remote_3);
        remoteName4 = findViewById(R.id.text_Remote_4);
        remoteName5 = findViewById(R.id.text_Remote_5);
        remoteName6 = findViewById(R.id.text_Remote_6);
        remoteName7 = findViewById(R.id.text_Remote_7);
        remoteName8 = findViewById(R.id.text_Remote_8);
        remoteName9 = findViewById(R.id.text_Remote_9);
        remoteName10 = findViewById(R.id.text_Remote_10);
        remoteName11 = findViewById(R.id.text_Remote_11);
        remoteName12 = findViewById(R.id.text_Remote_12);
        remoteName13 = findViewById(R.id.text_Remote_13);
        remoteName14 = findViewById(R.id.text_Remote_14);
        remoteName15 = findViewById(R.id.text_Remote_15);
        remoteName16 = findViewById(R.id.text_Remote_16);
        remoteName17 = findViewById(R.id.text_Remote_17);
        remoteName18 = findViewById(R.id.text_Remote_18);
        remoteName19 = findViewById(R.id.text_Remote_19);
        remoteName20 = findViewById(R.id.text_Remote_20);
        remoteName21 = findViewById(R.id.text_Remote_21);
        remoteName22 = findViewById(R.id.text_Remote_22);
        remoteName23 = findViewById(R.id.text_Remote_23);
        remoteName24 = findViewById(R.id.text_Remote_24);
        remoteName25 = findViewById(R.id.text_Remote_25);
        remoteName26 = findViewById(R.id.text_Remote_26);
        remoteName27 = findViewById(R.id.text_Remote_27);
        remoteName28 = findViewById(R.id.text_Remote_28);
        remoteName29 = findViewById(R.id.text_Remote_29);
        remoteName30 = findViewById(R.id.text_Remote_30);
        remoteName30 = findViewById(R.id.text_Remote_30);
        remoteName31 = findViewById(R.id.text_Remote_31);
        remoteName32 = findViewById(R.id.text_Remote_32);
        remoteName33 = findViewById(R.id.text_Remote_33);
        remoteName34 = findViewById(R.id.text_Remote_34);
        remoteName35 = findViewById(R.id.text_Remote_35);
        remoteName36 = findViewById(R.id.text_Remote_36);
        remoteName37 = findViewById(R.id.text_Remote_37);
        remoteName38 = findViewById(R.id.text_Remote_38);
        remoteName39 = findViewById(R.id.text_Remote_39);
        remoteName40 = findViewById(R.id.text_Remote_40);
        remoteName41 = findViewById(R.id.text_Remote_41);
        remoteName42 = findViewById(R.id.text_Remote_42);
        remoteName43 = findViewById(R.id.text_Remote_43);
        remoteName44 = findViewById(R.id.text_Remote_44);
        remoteName45 = findViewById(R.id.text_Remote_45);
        remoteName46 = findViewById(R.id.text_Remote_46);
        remoteName47 = findViewById(R.id.text_Remote_47);
        remoteName48 = findViewById(R.id.text_Remote_48);
        remoteName49 = findViewById(R.id.text_Remote_49);
        remoteName50 = findViewById(R.id.text_Remote_50);
        remoteName51 = findViewById(R.id.text_Remote_51);
        remoteName52 = findViewById(R.id.text_Remote_52);
        remoteName53 = findViewById(R.id.text_Remote_53);
        remoteName54 = findViewById(R.id.text_Remote_54);
        remoteName55 = findViewById(R.id.text_Remote_55);
        remoteName56 = findViewById(R.id.text_Remote_56);
        remoteName57 = findViewById(R.id.text_Remote_57);
        remoteName58 = findViewById(R.id.text_Remote_58);
        remoteName59 = findViewById(R.id.text_Remote_59);
        remoteName60 = findViewById(R.id.text_Remote_60);
        remoteName61 = findViewById(R.id.text_Remote_61);
        remoteName62 = findViewById(R.id.text_Remote_62);
        remoteName63 = findViewById(R.id.text_Remote_63);
        remoteName64 = findViewById(R.id.text_Remote_64);
        remoteName65 = findViewById(R.id.text_Remote_65);
        remoteName66 = findViewById(R.id.text_Remote_66);
        remoteName67 = findViewById(R.id.text_Remote_67);
        remoteName68 = findViewById(R.id.text_Remote_68);
        remoteName69 = findViewById(R.id.text_Remote_69);
        remoteName70 = findViewById(R.id.text_Remote_70);
        remoteName71 = findViewById(R.id.text_Remote_71);
        remoteName72 = findViewById(R.id.text_Remote_72);
        remoteName73 = findViewById(R.id.text_Remote_73);
        remoteName74 = findViewById(R.id.text_Remote_74);
        remoteName75 = findViewById(R.id.text_Remote_75);
        remoteName76 = findViewById(R.id.text_Remote_76);
        remoteName77 = findViewById(R.id.text_Remote_77);
        remoteName78 = findViewById(R.id.text_Remote_78);
        remoteName79 = findViewById(R.id.text_Remote_79);
        remoteName80 = findViewById(R.id.text_Remote_80);
        remoteName81 = findViewById(R.id.text_Remote_81);
        remoteName82 = findViewById(R.id.text_Remote_82);
        remoteName83 = findViewById(R.id.text_Remote_83);
        remoteName84 = findViewById(R.id.text_Remote_84);
        remoteName85 = findViewById(R.id.text_Remote_85);
        remoteName86 = findViewById(R.id.text_Remote_86);
        remoteName87 = findViewById(R.id.text_Remote_87);
        remoteName88 = findViewById(R.id.text_Remote_88);
        remoteName89 = findViewById(R.id.text_Remote_89);
        remoteName90 = findViewById(R.id.text_Remote_90);
        remoteName91 = findViewById(R.id.text_Remote_91);
        remoteName92 = findViewById(R.id.text_Remote_92);
        remoteName93 = findViewById(R.id.text_Remote_93);
        remoteName94 = findViewById(R.id.text_Remote_94);
        remoteName95 = findViewById(R.id.text_Remote_95);
        remoteName96 = findViewById(R.id.text_Remote_96);
        remoteName97 = findViewById(R.id.text_Remote_97);
        remoteName98 = findViewById(R.id.text_Remote_98);
        // After this step all 99 fields are bound, which both the filling below and btn_save need.
        remoteName99 = findViewById(R.id.text_Remote_99);



        // A missing key returns "", so on first use, or for a user who has never saved, every box
        // starts out empty. Values stored by btn_save come back exactly as they were saved.
        remoteName1.setText(prefs.getString("nameremote1", ""));
        remoteName2.setText(prefs.getString("nameremote2", ""));
        remoteName3.setText(prefs.getString("nameremote3", ""));
        remoteName4.setText(prefs.getString("nameremote4", ""));
        remoteName5.setText(prefs.getString("nameremote5", ""));
        remoteName6.setText(prefs.getString("nameremote6", ""));
        remoteName7.setText(prefs.getString("nameremote7", ""));
        remoteName8.setText(prefs.getString("nameremote8", ""));
        remoteName9.setText(prefs.getString("nameremote9", ""));
        remoteName10.setText(prefs.getString("nameremote10", ""));
        remoteName11.setText(prefs.getString("nameremote11", ""));
        remoteName12.setText(prefs.getString("nameremote12", ""));
        remoteName13.setText(prefs.getString("nameremote13", ""));
        remoteName14.setText(prefs.getString("nameremote14", ""));
        remoteName15.setText(prefs.getString("nameremote15", ""));
        remoteName16.setText(prefs.getString("nameremote16", ""));
        remoteName17.setText(prefs.getString("nameremote17", ""));
        remoteName18.setText(prefs.getString("nameremote18", ""));
        remoteName19.setText(prefs.getString("nameremote19", ""));
        remoteName20.setText(prefs.getString("nameremote20", ""));
        remoteName21.setText(prefs.getString("nameremote21", ""));
        remoteName22.setText(prefs.getString("nameremote22", ""));
        remoteName23.setText(prefs.getString("nameremote23", ""));
        remoteName24.setText(prefs.getString("nameremote24", ""));
        remoteName25.setText(prefs.getString("nameremote25", ""));
        remoteName26.setText(prefs.getString("nameremote26", ""));
        remoteName27.setText(prefs.getString("nameremote27", ""));
        remoteName28.setText(prefs.getString("nameremote28", ""));
        remoteName29.setText(prefs.getString("nameremote29", ""));
        remoteName30.setText(prefs.getString("nameremote30", ""));
        remoteName31.setText(prefs.getString("nameremote31", ""));
        remoteName32.setText(prefs.getString("nameremote32", ""));
        remoteName33.setText(prefs.getString("nameremote33", ""));
        remoteName34.setText(prefs.getString("nameremote34", ""));
        remoteName35.setText(prefs.getString("nameremote35", ""));
        remoteName36.setText(prefs.getString("nameremote36", ""));
        remoteName37.setText(prefs.getString("nameremote37", ""));
        remoteName38.setText(prefs.getString("nameremote38", ""));
        remoteName39.setText(prefs.getString("nameremote39", ""));
        remoteName40.setText(prefs.getString("nameremote40", ""));
        remoteName41.setText(prefs.getString("nameremote41", ""));
        remoteName42.setText(prefs.getString("nameremote42", ""));
        remoteName43.setText(prefs.getString("nameremote43", ""));
        remoteName44.setText(prefs.getString("nameremote44", ""));
        remoteName45.setText(prefs.getString("nameremote45", ""));
        remoteName46.setText(prefs.getString("nameremote46", ""));
        remoteName47.setText(prefs.getString("nameremote47", ""));
        remoteName48.setText(prefs.getString("nameremote48", ""));
        remoteName49.setText(prefs.getString("nameremote49", ""));
        remoteName50.setText(prefs.getString("nameremote50", ""));
        remoteName51.setText(prefs.getString("nameremote51", ""));
        remoteName52.setText(prefs.getString("nameremote52", ""));
        remoteName53.setText(prefs.getString("nameremote53", ""));
        remoteName54.setText(prefs.getString("nameremote54", ""));
        remoteName55.setText(prefs.getString("nameremote55", ""));
        remoteName56.setText(prefs.getString("nameremote56", ""));
        remoteName57.setText(prefs.getString("nameremote57", ""));
        remoteName58.setText(prefs.getString("nameremote58", ""));
        remoteName59.setText(prefs.getString("nameremote59", ""));
        remoteName60.setText(prefs.getString("nameremote60", ""));
        remoteName61.setText(prefs.getString("nameremote61", ""));
        remoteName62.setText(prefs.getString("nameremote62", ""));
        remoteName63.setText(prefs.getString("nameremote63", ""));
        remoteName64.setText(prefs.getString("nameremote64", ""));
        remoteName65.setText(prefs.getString("nameremote65", ""));
        remoteName66.setText(prefs.getString("nameremote66", ""));
        remoteName67.setText(prefs.getString("nameremote67", ""));
        remoteName68.setText(prefs.getString("nameremote68", ""));
        remoteName69.setText(prefs.getString("nameremote69", ""));
        remoteName70.setText(prefs.getString("nameremote70", ""));
        remoteName71.setText(prefs.getString("nameremote71", ""));
        remoteName72.setText(prefs.getString("nameremote72", ""));
        remoteName73.setText(prefs.getString("nameremote73", ""));
        remoteName74.setText(prefs.getString("nameremote74", ""));
        remoteName75.setText(prefs.getString("nameremote75", ""));
        remoteName76.setText(prefs.getString("nameremote76", ""));
        remoteName77.setText(prefs.getString("nameremote77", ""));
        remoteName78.setText(prefs.getString("nameremote78", ""));
        remoteName79.setText(prefs.getString("nameremote79", ""));
        remoteName80.setText(prefs.getString("nameremote80", ""));
        remoteName81.setText(prefs.getString("nameremote81", ""));
        remoteName82.setText(prefs.getString("nameremote82", ""));
        remoteName83.setText(prefs.getString("nameremote83", ""));
        remoteName84.setText(prefs.getString("nameremote84", ""));
        remoteName85.setText(prefs.getString("nameremote85", ""));
        remoteName86.setText(prefs.getString("nameremote86", ""));
        remoteName87.setText(prefs.getString("nameremote87", ""));
        remoteName88.setText(prefs.getString("nameremote88", ""));
        remoteName89.setText(prefs.getString("nameremote89", ""));
        remoteName90.setText(prefs.getString("nameremote90", ""));
        remoteName91.setText(prefs.getString("nameremote91", ""));
        remoteName92.setText(prefs.getString("nameremote92", ""));
        remoteName93.setText(prefs.getString("nameremote93", ""));
        remoteName94.setText(prefs.getString("nameremote94", ""));
        remoteName95.setText(prefs.getString("nameremote95", ""));
        remoteName96.setText(prefs.getString("nameremote96", ""));
        remoteName97.setText(prefs.getString("nameremote97", ""));
        remoteName98.setText(prefs.getString("nameremote98", ""));
        // Filling ends at box 99, matching the range that btn_save writes.
        remoteName99.setText(prefs.getString("nameremote99", ""));




    }

}
