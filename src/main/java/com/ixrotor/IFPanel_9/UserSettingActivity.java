/*
 * Lets the user edit up to fifteen slots, each holding a name and a phone number, and keeps them
 * in shared preferences. onCreate reads the names from the MyPref_user file (keys user1 to user15)
 * and each phone number from its own file, named user1 to user15, under the key PhoneNo. It then
 * fills the edit texts and hides any of slots 2 to 15 whose values are both empty. btn_add makes
 * one slot row visible, the btn_deleteN handlers blank and hide one slot on screen, and btn_save
 * reads every edit text back, writes all values and opens UserSelectActivity. Nothing reaches
 * storage until btn_save runs, so slots added or deleted are not kept if the user leaves through
 * btn_back.
 */
package com.ixrotor.IFPanel_9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Each slot has its own numbered fields and its own lines in btn_add, the delete handlers,
 * btn_save and onCreate, so a change to how one slot behaves has to be repeated in every copy.
 */
public class UserSettingActivity extends AppCompatActivity {
    /**
     * Name edit texts for slots 1 to 15; btn_save takes the names from these, not from the
     * userName fields.
     */
    EditText userInput1, userInput2, userInput3, userInput4, userInput5, userInput6, userInput7, userInput8, userInput9, userInput10, userInput11, userInput12, userInput13, userInput14, userInput15;
    /**
     * Phone edit texts; whatever they hold when btn_save runs is what gets stored, after
     * whitespace is removed.
     */
    EditText phoneInput1, phoneInput2, phoneInput3, phoneInput4, phoneInput5, phoneInput6, phoneInput7, phoneInput8, phoneInput9, phoneInput10, phoneInput11, phoneInput12, phoneInput13, phoneInput14, phoneInput15;
    /**
     * userPrefs refers to the MyPref_user file holding the names and the language; phonePrefs is
     * pointed at each slot's own file in turn in onCreate, so afterwards it refers to the file
     * user15.
     */
    SharedPreferences userPrefs, phonePrefs;
    /**
     * Working copies of the names; onCreate fills them from storage and btn_save overwrites them
     * from the edit texts before writing, so a value set here elsewhere is replaced at save time.
     */
    String userName1, userName2, userName3, userName4, userName5, userName6, userName7, userName8, userName9, userName10, userName11, userName12, userName13, userName14, userName15;
    /**
     * Working copies of the phone numbers; btn_add also refreshes these from the edit texts, but
     * without removing whitespace.
     */
    String phoneNo1, phoneNo2, phoneNo3, phoneNo4, phoneNo5, phoneNo6, phoneNo7, phoneNo8, phoneNo9, phoneNo10, phoneNo11, phoneNo12, phoneNo13, phoneNo14, phoneNo15;
    /**
     * Rows that can be hidden for slots 2 to 15; slot 1 has no row field, so it stays on screen
     * and has no delete handler.
     */
    LinearLayout userLayout2,userLayout3,userLayout4,userLayout5,userLayout6,userLayout7,userLayout8,userLayout9,userLayout10,userLayout11,userLayout12,userLayout13,userLayout14,userLayout15;

    /**
     * Only "en" and "ar" change the theme in onCreate; any other value, including the default
     * "fa", keeps the activity's existing theme.
     */
    String language;

