/*
 * A menu screen that applies the language theme from "MyPref_user" and opens one of three zone
 * screens, one per button. It does not finish itself, so pressing back on a zone screen returns
 * here.
 */
package com.ixrotor.IFPanel_9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ZoneActivity extends AppCompatActivity {
    String language;

    public ZoneActivity() {
    }

    public void btn_zone_half(View view) {
        Intent intent = new Intent(this, ZoneHalfActivity.class);
        startActivity(intent);
    }

    public void btn_Mode1(View view) {
        Intent intent = new Intent(this, ZoneMode.class);
        startActivity(intent);
    }

    public void btn_zone_name(View view) {
        Intent intent = new Intent(this, zonenameActivity.class);
        startActivity(intent);
    }


    public void btn_back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefTheme = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = prefTheme.getString("language", "fa");
        // setTheme runs before setContentView so the chosen style applies to the inflated layout.
        // Any other value keeps the default theme.
        if (language.equals("en")) setTheme(R.style.AppTheme_en);
        if (language.equals("ar")) setTheme(R.style.AppTheme_ar);

        setContentView(R.layout.zone_fullscreen);

    }
}
