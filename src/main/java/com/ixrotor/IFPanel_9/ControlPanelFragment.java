/*
 * Builds a control screen that turns taps on relay, door, lock and scenario controls into short
 * command strings, and after a yes/no prompt passes each one with the stored device phone number
 * to SmsSender. onCreateView reads the current user key from the "MyPref_user" preferences, opens
 * that user's own preferences file, seeds default relay, zone, wireless-zone and scenario names
 * into it, and wires every button to one of three listeners. The shared field command is set by a
 * click or long-click handler and then read by confirmSend's Yes button, so each handler assigns
 * it before calling confirmSend. onResume re-reads relay and scenario names so names changed on
 * other screens show when the user returns.
 */
package com.ixrotor.IFPanel_9;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

public class ControlPanelFragment extends Fragment {

    /**
     * Labels for relays 1 to 3 and the door button; the relay labels take their text from
     * relayNames, while the door label always shows the fixed doorLabel.
     */
    TextView relay1Text,relay2Text,relay3Text,doorText;
    TextView userTopText;
    TextView phoneLabel;
    Button saveButton;
    LinearLayout phoneLayout;
    EditText phoneEdit;
    String language;
    Button scenario1Button,scenario2Button,otherScenarioButton;
    Button voiceButton;
    /**
     * Device number for the current user; it can be null when the key was never stored, and every
     * null check in this class treats null the same as an empty string.
     */
    String phoneNumber="";
    /**
     * Builders are created once in onCreateView and kept, so show() can be called on them for
     * every click without building the dialog again.
     */
    AlertDialog.Builder aboutDialog,  missingPhoneDialog, sendingDialog,sendErrorDialog;
    ProgressDialog progressDialog;
    /**
     * Pending command text shared between the handlers and confirmSend; whatever was assigned last
     * is what the Yes button sends.
     */
    String command="";
    /**
     * Slot 0 is never written, so slots 1 to 3 line up with relay numbers 1 to 3.
     */
    String[] relayNames = new String[4];
    String dialogTitle;
    String doorLabel = "سیرن لحظه ای";
    Vibrator vibrator;
    /**
     * Per-user preferences file named by the current user key, "user1" by default; relay names,
     * scenarios and the phone number are all read from it.
     */
    SharedPreferences prefs;