    // Shows the first slot without a phone number and gives it a default device name
    public void btn_add(View view) {
        // Phone text is read again because the user may have typed since onCreate; slot 1's value
        // is read but is not tested in the chain below.
        phoneNo1 = phoneInput1.getText().toString();
        phoneNo2 = phoneInput2.getText().toString();
        phoneNo3 = phoneInput3.getText().toString();
        phoneNo4 = phoneInput4.getText().toString();
        phoneNo5 = phoneInput5.getText().toString();
        phoneNo6 = phoneInput6.getText().toString();
        phoneNo7 = phoneInput7.getText().toString();
        phoneNo8 = phoneInput8.getText().toString();
        phoneNo9 = phoneInput9.getText().toString();
        phoneNo10 = phoneInput10.getText().toString();
        phoneNo11 = phoneInput11.getText().toString();
        phoneNo12 = phoneInput12.getText().toString();
        phoneNo13 = phoneInput13.getText().toString();
        phoneNo14 = phoneInput14.getText().toString();
        phoneNo15 = phoneInput15.getText().toString();

        // Slots are tested in order from 2 to 15 and only the first whose phone field is empty is
        // shown. For example, with numbers in slots 2 and 3 and slot 4 blank, row 4 becomes
        // visible and receives the default name ending in 4. If all fourteen hold a number,
        // nothing changes. A field holding only spaces counts as filled here because the text is
        // not trimmed.
        if (phoneNo2.equals("")) {
            userLayout2.setVisibility(View.VISIBLE);
            // The test looks only at the phone text and not at visibility, so a visible slot with
            // a blank number is picked again and any name typed into it is replaced.
            userInput2.setText("دستگاه 2");
        } else if (phoneNo3.equals("")) {
            userLayout3.setVisibility(View.VISIBLE);
            userInput3.setText("دستگاه 3");
        } else if (phoneNo4.equals("")) {
            userLayout4.setVisibility(View.VISIBLE);
            userInput4.setText("دستگاه 4");
        } else if (phoneNo5.equals("")) {
            userLayout5.setVisibility(View.VISIBLE);
            userInput5.setText("دستگاه 5");
        } else if (phoneNo6.equals("")) {
            userLayout6.setVisibility(View.VISIBLE);
            userInput6.setText("دستگاه 6");
        } else if (phoneNo7.equals("")) {
            userLayout7.setVisibility(View.VISIBLE);
            userInput7.setText("دستگاه 7");
        } else if (phoneNo8.equals("")) {
            userLayout8.setVisibility(View.VISIBLE);
            userInput8.setText("دستگاه 8");

        } else if (phoneNo9.equals("")) {
            userLayout9.setVisibility(View.VISIBLE);
            userInput9.setText("دستگاه 9");
        } else if (phoneNo10.equals("")) {
            userLayout10.setVisibility(View.VISIBLE);
            userInput10.setText("دستگاه 10");
        } else if (phoneNo11.equals("")) {
            userLayout11.setVisibility(View.VISIBLE);
            userInput11.setText("دستگاه 11");
        } else if (phoneNo12.equals("")) {
            userLayout12.setVisibility(View.VISIBLE);
            userInput12.setText("دستگاه 12");
        } else if (phoneNo13.equals("")) {
            userLayout13.setVisibility(View.VISIBLE);
            userInput13.setText("دستگاه 13");
        } else if (phoneNo14.equals("")) {
            userLayout14.setVisibility(View.VISIBLE);
            userInput14.setText("دستگاه 14");
        } else if (phoneNo15.equals("")) {
            userLayout15.setVisibility(View.VISIBLE);
            // Slot 15 is the last one offered; after it there is no slot left to show.
            userInput15.setText("دستگاه 15");
        }

    }


