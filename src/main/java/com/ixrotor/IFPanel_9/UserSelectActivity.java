/*
 * Lists up to fifteen stored user profiles as buttons and records which one is picked. onCreate
 * applies the stored language theme, reads display names from keys "user1" to "user15" in
 * MyPref_user, and hides buttons 2 to 15 when their name is empty. Each btn_userN handler sets
 * selectedUser to its slot id and calls selectUser, which writes that id under "user" and opens
 * MainActivity. btn_plus opens UserSettingActivity instead. The stored "user" id is the name of
 * the per-profile preferences file that StateActivity opens.
 */
package com.ixrotor.IFPanel_9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/*
 * نمایش و انتخاب کاربران
 */

public class UserSelectActivity extends AppCompatActivity {

    /*
     * تعریف متغییرهای نام کاربران
     */
    String user1Name, user2Name, user3Name, user4Name, user5Name, user6Name, user7Name, user8Name, user9Name, user10Name, user11Name, user12Name, user13Name, user14Name, user15Name;
    /**
     * Holds a slot id such as "user3", not a display name. A click handler sets it right before
     * selectUser reads it.
     */
    String selectedUser;
    String languageCode;

    /*
     * تعریف بطن های کاربران
     */
    Button user1Button, user2Button, user3Button, user4Button, user5Button, user6Button, user7Button, user8Button, user9Button, user10Button, user11Button, user12Button, user13Button, user14Button, user15Button;

    //Start : کلیک روی آیکون مثبت (بالای صفخه) =============================================================
    public void btn_plus(View view) {
        // finish runs before startActivity, so this picker leaves the back stack and Back from
        // UserSettingActivity does not return here.
        finish();
        startActivity(new Intent(UserSelectActivity.this, UserSettingActivity.class));
    }
    //End :  کلیک روی آیکون مثبت (بالای صفخه) =============================================================

    //Start : کلیک روی نام های کاربران =====================================================================
    public void btn_user1(View view) {selectedUser = "user1"; selectUser();}
    public void btn_user2(View view) {
        selectedUser = "user2";
        selectUser();
    }
    public void btn_user3(View view) {
        selectedUser = "user3";
        selectUser();
    }
    public void btn_user4(View view) {
        selectedUser = "user4";
        selectUser();
    }
    public void btn_user5(View view) {
        selectedUser = "user5";
        selectUser();
    }
    public void btn_user6(View view) {
        selectedUser = "user6";
        selectUser();
    }
    public void btn_user7(View view) {
        selectedUser = "user7";
        selectUser();
    }
    public void btn_user8(View view) {
        selectedUser = "user8";
        selectUser();
    }
    public void btn_user9(View view) {
        selectedUser = "user9";
        selectUser();
    }
    public void btn_user10(View view) {
        selectedUser = "user10";
        selectUser();
    }
    public void btn_user11(View view) {
        selectedUser = "user11";
        selectUser();
    }
    public void btn_user12(View view) {
        selectedUser = "user12";
        selectUser();
    }
    public void btn_user13(View view) {
        selectedUser = "user13";
        selectUser();
    }
    public void btn_user14(View view) {
        selectedUser = "user14";
        selectUser();
    }
    public void btn_user15(View view) {
        selectedUser = "user15";
        selectUser();
    }
    //End : کلیک روی نام های کاربران =============================================================

    //Start : انتخاب کاربر ==========================================================
    public void selectUser() {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // MainActivity already sees the new "user" value when it starts.
        SharedPreferences.Editor editor = getSharedPreferences("MyPref_user", MODE_PRIVATE).edit();
        editor.putString("user", selectedUser);
        editor.apply();

        // Finishing first keeps this picker off the back stack once a profile is chosen.
        finish();
        startActivity(new Intent(UserSelectActivity.this, MainActivity.class));
    }
    //End : انتخاب کاربر =============================================================


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // As in the other screens, only "en" and "ar" change the theme, and the change must happen
        // before setContentView.
        languageCode = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("language", "fa");

