/*
 * Reads the language and the current device from the shared "MyPref_user" file, applies the
 * matching theme before the layout is inflated, and fills two labels from that device's own
 * preferences file. The three handlers take a View, as layout click handlers do, and only open a
 * screen or close this one.
 */
package com.ixrotor.IFPanel_9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Menu screen for the remotes: opens the remote names and the remote code screens, and shows the
 * smart-remote timings that the panel last reported.
 */
public class RemoteActivity extends AppCompatActivity {
    /**
     * Language code read in onCreate; "fa" when none is stored, and any code other than "en" or
     * "ar" leaves the theme unchanged.
     */
    String language;

    public void btn_remote_name(View view) {
        Intent intent = new Intent(this, RemoteNameActivity.class);
        startActivity(intent);
    }

    public void btn_code_remote(View view) {
        Intent intent = new Intent(this, CodeRemoteActivity.class);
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
        // setTheme has to run before setContentView, or the views would be inflated with the
        // previous theme.
        if (language.equals("en")) setTheme(R.style.AppTheme_en);
        if (language.equals("ar")) setTheme(R.style.AppTheme_ar);

        setContentView(R.layout.remote_fullscreen);

        // The "user" entry names the current device's own preferences file, "user1" by default,
        // and the remote timings are read from that file.
        SharedPreferences prefs = getSharedPreferences(prefTheme.getString("user", "user1"), MODE_PRIVATE);
        ((TextView) findViewById(R.id.text_remote_time1)).setText(remoteTime(prefs, 1));
        ((TextView) findViewById(R.id.text_remote_time2)).setText(remoteTime(prefs, 2));
    }

    // "remote_timeN_check" is "1" when the panel runs remote N by its off/on times.
    private String remoteTime(SharedPreferences prefs, int remote) {
        // For remote 2 the keys are remote_time2_check, remote_time2_off and remote_time2_on. A
        // missing time shows as "--", and a missing check counts as inactive.
        String key = "remote_time" + String.valueOf(remote);
        String state = prefs.getString(key + "_check", "0").equals("1") ? "فعال" : "غیرفعال";
        return "ریموت هوشمند " + remote + " : " + state + "  قطع " + prefs.getString(key + "_off", "--")
                + "  وصل " + prefs.getString(key + "_on", "--");
    }
}