    /**
     * finish() does not end this method, so the start call still runs; nothing here writes to
     * preferences, so unsaved edits on this screen are dropped.
     */
    public void btn_back(View view) {
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Blanks slot 10 on screen and hides its row. Storage changes only when btn_save runs: it then
     * finds both edit texts empty and clears the slot's phone file. Every btn_deleteN below
     * follows the same steps for its own slot.
     */
    public void btn_delete10(View view) {
        userName10 = "";
        phoneNo10 = "";
        userInput10.setText("");
        // Setting phoneNo10 alone would not persist anything, because btn_save reads the edit
        // texts again; emptying both edit texts is what makes the deletion stick.
        phoneInput10.setText(phoneNo10);
        // GONE takes the row out of the layout so the rows after it move up; btn_add can show it
        // again, since its phone field is now empty.
        userLayout10.setVisibility(View.GONE);
    }

    /**
     * Same steps as btn_delete10, for slot 11.
     */
    public void btn_delete11(View view) {
        userName11 = "";
        phoneNo11 = "";
        userInput11.setText("");
        phoneInput11.setText(phoneNo11);
        userLayout11.setVisibility(View.GONE);
    }

    public void btn_delete12(View view) {
        userName12 = "";
        phoneNo12 = "";
        userInput12.setText("");
        phoneInput12.setText(phoneNo12);
        userLayout12.setVisibility(View.GONE);
    }

    public void btn_delete13(View view) {
        userName13 = "";
        phoneNo13 = "";
        userInput13.setText("");
        phoneInput13.setText(phoneNo13);
        userLayout13.setVisibility(View.GONE);
    }

    public void btn_delete14(View view) {
        userName14 = "";
        phoneNo14 = "";
        userInput14.setText("");
        phoneInput14.setText(phoneNo14);
        userLayout14.setVisibility(View.GONE);
    }

    /**
     * Slot 15 handler; with its row hidden and phone blank, btn_add will offer it again once slots
     * 2 to 14 all have numbers.
     */
    public void btn_delete15(View view) {
        userName15 = "";
        phoneNo15 = "";
        userInput15.setText("");
        phoneInput15.setText(phoneNo15);
        userLayout15.setVisibility(View.GONE);
    }

    /**
     * Slot 2 is the lowest slot with a delete handler, because slot 1 has no row to hide.
     */
    public void btn_delete2(View view) {
        userName2 = "";
        phoneNo2 = "";
        userInput2.setText("");
        phoneInput2.setText(phoneNo2);
        userLayout2.setVisibility(View.GONE);
    }

    /**
     * Same steps for slot 3; the handlers work independently, so hiding one slot leaves the others
     * untouched.
     */
    public void btn_delete3(View view) {
        userName3 = "";
        phoneNo3 = "";
        userInput3.setText("");
        phoneInput3.setText(phoneNo3);
        userLayout3.setVisibility(View.GONE);
    }

    public void btn_delete4(View view) {
        userName4 = "";
        phoneNo4 = "";
        userInput4.setText("");
        phoneInput4.setText(phoneNo4);
        userLayout4.setVisibility(View.GONE);
    }

    public void btn_delete5(View view) {
        userName5 = "";
        phoneNo5 = "";
        userInput5.setText("");
        phoneInput5.setText(phoneNo5);
        userLayout5.setVisibility(View.GONE);
    }

    public void btn_delete6(View view) {
        userName6 = "";
        phoneNo6 = "";
        userInput6.setText("");
        phoneInput6.setText(phoneNo6);
        userLayout6.setVisibility(View.GONE);
    }

    public void btn_delete7(View view) {
        userName7 = "";
        phoneNo7 = "";
        userInput7.setText("");
        phoneInput7.setText(phoneNo7);
        userLayout7.setVisibility(View.GONE);
    }

    public void btn_delete8(View view) {
        userName8 = "";
        phoneNo8 = "";
        userInput8.setText("");
        phoneInput8.setText(phoneNo8);
        userLayout8.setVisibility(View.GONE);
    }

    public void btn_delete9(View view) {
        userName9 = "";
        phoneNo9 = "";
        userInput9.setText("");
        phoneInput9.setText(phoneNo9);
        userLayout9.setVisibility(View.GONE);
    }

    public void btn_save(View view) {

        // Every run of whitespace is removed anywhere in the number, not just at the ends, so "12
        // 34 56" becomes "123456" and a field of only spaces becomes "".
        phoneNo1 = phoneInput1.getText().toString().replaceAll("\\s+", "");
        phoneNo2 = phoneInput2.getText().toString().replaceAll("\\s+", "");
        phoneNo3 = phoneInput3.getText().toString().replaceAll("\\s+", "");
        phoneNo4 = phoneInput4.getText().toString().replaceAll("\\s+", "");
        phoneNo5 = phoneInput5.getText().toString().replaceAll("\\s+", "");
        phoneNo6 = phoneInput6.getText().toString().replaceAll("\\s+", "");
        phoneNo7 = phoneInput7.getText().toString().replaceAll("\\s+", "");
        phoneNo8 = phoneInput8.getText().toString().replaceAll("\\s+", "");
        phoneNo9 = phoneInput9.getText().toString().replaceAll("\\s+", "");
        phoneNo10 = phoneInput10.getText().toString().replaceAll("\\s+", "");
        phoneNo11 = phoneInput11.getText().toString().replaceAll("\\s+", "");
        phoneNo12 = phoneInput12.getText().toString().replaceAll("\\s+", "");
        phoneNo13 = phoneInput13.getText().toString().replaceAll("\\s+", "");
        phoneNo14 = phoneInput14.getText().toString().replaceAll("\\s+", "");
        phoneNo15 = phoneInput15.getText().toString().replaceAll("\\s+", "");

        // Names are stored exactly as typed, spaces included, so a name made only of spaces counts
        // as non-empty in the checks below.
        userName1 = userInput1.getText().toString();
        userName2 = userInput2.getText().toString();
        userName3 = userInput3.getText().toString();
        userName4 = userInput4.getText().toString();
        userName5 = userInput5.getText().toString();
        userName6 = userInput6.getText().toString();
        userName7 = userInput7.getText().toString();
        userName8 = userInput8.getText().toString();
        userName9 = userInput9.getText().toString();
        userName10 = userInput10.getText().toString();
        userName11 = userInput11.getText().toString();
        userName12 = userInput12.getText().toString();
        userName13 = userInput13.getText().toString();
        userName14 = userInput14.getText().toString();
        userName15 = userInput15.getText().toString();


        // Each line opens its own editor; apply() updates the in-memory values at once and writes
        // to disk in the background. Empty names are stored as "" rather than removed, so once
        // this has run, onCreate's default name for user1 no longer applies even if slot 1's name
        // was cleared.
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user1", userName1).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user2", userName2).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user3", userName3).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user4", userName4).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user5", userName5).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user6", userName6).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user7", userName7).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user8", userName8).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user9", userName9).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user10", userName10).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user11", userName11).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user12", userName12).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user13", userName13).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user14", userName14).apply();
        getSharedPreferences("MyPref_user", MODE_PRIVATE).edit().putString("user15", userName15).apply();

        // Each slot's number goes into a separate file named after the slot, always under the key
        // PhoneNo, and a blank field is stored as "".
        getSharedPreferences("user1", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo1).apply();
        getSharedPreferences("user2", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo2).apply();
        getSharedPreferences("user3", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo3).apply();
        getSharedPreferences("user4", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo4).apply();
        getSharedPreferences("user5", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo5).apply();
        getSharedPreferences("user6", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo6).apply();
        getSharedPreferences("user7", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo7).apply();
        getSharedPreferences("user8", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo8).apply();
        getSharedPreferences("user9", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo9).apply();
        getSharedPreferences("user10", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo10).apply();
        getSharedPreferences("user11", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo11).apply();
        getSharedPreferences("user12", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo12).apply();
        getSharedPreferences("user13", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo13).apply();
        getSharedPreferences("user14", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo14).apply();
        getSharedPreferences("user15", MODE_PRIVATE).edit().putString("PhoneNo", phoneNo15).apply();


        // For slots 2 to 15 whose name and number are both empty, the slot's phone file is
        // emptied. This drops the PhoneNo key written above, because this apply() comes after that
        // one on the same file. Slot 1's file is never cleared, and the name key in MyPref_user
        // stays stored as "".
        if (userName2.equals("") & phoneNo2.equals("")) {
            getSharedPreferences("user2", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName3.equals("") & phoneNo3.equals("")) {
            getSharedPreferences("user3", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName4.equals("") & phoneNo4.equals("")) {
            getSharedPreferences("user4", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName5.equals("") & phoneNo5.equals("")) {
            getSharedPreferences("user5", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName6.equals("") & phoneNo6.equals("")) {
            getSharedPreferences("user6", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName7.equals("") & phoneNo7.equals("")) {
            getSharedPreferences("user7", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName8.equals("") & phoneNo8.equals("")) {
            getSharedPreferences("user8", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName9.equals("") & phoneNo9.equals("")) {
            getSharedPreferences("user9", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName10.equals("") & phoneNo10.equals("")) {
            getSharedPreferences("user10", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName11.equals("") & phoneNo11.equals("")) {
            getSharedPreferences("user11", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName12.equals("") & phoneNo12.equals("")) {
            getSharedPreferences("user12", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName13.equals("") & phoneNo13.equals("")) {
            getSharedPreferences("user13", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName14.equals("") & phoneNo14.equals("")) {
            getSharedPreferences("user14", MODE_PRIVATE).edit().clear().apply();
        }
        if (userName15.equals("") & phoneNo15.equals("")) {
            getSharedPreferences("user15", MODE_PRIVATE).edit().clear().apply();
        }




        // The confirmation is shown before the activity closes; a Toast stays on screen after its
        // activity finishes.
        Toast.makeText(this, "با موفقیت ذخیره شد", Toast.LENGTH_LONG).show();

        // Saving leads to UserSelectActivity, whereas btn_back returns to MainActivity.
        finish();
        startActivity(new Intent(this, UserSelectActivity.class));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language has to be read before setContentView, because setTheme only affects views
        // inflated after it is called.
        language = getSharedPreferences("MyPref_user", MODE_PRIVATE).getString("language", "fa");
        if (language.equals("en"))
            setTheme(R.style.AppTheme_en);
        if (language.equals("ar"))
            setTheme(R.style.AppTheme_ar);

        // The layout must be set before the findViewById calls below, which look up views in this
        // content.
        setContentView(R.layout.user_setting_fuulscreen);

        // Each cast assumes the id refers to an EditText in user_setting_fuulscreen; a mismatch
        // fails here with a ClassCastException.
        phoneInput1 = (EditText) this.findViewById(R.id.text_phoneNo1);
        phoneInput2 = (EditText) this.findViewById(R.id.text_phoneNo2);
        phoneInput3 = (EditText) this.findViewById(R.id.text_phoneNo3);
        phoneInput4 = (EditText) this.findViewById(R.id.text_phoneNo4);
        phoneInput5 = (EditText) this.findViewById(R.id.text_phoneNo5);
        phoneInput6 = (EditText) this.findViewById(R.id.text_phoneNo6);
        phoneInput7 = (EditText) this.findViewById(R.id.text_phoneNo7);
        phoneInput8 = (EditText) this.findViewById(R.id.text_phoneNo8);
        phoneInput9 = (EditText) this.findViewById(R.id.text_phoneNo9);
        phoneInput10 = (EditText) this.findViewById(R.id.text_phoneNo10);
        phoneInput11 = (EditText) this.findViewById(R.id.text_phoneNo11);
        phoneInput12 = (EditText) this.findViewById(R.id.text_phoneNo12);
        phoneInput13 = (EditText) this.findViewById(R.id.text_phoneNo13);
        phoneInput14 = (EditText) this.findViewById(R.id.text_phoneNo14);
        phoneInput15 = (EditText) this.findViewById(R.id.text_phoneNo15);

        userInput1 = (EditText) this.findViewById(R.id.text_user1);
        userInput2 = (EditText) this.findViewById(R.id.text_user2);
        userInput3 = (EditText) this.findViewById(R.id.text_user3);
        userInput4 = (EditText) this.findViewById(R.id.text_user4);
        userInput5 = (EditText) this.findViewById(R.id.text_user5);
        userInput6 = (EditText) this.findViewById(R.id.text_user6);
        userInput7 = (EditText) this.findViewById(R.id.text_user7);
        userInput8 = (EditText) this.findViewById(R.id.text_user8);
        userInput9 = (EditText) this.findViewById(R.id.text_user9);
        userInput10 = (EditText) this.findViewById(R.id.text_user10);
        userInput11 = (EditText) this.findViewById(R.id.text_user11);
        userInput12 = (EditText) this.findViewById(R.id.text_user12);
        userInput13 = (EditText) this.findViewById(R.id.text_user13);
        userInput14 = (EditText) this.findViewById(R.id.text_user14);
        userInput15 = (EditText) this.findViewById(R.id.text_user15);


        // Only ids 2 to 15 are looked up, matching the fields, so slot 1's row is not referenced
        // anywhere.
        userLayout2 = (LinearLayout) this.findViewById(R.id.layout_user2);
        userLayout3 = (LinearLayout) this.findViewById(R.id.layout_user3);
        userLayout4 = (LinearLayout) this.findViewById(R.id.layout_user4);
        userLayout5 = (LinearLayout) this.findViewById(R.id.layout_user5);
        userLayout6 = (LinearLayout) this.findViewById(R.id.layout_user6);
        userLayout7 = (LinearLayout) this.findViewById(R.id.layout_user7);
        userLayout8 = (LinearLayout) this.findViewById(R.id.layout_user8);
        userLayout9 = (LinearLayout) this.findViewById(R.id.layout_user9);
        userLayout10 = (LinearLayout) this.findViewById(R.id.layout_user10);
        userLayout11 = (LinearLayout) this.findViewById(R.id.layout_user11);
        userLayout12 = (LinearLayout) this.findViewById(R.id.layout_user12);
        userLayout13 = (LinearLayout) this.findViewById(R.id.layout_user13);
        userLayout14 = (LinearLayout) this.findViewById(R.id.layout_user14);
        userLayout15 = (LinearLayout) this.findViewById(R.id.layout_user15);

        userPrefs = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        userPrefs.getString("language", "");
        // Only slot 1 has a non-empty default name, so on first launch slot 1 shows a name and
        // slots 2 to 15 start blank.
        userName1 = userPrefs.getString("user1", "دستگاه 1");
        userName2 = userPrefs.getString("user2", "");
        userName3 = userPrefs.getString("user3", "");
        userName4 = userPrefs.getString("user4", "");
        userName5 = userPrefs.getString("user5", "");
        userName6 = userPrefs.getString("user6", "");
        userName7 = userPrefs.getString("user7", "");
        userName8 = userPrefs.getString("user8", "");
        userName9 = userPrefs.getString("user9", "");
        userName10 = userPrefs.getString("user10", "");
        userName11 = userPrefs.getString("user11", "");
        userName12 = userPrefs.getString("user12", "");
        userName13 = userPrefs.getString("user13", "");
        userName14 = userPrefs.getString("user14", "");
        userName15 = userPrefs.getString("user15", "");

        userInput1.setText(userName1);
        userInput2.setText(userName2);
        userInput3.setText(userName3);
        userInput4.setText(userName4);
        userInput5.setText(userName5);
        userInput6.setText(userName6);
        userInput7.setText(userName7);
        userInput8.setText(userName8);
        userInput9.setText(userName9);
        userInput10.setText(userName10);
        userInput11.setText(userName11);
        userInput12.setText(userName12);
        userInput13.setText(userName13);
        userInput14.setText(userName14);
        userInput15.setText(userName15);

        // The same phonePrefs field is reused for each slot's file, and each file is read under
        // the same key with "" as its default, so a slot that was never saved or was cleared reads
        // as "".
        phonePrefs = getSharedPreferences("user1", MODE_PRIVATE);
        phoneNo1 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user2", MODE_PRIVATE);
        phoneNo2 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user3", MODE_PRIVATE);
        phoneNo3 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user4", MODE_PRIVATE);
        phoneNo4 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user5", MODE_PRIVATE);
        phoneNo5 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user6", MODE_PRIVATE);
        phoneNo6 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user7", MODE_PRIVATE);
        phoneNo7 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user8", MODE_PRIVATE);
        phoneNo8 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user9", MODE_PRIVATE);
        phoneNo9 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user10", MODE_PRIVATE);
        phoneNo10 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user11", MODE_PRIVATE);
        phoneNo11 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user12", MODE_PRIVATE);
        phoneNo12 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user13", MODE_PRIVATE);
        phoneNo13 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user14", MODE_PRIVATE);
        phoneNo14 = phonePrefs.getString("PhoneNo", "");
        phonePrefs = getSharedPreferences("user15", MODE_PRIVATE);
        phoneNo15 = phonePrefs.getString("PhoneNo", "");

        // Phone fields are filled after the names, so all thirty edit texts match storage before
        // visibility is decided below.
        phoneInput1.setText(phoneNo1);
        phoneInput2.setText(phoneNo2);
        phoneInput3.setText(phoneNo3);
        phoneInput4.setText(phoneNo4);
        phoneInput5.setText(phoneNo5);
        phoneInput6.setText(phoneNo6);
        phoneInput7.setText(phoneNo7);
        phoneInput8.setText(phoneNo8);
        phoneInput9.setText(phoneNo9);
        phoneInput10.setText(phoneNo10);
        phoneInput11.setText(phoneNo11);
        phoneInput12.setText(phoneNo12);
        phoneInput13.setText(phoneNo13);
        phoneInput14.setText(phoneNo14);
        phoneInput15.setText(phoneNo15);


        // A row is hidden only when both its number and its name are empty, so a slot with a name
        // but no number stays visible. For example, after btn_save cleared slot 5's file and
        // stored its name as "", both values read as "" and row 5 is hidden.
        if ((phoneNo2.equals("")) & (userName2.equals("")))
            userLayout2.setVisibility(View.GONE);
        if ((phoneNo3.equals("")) & (userName3.equals("")))
            userLayout3.setVisibility(View.GONE);
        if ((phoneNo4.equals("")) & (userName4.equals("")))
            userLayout4.setVisibility(View.GONE);
        if ((phoneNo5.equals("")) & (userName5.equals("")))
            userLayout5.setVisibility(View.GONE);
        if ((phoneNo6.equals("")) & (userName6.equals("")))
            userLayout6.setVisibility(View.GONE);
        if ((phoneNo7.equals("")) & (userName7.equals("")))
            userLayout7.setVisibility(View.GONE);
        if ((phoneNo8.equals("")) & (userName8.equals("")))
            userLayout8.setVisibility(View.GONE);
        if ((phoneNo9.equals("")) & (userName9.equals("")))
            userLayout9.setVisibility(View.GONE);
        if ((phoneNo10.equals("")) & (userName10.equals("")))
            userLayout10.setVisibility(View.GONE);
        if ((phoneNo11.equals("")) & (userName11.equals("")))
            userLayout11.setVisibility(View.GONE);
        if ((phoneNo12.equals("")) & (userName12.equals("")))
            userLayout12.setVisibility(View.GONE);
        if ((phoneNo13.equals("")) & (userName13.equals("")))
            userLayout13.setVisibility(View.GONE);
        if ((phoneNo14.equals("")) & (userName14.equals("")))
            userLayout14.setVisibility(View.GONE);
        if ((phoneNo15.equals("")) & (userName15.equals("")))
            userLayout15.setVisibility(View.GONE);

    }
}