        if (languageCode.equals("en")){
            setTheme(R.style.AppTheme_en);
        }
        if (languageCode.equals("ar")){
            setTheme(R.style.AppTheme_ar);
        }

        setContentView(R.layout.user_select_fullscreen);

        /*
         * خواندن نام کاربران از پیکربندی اپ
         */
        user1Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user1", "\u062f\u0633\u062a\u06af\u0627\u0647 1");
        // Only slot 1 has a non-empty default (an escaped placeholder), so its button is never
        // hidden. Slots 2 to 15 default to "" and stay hidden unless a name was saved.
        user2Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user2", "");
        user3Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user3", "");
        user4Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user4", "");
        user5Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user5", "");
        user6Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user6", "");
        user7Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user7", "");
        user8Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user8", "");
        user9Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user9", "");
        user10Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user10", "");
        user11Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user11", "");
        user12Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user12", "");
        user13Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user13", "");
        user14Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user14", "");
        user15Name = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("user15", "");


        // Buttons are matched to slots through the ids text_user1 to text_user15. Button N shows
        // the name stored under key "userN".
        user1Button = (Button) findViewById(R.id.text_user1);
        user2Button = (Button) findViewById(R.id.text_user2);
        user3Button = (Button) findViewById(R.id.text_user3);
        user4Button = (Button) findViewById(R.id.text_user4);
        user5Button = (Button) findViewById(R.id.text_user5);
        user6Button = (Button) findViewById(R.id.text_user6);
        user7Button = (Button) findViewById(R.id.text_user7);
        user8Button = (Button) findViewById(R.id.text_user8);
        user9Button = (Button) findViewById(R.id.text_user9);
        user10Button = (Button) findViewById(R.id.text_user10);
        user11Button = (Button) findViewById(R.id.text_user11);
        user12Button = (Button) findViewById(R.id.text_user12);
        user13Button = (Button) findViewById(R.id.text_user13);
        user14Button = (Button) findViewById(R.id.text_user14);
        user15Button = (Button) findViewById(R.id.text_user15);

        user1Button.setText(user1Name);
        user2Button.setText(user2Name);
        user3Button.setText(user3Name);
        user4Button.setText(user4Name);
        user5Button.setText(user5Name);
        user6Button.setText(user6Name);
        user7Button.setText(user7Name);
        user8Button.setText(user8Name);
        user9Button.setText(user9Name);
        user10Button.setText(user10Name);
        user11Button.setText(user11Name);
        user12Button.setText(user12Name);
        user13Button.setText(user13Name);
        user14Button.setText(user14Name);
        user15Button.setText(user15Name);


        // INVISIBLE keeps each hidden button's space in the layout, so visible buttons stay at
        // their slot positions instead of closing up.
        if (user2Name.equals("")) user2Button.setVisibility(View.INVISIBLE);
        if (user3Name.equals("")) user3Button.setVisibility(View.INVISIBLE);
        if (user4Name.equals("")) user4Button.setVisibility(View.INVISIBLE);
        if (user5Name.equals("")) user5Button.setVisibility(View.INVISIBLE);
        if (user6Name.equals("")) user6Button.setVisibility(View.INVISIBLE);
        if (user7Name.equals("")) user7Button.setVisibility(View.INVISIBLE);
        if (user8Name.equals("")) user8Button.setVisibility(View.INVISIBLE);
        if (user9Name.equals("")) user9Button.setVisibility(View.INVISIBLE);
        if (user10Name.equals("")) user10Button.setVisibility(View.INVISIBLE);
        if (user11Name.equals("")) user11Button.setVisibility(View.INVISIBLE);
        if (user12Name.equals("")) user12Button.setVisibility(View.INVISIBLE);
        if (user13Name.equals("")) user13Button.setVisibility(View.INVISIBLE);
        if (user14Name.equals("")) user14Button.setVisibility(View.INVISIBLE);
        if (user15Name.equals("")) user15Button.setVisibility(View.INVISIBLE);
    }

}// پایان کلاس
