/*
 * Shows ten editable zone names from the current user's preferences and writes them back when
 * saved. onCreate must run first, because it picks the theme, opens the per-user preferences file
 * named in "MyPref_user", finds the ten fields and fills each one with its stored name or a shared
 * placeholder. btn_save then stores the field texts under the same keys and closes the screen,
 * while btn_back closes it without storing anything.
 */
package com.ixrotor.IFPanel_9;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class zonenameActivity extends AppCompatActivity {
    EditText
            zone1Edit,
            zone2Edit,
            zone3Edit,
            zone4Edit,
            zone5Edit,
            zone6Edit,
            zoneW1Edit,
            zoneW2Edit,
            zoneW3Edit,
            zoneW4Edit;
    SharedPreferences prefs;
    String language;

    public void btn_back(View view) {
        finish();
    }
    public void btn_save(View view) {
        // Every field is written, changed or not, and empty text is stored as empty rather than
        // falling back to the placeholder. apply writes in the background, so the screen can
        // finish right away.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("zone1", zone1Edit.getText().toString());
        editor.putString("zone2", zone2Edit.getText().toString());
        editor.putString("zone3", zone3Edit.getText().toString());
        editor.putString("zone4", zone4Edit.getText().toString());
        editor.putString("zone5", zone5Edit.getText().toString());
        editor.putString("zone6", zone6Edit.getText().toString());
        editor.putString("zonew1", zoneW1Edit.getText().toString());
        editor.putString("zonew2", zoneW2Edit.getText().toString());
        editor.putString("zonew3", zoneW3Edit.getText().toString());
        editor.putString("zonew4", zoneW4Edit.getText().toString());
        editor.apply();
        Toast.makeText(this, "با موفقیت ذخیره شد", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs_lan = getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
        language = prefs_lan.getString("language", "fa");
        // The theme is set before setContentView so that the layout inflates with the chosen
        // theme; other languages keep the default.
        if (language.equals("en")) {
            super.setTheme(R.style.AppTheme_en);
        }

        if (language.equals("ar")) {
            super.setTheme(R.style.AppTheme_ar);
        }

        setContentView(R.layout.zone_name_fullscreen);

        SharedPreferences pref = getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
        // The name of the active user, default "user1", picks the preferences file, so each user
        // keeps separate zone names.
        prefs = getSharedPreferences(pref.getString("user","user1"), Context.MODE_PRIVATE);

        zone1Edit = (EditText) findViewById(R.id.text_zone1);
        zone2Edit = (EditText) findViewById(R.id.text_zone2);
        zone3Edit = (EditText) findViewById(R.id.text_zone3);
        zone4Edit = (EditText) findViewById(R.id.text_zone4);
        zone5Edit = (EditText) findViewById(R.id.text_zone5);
        zone6Edit = (EditText) findViewById(R.id.text_zone6);
        zoneW1Edit = (EditText) findViewById(R.id.text_zonew1);
        zoneW2Edit = (EditText) findViewById(R.id.text_zonew2);
        zoneW3Edit = (EditText) findViewById(R.id.text_zonew3);
        zoneW4Edit = (EditText) findViewById(R.id.text_zonew4);

        // These keys must match those written in btn_save; a key that was never saved shows the
        // placeholder text, and all ten fields share the same placeholder.
        zone1Edit.setText(prefs.getString("zone1", "بدون نام"));
        zone2Edit.setText(prefs.getString("zone2", "بدون نام"));
        zone3Edit.setText(prefs.getString("zone3", "بدون نام"));
        zone4Edit.setText(prefs.getString("zone4", "بدون نام"));
        zone5Edit.setText(prefs.getString("zone5", "بدون نام"));
        zone6Edit.setText(prefs.getString("zone6", "بدون نام"));
        zoneW1Edit.setText(prefs.getString("zonew1", "بدون نام"));
        zoneW2Edit.setText(prefs.getString("zonew2", "بدون نام"));
        zoneW3Edit.setText(prefs.getString("zonew3", "بدون نام"));
        zoneW4Edit.setText(prefs.getString("zonew4", "بدون نام"));
    }
}
