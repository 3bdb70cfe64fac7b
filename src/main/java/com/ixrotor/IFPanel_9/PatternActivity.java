/*
 * Works as the lock screen. The drawn pattern is compared with "PatternPass" in "MyPref_user", or
 * with "012345" when none is stored. On a match the screen closes and opens MainActivity if the
 * user2 to user8 names are all empty, or UserSelectActivity if any of them is set. On a mismatch
 * the view is marked wrong, a toast is shown, and the screen stays open for another try.
 */
package com.ixrotor.IFPanel_9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

public class PatternActivity extends AppCompatActivity {



    /**
     * These are loaded once in onCreate, so preference changes made while this screen is open are
     * not seen.
     */
    String language, user2Name, user3Name, user4Name, user5Name, user6Name, user7Name, user8Name, storedPattern;
    SharedPreferences prefs;
    PatternLockView patternView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sp = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = sp.getString("language", "fa");
        if (language.equals("en")) setTheme(R.style.AppTheme_en);
        if (language.equals("ar")) setTheme(R.style.AppTheme_ar);

        setContentView(R.layout.pattern_fullscreen);

        prefs = getSharedPreferences("MyPref_user", MODE_PRIVATE);

        // PatternChange2Activity writes a newly confirmed pattern to this same key in the same
        // file.
        storedPattern =prefs.getString("PatternPass", "012345");   // password in string format


        String user1Name = prefs.getString("user1", "");
        user2Name = prefs.getString("user2", "");
        user3Name = prefs.getString("user3", "");
        user4Name = prefs.getString("user4", "");
        user5Name = prefs.getString("user5", "");
        user6Name = prefs.getString("user6", "");
        user7Name = prefs.getString("user7", "");
        user8Name = prefs.getString("user8", "");


        patternView = (PatternLockView) findViewById(R.id.patternView);

        patternView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onComplete(List list) {

                PatternLockUtils.patternToString(patternView, list);
                // The library's string form of the drawn dots is compared with the stored string,
                // ignoring case.
                if (PatternLockUtils.patternToString(patternView, list).equalsIgnoreCase(storedPattern)) {
                    patternView.setViewMode(PatternLockView.PatternViewMode.CORRECT);

                    // Only user2 to user8 are checked, and a missing key reads as "". So a single
                    // user, or none, goes straight to MainActivity.
                    if (user2Name.equals("")&user3Name.equals("")&user4Name.equals("")&user5Name.equals("")&user6Name.equals("")&user7Name.equals("")&user8Name.equals("")) {
                        // finish only marks this screen to close, so the next activity still
                        // starts, and Back will not return to the lock screen.
                        finish();
                        Intent intent = new Intent(PatternActivity.this, MainActivity.class);
                        startActivity(intent);


                    }else {
                        finish();
                        Intent intent = new Intent(PatternActivity.this, UserSelectActivity.class);
                        startActivity(intent);
                    }

                } else {
                    patternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    Toast.makeText(PatternActivity.this, "پسورد اشتباه است", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCleared() {
            }

            @Override
            public void onProgress(List list) {
            }
        });


    }
}
