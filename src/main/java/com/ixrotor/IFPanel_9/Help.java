/*
 * Walks through twelve full-screen help images with next and back buttons, playing a matching
 * sound for each page through ServiceSound. The page field indexes helpImages and is the only
 * state the two buttons share. Each move updates the image, restarts the sound service with a new
 * SoundID and relabels the buttons. Leaving from either end stops the sound, sets "help_ok" to 1
 * in "MyPref_user" and opens MainActivity.
 */
package com.ixrotor.IFPanel_9;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class Help extends AppCompatActivity {

    /**
     * Indices 0 to 11 are the valid page values; the buttons' bounds of 11 and 0 assume exactly
     * twelve entries.
     */
    int[] helpImages = new int[]{
            R.drawable.help00, R.drawable.help01, R.drawable.help02,
            R.drawable.help03, R.drawable.help04, R.drawable.help05,
            R.drawable.help06, R.drawable.help07, R.drawable.help08,
            R.drawable.help09, R.drawable.help10, R.drawable.help11
    };

    ImageView imageView;
    Button nextButton, backButton;
    /**
     * Index of the image currently shown.
     */
    int page = 0;
    SharedPreferences prefs;
    private Intent soundIntent;

    @Override
    public void onBackPressed() {
        // Stops the page sound so it does not keep playing after the system back key closes this
        // screen.
        stopService(soundIntent);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_fullscreen);
        prefs = getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
        prefs.getInt("help_ok", 0);

        soundIntent = new Intent(Help.this, ServiceSound.class);
        // Matches the per-page pattern below for page 0: "10000" followed by "0".
        soundIntent.putExtra("SoundID", String.valueOf(100000));
        startService(soundIntent);
        imageView = findViewById(R.id.img1);
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.btn_back);

        //----------------------------------------------------------------------------------------
        imageView.setImageResource(helpImages[0]);
        backButton.setText("خروج از راهنما");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page++;
                // Stepping past the last page, index 11, ends the guide the same way the back
                // button does on page 0.
                if (page > 11) {
                    Help.this.finish();
                    stopService(soundIntent);
                    prefs.edit().putInt("help_ok", 1).apply();
                    Intent intent = new Intent(Help.this, MainActivity.class);
                    Help.this.startActivity(intent);
                } else {
                    imageView.setImageResource(helpImages[page]);
                    if (page < 10) {
                        // Both branches keep the ID six characters long: page 3 gives "100003",
                        // and page 11 gives "1000" plus "11", which is "100011".
                        soundIntent.putExtra("SoundID", "10000" + String.valueOf(page));
                    }
                    if (page >= 10) {
                        soundIntent.putExtra("SoundID", "1000" + String.valueOf(page));
                    }
                    startService(soundIntent);
                    backButton.setText("قبلی");

                    // The last page gets its own label on the next button, which the back button
                    // restores when leaving page 11.
                    if (page == 11) {
                        nextButton.setText("ورود");
                    }
                }
            }
        });
        //----------------------------------------------------------------------------------------
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (page == 0) {
                    Help.this.finish();
                    stopService(soundIntent);
                    prefs.edit().putInt("help_ok", 1).apply();
                    Intent intent = new Intent(Help.this, MainActivity.class);
                    Help.this.startActivity(intent);
                } else {
                    page--;
                    imageView.setImageResource(helpImages[page]);
                    if (page < 10) {
                        soundIntent.putExtra("SoundID", "10000" + String.valueOf(page));
                    }
                    if (page >= 10) {
                        soundIntent.putExtra("SoundID", "1000" + String.valueOf(page));
                    }
                    startService(soundIntent);
                    // After the decrement page is at most 10, so this always holds and restores
                    // the label changed on page 11.
                    if (page < 11) {
                        nextButton.setText("بعدی");
                    }
                    if (page == 0) {
                        backButton.setText("خروج از راهنما");
                    }
                }
            }
        });
        //----------------------------------------------------------------------------------------
    }
}
