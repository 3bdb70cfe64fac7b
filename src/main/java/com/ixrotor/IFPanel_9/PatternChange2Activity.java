/*
 * Last step of changing the pattern. Each completed drawing sets confirmed to whether it matches
 * "PatternNew", as saved by PatternChange1Activity. Save writes that pattern to "PatternPass" and
 * closes only when the latest drawing matched. Back closes without changing anything.
 */
package com.ixrotor.IFPanel_9;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

public class PatternChange2Activity extends AppCompatActivity {

    String newPattern,language;
    SharedPreferences prefs;
    /**
     * False at start. It reflects only the most recent drawing, so a match followed by a mismatch
     * blocks saving.
     */
    boolean confirmed;

    PatternLockView patternView;

    public void btn_pattern_back2(View v) {
        finish();
    }

    public void btn_pattern_save2(View v) {
        // Only a redraw that matched newPattern is saved; otherwise save shows the error again.
        if (!confirmed) {
            Toast.makeText(this, "تکرار پسورد اشتباه است", Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences.Editor ed = prefs.edit();
        // This is the key that PatternActivity and PatternChangeActivity compare drawings against.
        // "PatternNew" is left in place after saving.
        ed.putString("PatternPass",newPattern);
        ed.apply();

        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sp = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = sp.getString("language", "fa");
        if (language.equals("en")) setTheme(R.style.AppTheme_en);
        if (language.equals("ar")) setTheme(R.style.AppTheme_ar);

        setContentView(R.layout.pattern_change2_fullscreen);

        prefs=getSharedPreferences("MyPref_user", MODE_PRIVATE);
        String storedPattern =prefs.getString("PatternPass", "");   // password in string format
        // Read once here, so this screen confirms whatever PatternChange1Activity stored just
        // before opening it.
        newPattern =prefs.getString("PatternNew", "");


        patternView = (PatternLockView) findViewById(R.id.patternView);

        patternView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onComplete(List list) {

                PatternLockUtils.patternToString(patternView, list);
                // The comparison ignores case, the same way the lock screen does.
                confirmed = PatternLockUtils.patternToString(patternView, list).equalsIgnoreCase(newPattern);
                if (confirmed) {
                    patternView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                } else {
                    patternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    Toast.makeText(PatternChange2Activity.this, "تکرار پسورد اشتباه است", Toast.LENGTH_LONG).show();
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
