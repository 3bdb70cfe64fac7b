/*
 * Stores the chosen interface language in "MyPref_user" and then moves on to the next screen.
 * openNextScreen picks that screen from values onCreate read from the same preferences. A stored
 * pattern leads to PatternActivity; otherwise any filled user slot from user2 to user8 leads to
 * UserSelectActivity; otherwise MainActivity opens. The new language takes effect in screens
 * created afterwards, since screens such as MainActivity read "language" in their onCreate.
 */
package com.ixrotor.IFPanel_9;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class LanguageActivity extends AppCompatActivity {

    SharedPreferences prefs;
    /**
     * Empty strings mean unset; onCreate fills these, so the buttons rely on onCreate having run.
     */
    String patternPass, userSlot2, userSlot3, userSlot4, userSlot5,userSlot6, userSlot7, userSlot8;
    String language;

    //===============================================================================
    public void btn_fa(View view) {
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.putString("language", "fa");
        prefsEditor.apply();
        openNextScreen();
    }

    public void btn_en(View view) {
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.putString("language", "en");
        prefsEditor.apply();
        openNextScreen();
    }

    public void btn_ar(View view) {
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.putString("language", "ar");
        prefsEditor.apply();
        openNextScreen();
    }

    //===============================================================================
    public void openNextScreen() {
        // Finishing first keeps this screen out of the back stack once the next one starts, so
        // back does not return to the language choice.
        this.finish();
        Intent intent;
        // The pattern check wins over the user slots, and only user2 through user8 are tested, so
        // with all of those empty MainActivity opens whatever user1 holds.
        if (!patternPass.equals("")) {
            intent = new Intent(LanguageActivity.this, PatternActivity.class);
        } else if (!userSlot2.equals("") || !userSlot3.equals("") || !userSlot4.equals("") || !userSlot5.equals("") || !userSlot6.equals("") || !userSlot7.equals("") || !userSlot8.equals("")) {

            intent = new Intent(LanguageActivity.this, UserSelectActivity.class);
        } else {
            intent = new Intent(LanguageActivity.this, MainActivity.class);
        }
        startActivity(intent);
    }

    //===============================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences objectPrefs = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = objectPrefs.getString("language", "fa");
        if(language.equals("en")){ setTheme(R.style.AppTheme_en);}
        if(language.equals("ar")){ setTheme(R.style.AppTheme_ar);}
        setContentView(R.layout.language);

        prefs = getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
        patternPass = prefs.getString("PatternPass", "");
        prefs.getString("language", "");
        prefs.getString("user1", "");
        userSlot2 = prefs.getString("user2", "");
        userSlot3 = prefs.getString("user3", "");
        userSlot4 = prefs.getString("user4", "");
        userSlot5 = prefs.getString("user5", "");
        userSlot6 = prefs.getString("user6", "");
        userSlot7 = prefs.getString("user7", "");
        userSlot8 = prefs.getString("user8", "");


    }
    //===============================================================================
}
