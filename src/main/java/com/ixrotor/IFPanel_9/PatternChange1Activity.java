/*
 * Second step of changing the pattern. It records the most recent drawing without checking it
 * against anything. On continue it stores that drawing under "PatternNew" in "MyPref_user" and
 * opens PatternChange2Activity to confirm it. "PatternPass" is never changed here.
 */
package com.ixrotor.IFPanel_9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

public class PatternChange1Activity extends AppCompatActivity {

    /**
     * Holds "" until the first pattern is completed, then is replaced by each later drawing.
     */
    String pendingPattern;
    SharedPreferences prefs;

    PatternLockView patternView;

    public void btn_pattern_back1(View v) {
        finish();
    }

    public void btn_pattern_continue1(View v) {

        // Whatever was last drawn is saved; with nothing drawn the screen stays open.
        if (pendingPattern.equals("")) return;
        SharedPreferences.Editor ed = prefs.edit();
        // "PatternNew" is the handoff that PatternChange2Activity reads in its onCreate. apply
        // updates the in-memory preferences at once, so the next screen sees the value even before
        // it reaches disk.
        ed.putString("PatternNew",pendingPattern);
        ed.apply();

        finish();
        Intent intent = new Intent(this, PatternChange2Activity.class);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pattern_change1_fullscreen);

        prefs=getSharedPreferences("MyPref_user", MODE_PRIVATE);
        String storedPattern =prefs.getString("PatternPass", "");   // password in string format
        pendingPattern="";


        patternView = (PatternLockView) findViewById(R.id.patternView);

        patternView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onComplete(List list) {

                PatternLockUtils.patternToString(patternView, list);
                // Every completed drawing is shown as correct, because this step has nothing to
                // compare it with.
                patternView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                pendingPattern=PatternLockUtils.patternToString(patternView, list);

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