    /**
     * Inflates the layout, loads per-user settings, and attaches listeners; prefs and the views
     * are assigned here, and onResume and the listeners depend on them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_one_fullscreen, container, false);
        // An empty or unrecognised language value matches neither branch, leaving the activity's
        // current theme as it is.
        language= getActivity().getSharedPreferences("MyPref_user", getActivity().MODE_PRIVATE).getString("language", "");
        if(language.equals("en")){   getActivity().setTheme(R.style.AppTheme_en); }
        if(language.equals("ar")){   getActivity().setTheme(R.style.AppTheme_ar); }
        vibrator =  (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The same key names the preferences file below and, at the display-name lookup, the entry
        // in "MyPref_user" that holds this device's label.
        String currentuser= getActivity().getSharedPreferences("MyPref_user", getActivity().MODE_PRIVATE).getString("user",  "user1");


        prefs = getActivity().getSharedPreferences(currentuser, getActivity().MODE_PRIVATE);
        // Null when no number has been saved; the visibility check further down and
        // controlClickListener both handle that case.
        phoneNumber = prefs.getString("PhoneNo", null);
        String password = prefs.getString("pass", null);


        // One editor collects the writes for relays, zones and wireless zones, committed by the
        // single apply() below; writing back each value just read stores the default on first run,
        // so these keys exist for other screens afterwards.
        SharedPreferences.Editor editor = prefs.edit();

        relayNames[1] = prefs.getString("rel_1", "رله 1");
        relayNames[2] = prefs.getString("rel_2", "رله 2");
        relayNames[3] = prefs.getString("rel_3", "رله 3");
        editor.putString("rel_1", relayNames[1]);
        editor.putString("rel_2", relayNames[2]);
        editor.putString("rel_3", relayNames[3]);

        // Zones 1 to 7 and wireless zones 1 to 4 are not shown on this screen; they are only read
        // and written back so the defaults are stored.
        String z1=prefs.getString("zone1","زون 1");String z2=prefs.getString("zone2","زون 2");
        String z3=prefs.getString("zone3","زون 3");String z4=prefs.getString("zone4","زون 4");
        String z5=prefs.getString("zone5","زون 5");String z6=prefs.getString("zone6","زون 6");
        String z7=prefs.getString("zone7","زون بیسیم");
        editor.putString("zone1",z1);editor.putString("zone2",z2);
        editor.putString("zone3",z3);editor.putString("zone4",z4);
        editor.putString("zone5",z5);editor.putString("zone6",z6);
        editor.putString("zone7",z7);
        String zw1=prefs.getString("zonew1","زون بیسیم 1");String zw2=prefs.getString("zonew2","زون بیسیم 2");
        String zw3=prefs.getString("zonew3","زون بیسیم 3");String zw4=prefs.getString("zonew4","زون بیسیم 4");
        editor.putString("zonew1",zw1);editor.putString("zonew2",zw2);
        editor.putString("zonew3",zw3);editor.putString("zonew4",zw4);
        editor.apply();

        relay1Text = (TextView)v.findViewById(R.id.one_text_rel1);
        relay2Text = (TextView)v.findViewById(R.id.one_text_rel2);
        relay3Text = (TextView)v.findViewById(R.id.one_text_rel3);
        doorText=(TextView)v.findViewById(R.id.one_text_door);

        relay1Text.setSelected(true);
        relay2Text.setSelected(true);
        relay3Text.setSelected(true);
        doorText.setSelected(true);

        relay1Text.setText(relayNames[1]);
        relay2Text.setText(relayNames[2]);
        relay3Text.setText(relayNames[3]);
        doorText.setText(doorLabel);

        phoneEdit = (EditText)v.findViewById(R.id.text_phoneNo) ;
        phoneLabel = (TextView)v.findViewById(R.id.textview_phoneNo);
        saveButton = (Button)v.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(menuClickListener);
        phoneLayout = (LinearLayout) v.findViewById(R.id.linier_phoneno);
        // When a number is already stored, only the entry field, its label and the save button are
        // hidden; phoneLayout itself stays visible.
        if(phoneNumber!=null &&!phoneNumber.equals("")){
            phoneEdit.setVisibility(View.GONE);
            phoneLabel.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);

        }
        // Not cancelable, so Back does not dismiss it while it is showing.
        progressDialog = new ProgressDialog( getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setTitle("درحال ارسال پیام");
        progressDialog.setMessage("لطفا منتظر بمانید ... ");

        sendErrorDialog = new AlertDialog.Builder( getActivity());
        sendErrorDialog.setCancelable(true);
        sendErrorDialog.setMessage("خطا در ارسال پیام");
        sendErrorDialog.setNeutralButton("باشه", null);

        sendingDialog = new AlertDialog.Builder( getActivity());
        sendingDialog.setMessage("درحال ارسال پیام");
        sendingDialog.setNeutralButton("باشه", null);

        missingPhoneDialog = new  AlertDialog.Builder(getActivity());
        missingPhoneDialog.setMessage("لطفا در بخش تنظیمات شماره سیمکارت دستگاه را وارد نمایید");
        missingPhoneDialog.setNeutralButton("باشه", null);

        aboutDialog= new  AlertDialog.Builder(getActivity());
        aboutDialog.setTitle("درباره نرم افزار");
        aboutDialog.setMessage("این نرم افزار توسط تیم تحقیق و توسعه سیستم IFPanel به مدیریت سعید کاظمی طراحی و انتشار یافته است." +
                " درصورت بروز مشکل با شماره 09120000000 در واتسآپ در ارتباط باشید. با تشکر");
        aboutDialog.setNeutralButton("خب", null);

        userTopText = (TextView)v.findViewById(R.id.text_user_top);
        // Shows the device label stored under the current user key, with a default label when none
        // is set; tapping it opens user selection through menuClickListener.
        userTopText.setText(getActivity().getSharedPreferences("MyPref_user", getActivity().MODE_PRIVATE).getString(currentuser, "دستگاه 1"));
        userTopText.setOnClickListener(menuClickListener);
        userTopText.setSelected(true);

        Button exitButton =(Button)v.findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(menuClickListener);
        Button helpButton =(Button)v.findViewById(R.id.btn_hellp);
        helpButton.setOnClickListener(menuClickListener);
        // A short press on help opens the help screen, while a long press shows aboutDialog
        // through longClickListener.
        helpButton.setOnLongClickListener(longClickListener);
        Button settingButton =(Button)v.findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(menuClickListener);

        // All relay, door, log, state, call, scenario and lock controls share
        // controlClickListener, which tells them apart by view id.
        Button btn_01_off = (Button)v.findViewById(R.id.btn_01_off);
        btn_01_off.setOnClickListener(controlClickListener);
        Button btn_01_on = (Button)v.findViewById(R.id.btn_01_on);
        btn_01_on.setOnClickListener(controlClickListener);
        Button btn_01_pu = (Button)v.findViewById(R.id.btn_01_pu);
        btn_01_pu.setOnClickListener(controlClickListener);

        Button btn_02_off = (Button)v.findViewById(R.id.btn_02_off);
        btn_02_off.setOnClickListener(controlClickListener);
        Button btn_02_on = (Button)v.findViewById(R.id.btn_02_on);
        btn_02_on.setOnClickListener(controlClickListener);
        Button btn_02_pu = (Button)v.findViewById(R.id.btn_02_pu);
        btn_02_pu.setOnClickListener(controlClickListener);

        Button btn_03_off = (Button)v.findViewById(R.id.btn_03_off);
        btn_03_off.setOnClickListener(controlClickListener);
        Button btn_03_on = (Button)v.findViewById(R.id.btn_03_on);
        btn_03_on.setOnClickListener(controlClickListener);
        Button btn_03_pu = (Button)v.findViewById(R.id.btn_03_pu);
        btn_03_pu.setOnClickListener(controlClickListener);

        Button btn_out = (Button)v.findViewById(R.id.btn_door);
        btn_out.setOnClickListener(controlClickListener);
        Button btn_gLog = (Button)v.findViewById(R.id.btn_send_charge);
        btn_gLog.setOnClickListener(controlClickListener);
        Button btn_state = (Button)v.findViewById(R.id.btn_state);
        btn_state.setOnClickListener(controlClickListener);
        voiceButton = (Button)v.findViewById(R.id.btn_voice);
        voiceButton.setOnClickListener(controlClickListener);


        scenario1Button = (Button)v.findViewById(R.id.btn_senario1);
        scenario1Button.setOnClickListener(controlClickListener);
        scenario2Button = (Button)v.findViewById(R.id.btn_senario2);
        scenario2Button.setOnClickListener(controlClickListener);
        otherScenarioButton = (Button)v.findViewById(R.id.btn_senarioother);
        otherScenarioButton.setOnClickListener(controlClickListener);

        // The three lock-state icons send commands on a short tap; the lock and half-lock icons
        // also get long-press handlers below.
        View unlook = v.findViewById(R.id.iv_unlook);
        unlook.setOnClickListener(controlClickListener);
        View look = v.findViewById(R.id.iv_look);
        look.setOnClickListener(controlClickListener);
        View lookHalf = v.findViewById(R.id.iv_lookhalf);
        lookHalf.setOnClickListener(controlClickListener);

        // Scenario names are seeded only when missing or empty, reusing the earlier editor; for
        // example, on first run Senario1_Name is empty, so the default name is stored and then
        // shown on the button.
        if(prefs.getString("Senario1_Name","").equals("")){
            prefs.edit();
            editor.putString("Senario1_Name","سناریو ورود");
            editor.apply();
        }
        if(prefs.getString("Senario2_Name","").equals("")){
            prefs.edit();
            editor.putString("Senario2_Name","سناریو خروج");
            editor.apply();
        }
        scenario1Button.setText(prefs.getString("Senario1_Name",""));
        scenario2Button.setText(prefs.getString("Senario2_Name",""));
        otherScenarioButton.setText("سایر سناریوها");

        scenario1Button.setSelected(true);
        scenario2Button.setSelected(true);
        otherScenarioButton.setSelected(true);



        Calendar c = Calendar.getInstance();
        c.getTimeInMillis();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_WEEK);
        int dayMonth= c.get(Calendar.DATE);
        int h = c.get(Calendar.HOUR_OF_DAY);
        int m = c.get(Calendar.MINUTE);

        // look2 is the same view as look; a long press sets the alternative command "Rin2" and
        // goes straight to confirmSend, skipping the phone-number check that controlClickListener
        // does, and returning true consumes the press.
        ImageView look2 = (ImageView) v.findViewById(R.id.iv_look);
            look2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    command = "Rin2";
                    confirmSend();
                    return true;
                }
            });
            ImageView lookHalf2 = (ImageView) v.findViewById(R.id.iv_lookhalf);
            lookHalf2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    command = "Haen2";
                    confirmSend();
                    return true;
                }
            });

        return v;
    }

    /**
     * Runs after onCreateView, so prefs and the views are already set; the fallback names here
     * match the ones seeded on creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        relayNames[1] = prefs.getString("rel_1", "رله 1");
        relayNames[2] = prefs.getString("rel_2", "رله 2");
        relayNames[3] = prefs.getString("rel_3", "رله 3");

        relay1Text.setText(relayNames[1]);
        relay2Text.setText(relayNames[2]);
        relay3Text.setText(relayNames[3]);
        scenario1Button.setText(prefs.getString("Senario1_Name","سناریو ورود"));
        scenario2Button.setText(prefs.getString("Senario2_Name","سناریو خروج"));
        otherScenarioButton.setText("سایر سناریوها");
    }

    /**
     * Builds a new confirmation dialog on every call; the title is set only for the long-press
     * commands "Rin2" and "Haen2" and is empty for all others, and No closes the dialog without
     * sending.
     */
    public void confirmSend(){
        if(command.equals("Rin2") ||command.equals("Haen2")  ){
            dialogTitle="حالت بی صدا";
        }
        else{ dialogTitle=""; }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(dialogTitle);
        builder.setMessage(" آیا از انجام عملیات مطمئن هستید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int which) {

                        try{
                               // A failure in SmsSender is only logged, and the "sending" toast
                               // shows only when the constructor did not throw.
                               new SmsSender(getActivity(),phoneNumber,command);
                               Toast.makeText(getActivity(),"درحال ارسال پیام",Toast.LENGTH_LONG).show();
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }


                // The dialog is closed after the send attempt whether SmsSender threw or not.
                dialog.cancel();
            }
        });
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Yes finishes the host activity and No only closes the prompt; nothing is saved on either
     * path.
     */
    public void confirmExit(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(" آیا اطمینان دارید که می خواهید ازبرنامه خارج شوید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int which) {


                getActivity().finish();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Handles every control tap: it re-reads the number first, so a number saved since creation is
     * used, then maps the view id to a command, or opens a screen and returns before confirmSend.
     */
    View.OnClickListener controlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v .getId();
            phoneNumber = prefs.getString("PhoneNo", null);
            if(phoneNumber==null || phoneNumber.equals("")){
                missingPhoneDialog.show();
                // Vibration pattern alternates off and on times in milliseconds: 0 off, 100 on,
                // 100 off, 100 on, 100 off, giving two short buzzes; -1 plays it once without
                // repeating.
                long[] pattern = {0, 100, 100, 100, 100};
                vibrator.vibrate(pattern, -1);
            }else{
                // Relay buttons map to "R" plus the relay number plus "en", "ds" or "pu"; for
                // example, btn_02_off sets "R2ds".
                if(id == R.id.btn_01_on){ command = "R1en" ;}
                else if(id == R.id.btn_01_off){ command = "R1ds" ;}
                else if( id == R.id.btn_01_pu){ command = "R1pu";}
                else if( id == R.id.btn_02_on){ command = "R2en" ;}
                else if( id == R.id.btn_02_off){ command = "R2ds"; }
                else if( id == R.id.btn_02_pu){ command = "R2pu";}
                else if( id == R.id.btn_03_on){ command = "R3en" ;}
                else if( id == R.id.btn_03_off){ command = "R3ds";}
                else if( id == R.id.btn_03_pu){ command = "R3pu"; }
                else if( id == R.id.btn_door){  command = "outen"; }
                else if( id == R.id.btn_send_charge){

                    // The log, state, call and other-scenario buttons start another screen and
                    // return, so command keeps its previous value; they still need a stored
                    // number, since the check runs before the id is tested.
                    Intent intent = new Intent(getActivity(),  LogActivity.class);
                    startActivity(intent);
                    return;
                }else if( id == R.id.btn_state){
                    Intent intent = new Intent(getActivity(),  StateActivity.class);
                    startActivity(intent);
                    return;
                }
                else if( id == R.id.btn_voice){
                    // Builds a tel: URI from the stored number and hands it to whatever activity
                    // handles ACTION_VIEW for it.
                    String urlCall = "tel:"+phoneNumber;
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(urlCall));
                    startActivity(intent);
                    return;
                }else if( id == R.id.btn_senario1){
                    // A scenario is sent only when its "_ok" flag equals 1; the stored scenario
                    // text becomes the command verbatim, with an empty string when the text is
                    // missing.
                    if(prefs.getInt("Senario1_ok",0)==1){
                        command = prefs.getString("Senario1", "");
                    }else{
                        Toast.makeText(getActivity(),"سناریو تعریف نشده است",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else if(id == R.id.btn_senario2){
                    if(prefs.getInt("Senario2_ok",0)==1){
                        command = prefs.getString("Senario2", "");
                    }else{
                        Toast.makeText(getActivity(),"سناریو تعریف نشده است",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else if ( id == R.id.btn_senarioother){
                    Intent i = new Intent( getActivity(), SenarioAdd.class);
                    startActivity(i);
                    return;
                }else if ( id == R.id.iv_unlook){
                    command = "Rin0" ;
                }else if ( id == R.id.iv_look) {
                    command = "Rin1" ;
                }else if ( id == R.id.iv_lookhalf){ command = "Haen" ;
                }else {
                    // An id with no branch here returns without showing the confirmation.
                    return;
                }
                confirmSend();
            }
        }
    };

    /**
     * Handles exit, help, settings, user selection and saving the number; the settings and
     * user-selection branches finish the host activity before starting the next screen, so it is
     * no longer on the back stack, while help leaves it in place.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.btn_exit){
                confirmExit();
            }else if( id ==   R.id.btn_hellp) {
                Intent intent = new Intent(getActivity(), Help.class);
                startActivity(intent);
                return;
            }else if( id ==   R.id.btn_setting) {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                return;
            }else if(id == R.id.text_user_top) {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), UserSelectActivity.class);
                startActivity(intent);
                return;
            }else if( id == R.id.btn_save) {
                // Only a non-empty entry is saved. An empty or blank field leaves the stored number
                // and the layout unchanged. All whitespace is stripped first, so "12 34 5" is
                // stored as "12345".
                phoneNumber = phoneEdit.getText().toString().replaceAll("\\s+", "");
                if(!phoneNumber.equals("")) {

                    // On API 21 and later the layout shrinks in a circle to zero radius before it
                    // is hidden; for example, a 400 by 200 layout gives cx 200, cy 100 and a start
                    // radius of about 223.6, shrinking over 1500 ms, and older versions hide it at
                    // once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // get the center for the clipping circle
                        int cx = (phoneLayout.getWidth()) / 2;
                        int cy = (phoneLayout.getHeight()) / 2;
                        // get the initial radius for the clipping circle
                        float finalRadius =  (float) Math.hypot(cx, cy);
                        // create the animator that shrinks this view down to a zero radius
                        Animator anim = ViewAnimationUtils.createCircularReveal(phoneLayout, cx, cy, finalRadius, 0);
                       anim.setDuration(1500);
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                phoneLayout.setVisibility(View.GONE);

                            }
                        });
                        anim.start();

                    }else{
                       phoneLayout.setVisibility(View.GONE);

                    }

                    // The number is stored right away, before the animation finishes, so a control
                    // tap during the animation already finds it.
                    SharedPreferences.Editor editor=  prefs.edit();
                    editor.putString("PhoneNo", phoneNumber);
                    editor.apply();
                    Toast.makeText(getActivity(), "با موفقیت ذخیره شد", Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    /**
     * Only the help button reacts, by showing aboutDialog; both paths return false, so the long
     * press is reported as not consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            if( id ==   R.id.btn_hellp) {
                aboutDialog.show();
                return false; }
            return false;
        }
    };

}
