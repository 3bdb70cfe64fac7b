/*
 * Splash screen: onCreate reads state from the MyPref_user preferences and, when a network is
 * connected, resends queued Data_send entries. After a 3 second delay it finishes itself and opens
 * the next screen. The target depends first on the language value, then on PatternPass, then on
 * whether any of user2 to user8 has a name, and last on help_ok. The delayed task is posted to
 * splashHandler so that onDestroy can cancel it if the screen goes away first.
 */
package com.ixrotor.IFPanel_9;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {

    Intent nextIntent;
    SharedPreferences prefs;

    String patternPass;
    public String language;
    String user2Name;
    String user3Name;
    String user4Name;
    String user5Name;
    String user6Name;
    String user7Name;
    String user8Name;

    /**
     * Read from help_ok in MyPref_user, where 0 is also the default when unset; 0 sends a start
     * with no extra users to Help.
     */
    int helpShown;
    Handler splashHandler;

    /**
     * Returns true only when an active network exists and reports it is connected; a
     * NullPointerException, such as from a null ConnectivityManager, yields false.
     */
    private boolean isNetworkAvailable(Context context) {
        boolean state = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            state = activeNetwork != null && activeNetwork.isConnected();

        } catch (
                NullPointerException e
                ) {

            e.printStackTrace();
            state = false;
        }
        return state;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early drops the pending jump to the next screen.
        if (splashHandler != null) splashHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start_fullscreen);
        prefs = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        patternPass = prefs.getString("PatternPass", "");
        helpShown = prefs.getInt("help_ok", 0);
        try {
            // Queued entries are touched only when online, so while offline they stay stored for a
            // later start.
            if (isNetworkAvailable(this)) {

                // resend data that was queued while offline
                for (int i = 1; i <= 1000; i++) {
                    SharedPreferences userPrefs = getSharedPreferences("MyPref_user", MODE_PRIVATE);
                    String index = String.valueOf(i);
                    String key = "Data_send" + index;

                    if (!"".equals(userPrefs.getString(key, ""))) {
                        if (userPrefs.getString(key, "") != null) {
                            String queuedUrl = userPrefs.getString(key, "");
                            SharedPreferences.Editor editor = userPrefs.edit();
                            // The slot is cleared before SerialCheckApp is created with its value,
                            // so this loop never picks the same entry up again.
                            editor.putString(key, "");
                            editor.apply();
                            // The object is created only for what its constructor does with the
                            // queued value, and no reference to it is kept.
                            SerialCheckApp serialCheckApp = new SerialCheckApp(this, queuedUrl);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the resend loop is only printed, and the splash carries on.
            e.printStackTrace();
        }

        // "fa" is written on every start before the language is read back.
        prefs.edit().putString("language", "fa").apply();

        language = prefs.getString("language", "");
        prefs.getString("user1", "");
        // Names for user slots 2 to 8. When all of them are empty, the single-user path below is
        // taken.
        user2Name = prefs.getString("user2", "");
        user3Name = prefs.getString("user3", "");
        user4Name = prefs.getString("user4", "");
        user5Name = prefs.getString("user5", "");
        user6Name = prefs.getString("user6", "");
        user7Name = prefs.getString("user7", "");
        user8Name = prefs.getString("user8", "");

        //delay time for first page
        int SPLASH_DELAY = 3000; //3 sec
        // Created on the main thread, so the posted Runnable runs on the UI thread after the
        // delay.
        splashHandler = new Handler();
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finishing first keeps the splash off the back stack of whatever screen opens
                // next.
                finish();
                // Checks run in order: an empty language, then a stored pattern, then the extra
                // users, then help.
                if (language.equals("")) {
                    nextIntent = new Intent(StartActivity.this, LanguageActivity.class);
                } else if (!patternPass.equals("")) {
                    nextIntent = new Intent(StartActivity.this, PatternActivity.class);
                } else {
                    // The branch is taken only when all seven names are empty; if user3, for
                    // example, holds any name, UserSelectActivity opens instead.
                    if ((user2Name.equals("")) & (user3Name.equals("")) & (user4Name.equals("")) & (user5Name.equals("")) & (user6Name.equals("")) & (user7Name.equals("")) & (user8Name.equals(""))) {
                        if (helpShown == 0) {
                            nextIntent = new Intent(StartActivity.this, Help.class);
                        } else {
                            nextIntent = new Intent(StartActivity.this, MainActivity.class);
                        }
                    } else {
                        nextIntent = new Intent(StartActivity.this, UserSelectActivity.class);
                    }
                }
                StartActivity.this.startActivity(nextIntent);
            }
        }, SPLASH_DELAY);// 3 sec
    }
}
