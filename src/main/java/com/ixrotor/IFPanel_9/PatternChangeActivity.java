/*
 * First step of changing the pattern: it asks for the current one. A drawing that matches
 * "PatternPass" closes this screen and opens PatternChange1Activity. A mismatch marks the view
 * wrong and shows a toast, leaving the screen open to try again. The back button closes it without
 * going further.
 */
package com.ixrotor.IFPanel_9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

public class PatternChangeActivity extends AppCompatActivity {

    String storedPattern,language;
    SharedPreferences prefs;

    PatternLockView patternView;

    public void btn_pattern_back0(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sp = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = sp.getString("language", "fa");
        if (language.equals("en")) setTheme(R.style.AppTheme_en);
        if (language.equals("ar")) setTheme(R.style.AppTheme_ar);

        setContentView(R.layout.pattern_change_fullscreen);

        prefs=getSharedPreferences("MyPref_user", MODE_PRIVATE);
        // Read once when the screen is created. This is the same key that PatternChange2Activity
        // overwrites at the end of the change.
        storedPattern =prefs.getString("PatternPass", "");   // password in string format


        patternView = (PatternLockView) findViewById(R.id.patternView);

        patternView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onComplete(List list) {

                PatternLockUtils.patternToString(patternView, list);
                // The drawing is turned into the library's string form and compared with the
                // stored string, ignoring case, as the lock screen does.
                if (PatternLockUtils.patternToString(patternView, list).equalsIgnoreCase(storedPattern)) {
                    patternView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                    // This screen closes before the next step opens, so Back from
                    // PatternChange1Activity does not return to the check for the current pattern.
                    finish();
                    Intent intent = new Intent(PatternChangeActivity.this, PatternChange1Activity.class);
                    startActivity(intent);
                } else {
                    patternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    Toast.makeText(PatternChangeActivity.this, "پسورد اشتباه است", Toast.LENGTH_LONG).show();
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
