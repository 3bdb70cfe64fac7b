/*
 * Menu screen that applies the user's language theme and opens SerialGet or SerialPost as a new
 * activity on top of itself; the back handler simply closes it.
 */
package com.ixrotor.IFPanel_9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class Serial extends AppCompatActivity {

    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ////////////////////////// locale language
        SharedPreferences prefs_user=getSharedPreferences("MyPref_user",MODE_PRIVATE);
        language=prefs_user.getString("language","fa");
        // The theme must be chosen before setContentView; missing or unknown language values keep
        // the default theme.
        if (language.equals("en"))
            setTheme(R.style.AppTheme_en);
        if (language.equals("ar"))
            setTheme(R.style.AppTheme_ar);
        ////////////////////////// locale language

        setContentView(R.layout.serial_fullscreen);
    }

    public void btn_serialget(View view) {
        Intent myIntent = new Intent(this,SerialGet.class);
        this.startActivity(myIntent);
    }

    public void btn_serialpost(View view) {
        Intent myIntent = new Intent(this,SerialPost.class);
        this.startActivity(myIntent);
    }

    public void btn_back(View view) {
        finish();
    }
}
