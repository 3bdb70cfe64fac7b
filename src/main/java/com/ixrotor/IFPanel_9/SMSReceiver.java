/*
 * Handles incoming SMS broadcasts. It rebuilds the text of a multipart message and accepts it only
 * when the sender's address ends with one of eight stored user numbers. It then parses the
 * lowercased text for device settings and event phrases. Parsed settings go into the matched
 * user's own preferences file through one editor, and several groups also raise an integer
 * "_update" flag there. Each recognised event phrase sets messageText and eventCode and calls
 * logAndPlaySound, which shifts a per-user text log, posts a notification and may start
 * ServiceSound. The helpers read shared instance fields, so onReceive must set prefs, context and
 * notificationManager before any event is logged.
 */
package com.ixrotor.IFPanel_9;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class SMSReceiver extends BroadcastReceiver {

    /**
     * Language read from MyPref_user at the start of onReceive. It chooses the theme and the label
     * stored with TIME and DATE, which only "en" and "fa" write.
     */
    String currentLanguage;
    /**
     * Receiver context kept from onReceive so that logAndPlaySound and showNotification, which
     * take no arguments, can reach preferences, services and resources.
     */
    Context context;
    /**
     * Numbers of the eight user slots, each read from the file named user1 to user8 with its first
     * character dropped. isFromPhone compares them as suffixes of the sender address.
     */
    String userPhone1;
    String userPhone2;
    String userPhone3;
    String userPhone4;
    String userPhone5;
    String userPhone6;
    String userPhone7;
    String userPhone8;
    /**
     * Same file and key as currentLanguage, read a second time. This copy only chooses which Toast
     * text is shown for a matched message.
     */
    String language;
    /**
     * Text of the current event. Each recognised phrase overwrites it before calling
     * logAndPlaySound, which writes it into the log entry and the notification body.
     */
    String messageText;
    /**
     * Jalali date and hour:minute of reception. They are computed once per message before the
     * event checks and prefixed to every log entry written for that message.
     */
    String dateText;
    String timeText;
    /**
     * Code of the current event. logAndPlaySound sends it whole to ServiceSound and uses its
     * digits from index 3 onward to build the sound switch key.
     */
    int eventCode;
    /**
     * Counts certain events within one message. It is reset to zero for each matched message, and
     * once it exceeds 1, logAndPlaySound replaces eventCode with 100700.
     */
    int eventCount;

    /**
     * Obtained only in the matched-sender branch of onReceive, before any event is logged.
     * createNotificationChannel and showNotification both need it set.
     */
    NotificationManager notificationManager;
    /**
     * Used both when creating the channel and when building each notification, so the two stay on
     * one channel.
     */
    String channelId = "Offers";
    PendingIntent contentIntent;
    NotificationCompat.Builder notificationBuilder;

    /**
     * Points at whichever preferences file onReceive selected last. After sender matching it is
     * the matched user's file, which receives the parsed settings and the log, and supplies zone
     * and relay names for messages.
     */
    SharedPreferences prefs;
    /**
     * Indexed from 1: zoneStates uses slots 1 to 7 and relayStates slots 1 to 3, so slot 0 is
     * never written.
     */
    String[] zoneStates = new String[8];
    String[] relayStates = new String[4];

    /**
     * Read in logAndPlaySound so that a sound starts only while the ringer mode is normal.
     */
    AudioManager audioManager;

    /**
     * Intent for ServiceSound, built once per message in onReceive. logAndPlaySound puts the
     * current code under SoundID before each start, replacing the previous value.
     */
    private Intent serviceIntent;

    /**
     * Phone of the slot that matched last. It starts as user 1's number, and the final isFromPhone
     * check on it decides whether the message is processed at all.
     */
    String matchedPhone = null;
    /**
     * Notification title. It holds the name stored in MyPref_user under the matched slot key such
     * as "user3", or a fixed default when no slot matches.
     */
    String userName;

    public SMSReceiver() {
        int[][][] senarioTable = new int[2][7][3];
    }

    /**
     * Suffix comparison lets a sender written with a country prefix match a stored local number.
     * Stored "0912345678" becomes "912345678" once onReceive drops the first character, and a
     * sender "+1912345678" ends with it. An empty phone is rejected because every string ends with
     * "", so an empty slot would otherwise match any sender.
     */
    private boolean isFromPhone(String sender, String phone) {
        return phone != null && phone.length() > 0 && sender.endsWith(phone);
    }

    /**
     * Registers the channel only on API 26 and later, where a notification needs one;
     * NotificationCompat ignores the channel id on older versions. This runs before every
     * notification, and creating a channel with an existing id does not add a second channel.
     */
    private void createNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Shop offers", NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setDescription("Best offers for customers");
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Records messageText in the matched user's log, shows it as a notification and, if allowed,
     * starts ServiceSound. Callers must set messageText and eventCode first, and dateText and
     * timeText must already hold the reception time.
     */
    public void logAndPlaySound() {

        // Once more than one counted event has appeared in the same message, the shared code
        // 100700 is used. Its sound switch is then "enable_sound_700", and ServiceSound receives
        // "100700" instead of the event's own code.
        if (eventCount > 1) eventCode = 100700;

        SharedPreferences.Editor editor = prefs.edit();

        // Shifts the log down one slot to free Log1, copying Log(i) to Log(i+1) for i from 1 to
        // 1000. Reads come from prefs, not the pending editor, so walking upward does not push one
        // entry through every slot. apply() updates the in-memory values at once, so a second call
        // for the same message sees the entry the first call wrote.
        for (int i = 1; i <= 1000; i++){

            editor.putString("Log" + String.valueOf(i+1), prefs.getString("Log" + String.valueOf(i), ""));
        }

        // Newest entry: the Persian date and time labels with dateText and timeText, a newline,
        // the message text and a trailing newline.
        editor.putString("Log1", "در تاریخ " + dateText + " ساعت " + timeText + "\n" + messageText + "\n");
        editor.apply();

        // The channel must exist before notify on API 26 and later, so it is created each time
        // before showNotification.
        createNotificationChannel();

        showNotification();

        // Sound plays only in normal ringer mode and when the per-event switch reads "1"; a
        // missing switch counts as on. The key takes eventCode's digits from index 3, so 100130
        // gives "enable_sound_130".
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL //صدا روشن باشد
                // حالت بی صدا یا ویبره نباشد
                && prefs.getString("enable_sound_"+String.valueOf(eventCode).substring(3),"1").equals("1")
                // فایل صوتی انتخاب شده روشن باشد
                )
        {
            serviceIntent.putExtra("SoundID", String.valueOf(eventCode)); // ارسال ایدی صدا به سرویس
            context.startService(serviceIntent); // پخش صدا
        }
    }

    /**
     * Builds a notification that opens LogActivity when tapped and clears itself. The fixed id 1
     * makes each new event replace the previous notification instead of stacking. setOnlyAlertOnce
     * keeps a replacement from sounding again while the earlier one is still showing. The fixed
     * request code with FLAG_UPDATE_CURRENT reuses one PendingIntent.
     */
    public void showNotification() {

        Intent intent = new Intent(context, LogActivity.class);
        contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder = new NotificationCompat.Builder(context, channelId);

        notificationBuilder.setSmallIcon(R.drawable.ic_notifaction);
        notificationBuilder.setColor(1481471);
        // Can be empty, because the matched-slot branches read the name with an empty default.
        notificationBuilder.setContentTitle(userName);
        notificationBuilder.setContentText(messageText);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setOnlyAlertOnce(true);

        notificationManager.notify(1, notificationBuilder.build());
    }

    /**
     * Runs the whole pipeline for one SMS broadcast: it loads the user numbers, joins the message
     * parts and matches the sender. It then parses settings into the user's file and logs each
     * event phrase found. Everything from parsing onward sits in one try block, so an uncaught
     * exception stops all later steps but keeps what was already applied.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences prefsTheme = context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE);

        currentLanguage = prefsTheme.getString("language", "fa");

        // Only "en" and "ar" change the theme; "fa", the default, keeps the context's current
        // theme.
        if(currentLanguage.equals("en")) context.setTheme(R.style.AppTheme_en);
        if(currentLanguage.equals("ar")) context.setTheme(R.style.AppTheme_ar);

        // Stored before any helper runs, since logAndPlaySound and showNotification read this
        // field rather than a parameter.
        this.context = context;

        // Created once per message and reused for every sound started while handling it.
        serviceIntent = new Intent(context, ServiceSound.class);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // prefs is reassigned several times here. It first points at MyPref_user, then at each
        // user file in turn to read its number, so after this block it points at user8 until the
        // sender matching below.
        prefs = context.getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
        language = prefs.getString("language", "fa");

        prefs = context.getSharedPreferences("user1",Context.MODE_PRIVATE);
        // Each slot's PhoneNo loses its first character so the rest can be matched as a suffix. An
        // unset slot falls back to the pattern default, leaving "9xxxxxxxxx", which a numeric
        // sender address cannot end with.
        userPhone1 = prefs.getString("PhoneNo","09xxxxxxxxx").substring(1);
        prefs = context.getSharedPreferences("user2",Context.MODE_PRIVATE);
        userPhone2 = prefs.getString("PhoneNo","09xxxxxxxxx").substring(1);
        prefs = context.getSharedPreferences("user3",Context.MODE_PRIVATE);
        userPhone3 = prefs.getString("PhoneNo","09xxxxxxxxx").substring(1);
        prefs = context.getSharedPreferences("user4",Context.MODE_PRIVATE);
        userPhone4 = prefs.getString("PhoneNo","09xxxxxxxxx").substring(1);
        prefs = context.getSharedPreferences("user5",Context.MODE_PRIVATE);
        userPhone5 = prefs.getString("PhoneNo","09xxxxxxxxx").substring(1);
        prefs = context.getSharedPreferences("user6",Context.MODE_PRIVATE);
        userPhone6 = prefs.getString("PhoneNo","09xxxxxxxxx").substring(1);
        prefs = context.getSharedPreferences("user7",Context.MODE_PRIVATE);
        userPhone7 = prefs.getString("PhoneNo","09xxxxxxxxx").substring(1);
        prefs = context.getSharedPreferences("user8",Context.MODE_PRIVATE);
        userPhone8 = prefs.getString("PhoneNo","09xxxxxxxxx").substring(1);

        // Extras carry the raw PDUs under "pdus"; without extras the method does nothing further.
        Bundle myBundle = intent.getExtras();

        SmsMessage[] message = null;

        String sender = null;
        String sms = "";

        if (myBundle != null) {
            Object[] pdus = (Object[]) myBundle.get("pdus");

            // One SmsMessage per PDU, since a long message arrives in several parts. Only the
            // first part's originating address is kept as the sender.
            message = new SmsMessage[pdus.length];

            for (int i = 0; i < message.length; i++) {
                message[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

                if (i==0) sender = message[i].getOriginatingAddress();

                // متن بخش های پیام پشت سر هم اضافه می شود
                sms += message[i].getMessageBody().toString();
            }

            SharedPreferences prefs_user = context.getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
            // user1 is only the default; the selection changes below when a device's number sent it.
            if (!prefs_user.contains("user")) prefs_user.edit().putString("user", "user1").apply();
            // Before matching, prefs and userName default to slot 1. If no slot matches, the final
            // check below stops processing anyway.
            prefs = context.getSharedPreferences("user1", Context.MODE_PRIVATE);
            userName = context.getSharedPreferences("MyPref_user", Context.MODE_PRIVATE).getString("user1", "IFPanel");

            // Starting with user 1's number means the final check fails when no slot matches,
            // because that number is tested again.
            matchedPhone = userPhone1;

            // The eight checks are independent ifs, not else-ifs, so when a sender matches several
            // slots the last one wins. The winning slot's name becomes the selected "user" in
            // MyPref_user, its file becomes prefs, and its number becomes matchedPhone.
            if(isFromPhone(sender, userPhone1)){
                context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).edit().putString("user","user1").apply();// setting user name in share preference
                prefs = context.getSharedPreferences("user1", Context.MODE_PRIVATE);// setting user setting file in prefs

                userName = context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).getString("user1", "");

                matchedPhone = userPhone1;
            }

            if(isFromPhone(sender, userPhone2)){
                context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).edit().putString("user","user2").apply();// setting user name in share preference
                prefs = context.getSharedPreferences("user2", Context.MODE_PRIVATE);// setting user setting file in prefs

                userName = context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).getString("user2", "");

                matchedPhone = userPhone2;
            }

            if(isFromPhone(sender, userPhone3)){
                context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).edit().putString("user","user3").apply();// setting user name in share preference
                prefs = context.getSharedPreferences("user3", Context.MODE_PRIVATE);// setting user setting file in prefs

                userName = context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).getString("user3", "");

                matchedPhone = userPhone3;
            }

            if(isFromPhone(sender, userPhone4)){
                context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).edit().putString("user","user4").apply();// setting user name in share preference
                prefs = context.getSharedPreferences("user4", Context.MODE_PRIVATE);// setting user setting file in prefs

                userName = context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).getString("user4", "");

                matchedPhone = userPhone4;
            }

            if(isFromPhone(sender, userPhone5)){
                context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).edit().putString("user","user5").apply();// setting user name in share preference
                prefs = context.getSharedPreferences("user5", Context.MODE_PRIVATE);// setting user setting file in prefs

                userName = context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).getString("user5", "");

                matchedPhone = userPhone5;
            }

            if(isFromPhone(sender, userPhone6)){
                context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).edit().putString("user","user6").apply();// setting user name in share preference
                prefs = context.getSharedPreferences("user6", Context.MODE_PRIVATE);// setting user setting file in prefs

                userName = context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).getString("user6", "");

                matchedPhone = userPhone6;
            }

            if(isFromPhone(sender, userPhone7)){
                context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).edit().putString("user","user7").apply();// setting user name in share preference
                prefs = context.getSharedPreferences("user7", Context.MODE_PRIVATE);// setting user setting file in prefs

                userName = context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).getString("user7", "");

                matchedPhone = userPhone7;
            }

            if(isFromPhone(sender, userPhone8)){
                context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).edit().putString("user","user8").apply();// setting user name in share preference
                prefs = context.getSharedPreferences("user8", Context.MODE_PRIVATE);// setting user setting file in prefs

                userName = context.getSharedPreferences("MyPref_user",Context.MODE_PRIVATE).getString("user8", "");

                matchedPhone = userPhone8;
            }

            // Continues only when a slot matched. A message from any other number produces no
            // toast, settings, log or notification.
            if(isFromPhone(sender, matchedPhone)) {

                if(language.equals("fa"))Toast.makeText(context, "IFPanel9 پیام جدید دریافت شد", Toast.LENGTH_SHORT).show();
                if(language.equals("en"))Toast.makeText(context, "IFPanel Massege Received", Toast.LENGTH_SHORT).show();
                if(language.equals("ar"))Toast.makeText(context, "IFPanel Massege Received", Toast.LENGTH_SHORT).show();

                // Must be set before any event calls logAndPlaySound, which uses it in
                // createNotificationChannel and showNotification.
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // A fresh count per message, so the 100700 replacement in logAndPlaySound depends
                // only on events found in this SMS.
                eventCount = 0;

                // All patterns below are lowercase, so lowercasing lets them match device text in
                // any case. It also lowercases user and remote names copied into messages; Zmode
                // later uppercases its own value.
                sms=sms.toLowerCase();

                // One editor collects the parsed settings for the matched user's file. A put made
                // without an apply reaches the file only at the next editor.apply() call further
                // down.
                SharedPreferences.Editor editor = prefs.edit();

                try {

                    //گرفتن آخرین وضعیت ستاپ دستگاه
                    for (int i = 1; i < 8; i++) {
                        // Zone tags z1 to z7: "z3=0" stores the Persian word for inactive under
                        // matrix_zon_state3, and "z3=1" stores the word for active. A zone with
                        // neither tag keeps its stored value, and "=0" is tested first, so text
                        // holding both forms counts as 0.
                        if (sms.contains("z" + i + "=0")) {
                            zoneStates[i] = "غیرفعال";
                            editor.putString("matrix_zon_state" + String.valueOf(i), zoneStates[i]);
                        } else if (sms.contains("z" + i + "=1")) {
                            zoneStates[i] = "فعال";
                            editor.putString("matrix_zon_state" + String.valueOf(i), zoneStates[i]);
                        }
                    }

                    for(int i = 1; i < 4; i++){
                        // Relay tags r1 to r3 follow the same rule, using keys matrix_rel_state1
                        // to 3.
                        if (sms.contains("r" + i + "=0")) {
                            relayStates[i] = "غیرفعال";
                            editor.putString("matrix_rel_state" + String.valueOf(i), relayStates[i]);
                        } else if (sms.contains("r" + i + "=1")) {
                            relayStates[i] = "فعال";
                            editor.putString("matrix_rel_state" + String.valueOf(i), relayStates[i]);
                        }
                    }

                    // The siren time "time_alarm=" is not the alarm state.
                    String alarmSms = sms.replace("time_alarm=", "");
                    // Stores "Alarm=0", "Alarm=1" or "Alarm=2" under the key "Alarm=". The digits
                    // are tested in that order, and any other digit leaves the stored value
                    // unchanged.
                    if (alarmSms.contains("alarm=0")){
                        editor.putString("Alarm=", "Alarm=0");
                        editor.apply();
                    } else if(alarmSms.contains("alarm=1")){
                        editor.putString("Alarm=", "Alarm=1");
                        editor.apply();
                    } else if(alarmSms.contains("alarm=2")){
                        editor.putString("Alarm=", "Alarm=2");
                        editor.apply();
                    }

                    if (sms.contains("signal=")){
                        // Reads from just past "signal=", 7 characters, up to the next "/", so
                        // "signal=23/" stores "23". Without a later "/" the end index is -1,
                        // substring throws, and the outer catch skips every step after this one.
                        int begin = sms.indexOf("signal=") + 7;
                        int end = sms.indexOf("/", begin);
                        editor.putString("Power_Signal", sms.substring(begin, end));
                        editor.apply();
                    }

                    // "acp=" cannot be mistaken for "ac=" because the "p" breaks that match. Each
                    // flag pair stores a fixed text such as "Acp=1" and tests 1 before 0.
                    if (sms.contains("acp=1")){
                        editor.putString("Acp","Acp=1");
                        editor.apply();
                    } else if(sms.contains("acp=0")){
                        editor.putString("Acp","Acp=0");
                        editor.apply();
                    }

                    if (sms.contains("ac=1")){
                        editor.putString("Ac","Ac=1");
                        editor.apply();
                    } else if(sms.contains("ac=0")){
                        editor.putString("Ac","Ac=0");
                        editor.apply();
                    }

                    if (sms.contains("mic=1")){
                        editor.putString("Mic","Mic=1");
                        editor.apply();
                    } else if(sms.contains("mic=0")){
                        editor.putString("Mic","Mic=0");
                        editor.apply();
                    }

                    if (sms.contains("ding=1")){
                        editor.putString("Ding","Ding=1");
                        editor.apply();
                    } else if(sms.contains("ding=0")){
                        editor.putString("Ding","Ding=0");
                        editor.apply();
                    }

                    if (sms.contains("hnd=1")){
                        editor.putString("Hnd","Hnd=1");
                        editor.apply();
                    } else if(sms.contains("hnd=0")){
                        editor.putString("Hnd","Hnd=0");
                        editor.apply();
                    }

                    // Rep follows the first digit after "rep=". "rep=10" contains "rep=1" and
                    // stores Rep=1, while "rep=01" contains only "rep=0" and stores Rep=0.
                    if (sms.contains("rep=1")){
                        editor.putString("Rep","Rep=1");
                        editor.apply();
                    } else if(sms.contains("rep=0")){
                        editor.putString("Rep","Rep=0");
                        editor.apply();
                    }

                    // Repst follows the second digit: "rep=11" and "rep=01" give Repst=1, "rep=10"
                    // and "rep=00" give Repst=0. So "rep=01" yields Rep=0 together with Repst=1.
                    if (sms.contains("rep=11")|sms.contains("rep=01")){
                        editor.putString("Repst","Repst=1");
                        editor.apply();
                    } else if(sms.contains("rep=10")|sms.contains("rep=00")){
                        editor.putString("Repst","Repst=0");
                        editor.apply();
                    }

                    if (sms.contains("time=")){

                        // The time text runs from after "time=" to the first "/date=", so "time="
                        // must come before "/date=". The stored value gets a leading space and a
                        // language label, and with "ar" the previous TIME stays. "time_alarm="
                        // does not contain "time=", so the siren time is not read here.
                        int begin = sms.indexOf("time=") + 5;
                        int end = sms.indexOf("/date=");

                        String time = " " + sms.substring(begin, end);

                        if(currentLanguage.equals("en")) editor.putString("TIME", "Time=" + time);
                        if(currentLanguage.equals("fa")) editor.putString("TIME", "ساعت = " + time);
                        editor.apply();
                    }

                    if (sms.contains("date=")){
                        try{
                            int begin = sms.indexOf("date=");

                            // Fixed offsets after "date=": characters 5–6 are a two-digit year to
                            // which 2000 is added, 8–9 the month and 11–12 the day. The characters
                            // at offsets 7 and 10 are skipped as separators, whatever they are.
                            int year = Integer.parseInt(sms.substring(begin + 5, begin + 7)) + 2000;
                            int month = Integer.parseInt(sms.substring(begin + 8, begin + 10));
                            int day = Integer.parseInt(sms.substring(begin + 11, begin + 13));

                            // JalaliCalendar.gregorianToJalali turns the date into an int array
                            // whose first three items are joined with "/" for display.
                            int[] jalali = JalaliCalendar.gregorianToJalali(year, month, day);

                            String jalaliDate = String.valueOf(jalali[0])+"/"+ String.valueOf(jalali[1])+"/"+String.valueOf(jalali[2]);

                            if(currentLanguage.equals("en")) editor.putString("DATE", "DATE=" + jalaliDate);
                            if(currentLanguage.equals("fa")) editor.putString("DATE", "تاریخ = " + jalaliDate);
                            editor.apply();

                        } catch (Exception e){
                            // A date field that is too short, or non-digits at those offsets,
                            // lands here. A toast is shown and a dash placeholder replaces DATE,
                            // again only for "en" and "fa". Parsing then continues, because this
                            // inner catch stops the exception.
                            Toast.makeText(context, "IFPanel Date Error", Toast.LENGTH_SHORT).show();
                            if(currentLanguage.equals("en")) editor.putString("DATE", "DATE=" + " -- / -- / --");
                            if(currentLanguage.equals("fa")) editor.putString("DATE", "تاریخ = " + " -- / -- / --");
                            editor.apply();
                        }
                    }

                    // Uses alarmSms so that a message carrying only the siren time does not raise
                    // state_update. The flag is set to 1, and nothing in this class clears it.
                    if (alarmSms.contains("alarm=")){
                        editor.putInt("state_update",1);
                        editor.apply();
                    }

                    // Runs for a scenario list, recognised by the tag s1=, or for the empty-list
                    // reply. Either case also counts one event toward the 100700 replacement.
                    if (sms.contains("s1=") || (sms.contains("no_senario"))) {

                        // Replaces the whole stored set: each key Senario_ + (j+1) + i + (k+1),
                        // with j 0–7, i 0–1 and k 0–2, gets 2 first. That covers 48 keys from
                        // Senario_101 to Senario_813, so scenarios missing from this message end
                        // up as 2. "no_senario" alone clears them without adding any.
                        for (int i = 0; i < 2; i++) {

                            for (int j = 0; j < 8; j++) {

                                for (int k = 0; k < 3; k++) {

                                    editor.putInt("Senario_" + String.valueOf(j + 1) + String.valueOf(i) + String.valueOf(k + 1), 2);
                                }
                            }
                        } // end for del prefs I = 2 j = 8 k = 3

                        editor.apply();

                        // Each tag s1= to s18= is followed by three characters that form the key
                        // and one digit that is the value, so "s2=2013" stores 3 under
                        // Senario_201. The offset past the tag is 3 for one-digit numbers and 4
                        // for two-digit ones. Keys are copied as they appear, and a non-digit
                        // value throws to the outer catch.
                        for (int i = 1; i < 19; i++) {

                            if (sms.contains("s" + i + "=")) {

                                int a = sms.indexOf("s" + i + "=");
                                if (i < 10) a = a + 3;
                                if (i > 9) a = a + 4;

                                editor.putInt("Senario_" + sms.substring(a, a + 1) + sms.substring(a + 1, a + 2) + sms.substring(a + 2, a + 3), Integer.parseInt(sms.substring(a + 3, a + 4)));
                            }

                        }

                        // The flag is queued after the new values and applied together with them.
                        editor.putInt("Senario_update", 1);
                        editor.apply();

                        eventCount++;
                    } // end if sms.contains("s1")

                    // Timing data is triggered by any tag c1: to c10: or by the empty-list reply.
                    // "c1:" is not found inside "c10:", since the character after "c1" there is
                    // "0".
                    if (sms.contains("c1:") | sms.contains("c2:") | sms.contains("c3:") | sms.contains("c4:") | sms.contains("c5:") | sms.contains("c6:") | sms.contains("c7:") | sms.contains("c8:") | sms.contains("c9:") | sms.contains("c10:") | (sms.contains("no_timing"))) {

                        // Sets all 200 keys matrix_timing_ijk (i 1–4, j 1–10, k 1–5) to 2, which
                        // marks every slot free. The apply that follows makes these 2s visible to
                        // the prefs.getInt checks below.
                        for (int i = 1; i < 5; i++) {

                            for (int j = 1; j < 11; j++) {

                                for (int k = 1; k < 6; k++) {

                                    editor.putInt("matrix_timing_" + String.valueOf(i) + String.valueOf(j) + String.valueOf(k), 2);
                                }
                            }
                        } // end for del prefs I = 4 j = 10 k = 5

                        editor.apply();

                        // بررسی تایم1ه تا 10 و ایجاد آرایه
                        for (int y = 1; y < 11; y++) {

                            // After the tag, nine characters are read at fixed widths: q..i one
                            // digit (field 2), i..o two (field 3), o..p two (field 4), p..a two
                            // (field 5), a..s one character naming the group, and s one digit
                            // (field 1). For example, "c1:108301721" gives fields 2 to 5 as 1, 8,
                            // 30 and 17, group "2", and field 1 as 1.
                            int q, i, o, p, a, s;

                            if (sms.contains("c" + String.valueOf(y) + ":")) {

                                q = sms.indexOf("c" + String.valueOf(y) + ":");
                                // The offset past the tag is 3 for "c1:" to "c9:" and 4 for
                                // "c10:".
                                if (y < 10) q = q + 3;
                                if (y > 9) q = q + 4;

                                i = q + 1;
                                o = i + 2;
                                p = o + 2;
                                a = p + 2;
                                s = a + 1;

                                // Writes all five fields into the first slot j of that group whose
                                // field 1 still reads 2. Each write is applied before the next tag
                                // is read, so a second entry for the same group lands in the next
                                // slot. If all ten slots of a group are taken, the entry is not
                                // stored.
                                for (int j = 1; j < 11; j++) { // درایه های ماتریکس لمس نشده را ذخیره می کند

                                    if (2 == prefs.getInt("matrix_timing_" + sms.substring(a, s) + String.valueOf(j) + "1", 2)) {

                                        editor.putInt("matrix_timing_" + sms.substring(a, s) + String.valueOf(j) + "1", Integer.parseInt(sms.substring(s, s + 1)));

                                        editor.putInt("matrix_timing_" + sms.substring(a, s) + String.valueOf(j) + "2", Integer.parseInt(sms.substring(q, i)));

                                        editor.putInt("matrix_timing_" + sms.substring(a, s) + String.valueOf(j) + "3", Integer.parseInt(sms.substring(i, o)));

                                        editor.putInt("matrix_timing_" + sms.substring(a, s) + String.valueOf(j) + "4", Integer.parseInt(sms.substring(o, p)));

                                        editor.putInt("matrix_timing_" + sms.substring(a, s) + String.valueOf(j) + "5", Integer.parseInt(sms.substring(p, a)));

                                        editor.apply();

                                        j = 11; // خروج از فور
                                    }
                                }

                            } // if contains y

                        } // end for y

                        // Raised whenever this branch runs, including for the empty-list reply.
                        editor.putInt("Timing_update", 1);
                        editor.apply();
                    }  // end   if sms contains c1


                    // Phone-number slots t1 to t10. "t1=" is not found inside "t10=", since the
                    // character after "t1" there is "0".
                    for (int t = 1; t < 11; t++) {
                        if (sms.contains("t" + String.valueOf(t) + "=")) {

                            int a = sms.indexOf("t" + String.valueOf(t) + "=");
                            if (t < 10) a = a + 3;
                            if (t > 9) a = a + 4;

                            // A value starting with "e" clears the slot: tell_t becomes empty and
                            // check_tell_t becomes "000".
                            if (sms.substring(a, a + 1).contains("e")) {
                                editor.putString("tell_" + String.valueOf(t), "");
                                editor.putString("check_tell_" + String.valueOf(t), "000");
                                editor.apply();
                            } else {

                                // The value ends at the first "/" after it, and the "&" search may
                                // find one beyond that "/". The split is therefore used only when
                                // "&" lies before the "/". "t2=5550&101/" stores "5550" as tell_2
                                // and "101" as check_tell_2, while "t2=5550/" stores only tell_2
                                // and leaves check_tell_2 unchanged.
                                int finishdivTell = sms.indexOf("/", a);
                                // گرفتن دیوایس
                                int device = sms.indexOf("&", a);
                                // اگر شماره دارای دیوایس باشد و کروشه سوم بعد از دیوایس بیاید
                                if (finishdivTell > device & device > 0) {
                                    editor.putString("tell_" + String.valueOf(t), sms.substring(a, device));
                                    editor.putString("check_tell_" + String.valueOf(t), sms.substring(device + 1, finishdivTell));
                                    editor.apply();
                                } else {
                                    editor.putString("tell_" + String.valueOf(t), sms.substring(a, finishdivTell));
                                    editor.apply();
                                }
                            }
                        } // end if sms.contains("t"+String.valueOf(t)+"=")
                    } // end for t

                    //لاگ دریافت بسته

                    Calendar cal = Calendar.getInstance();
                    // Reception time from the device clock. The month becomes 1-based after adding
                    // 1, and hour and minute are not zero-padded, so 9:05 becomes "9:5".
                    cal.getTimeInMillis();
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH) + 1;
                    int day_week = cal.get(Calendar.DAY_OF_WEEK);
                    int day_month = cal.get(Calendar.DAY_OF_MONTH);
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    int minutes = cal.get(Calendar.MINUTE);

                    timeText = String.valueOf(hour) + ":" + String.valueOf(minutes);

                    // Today's date is converted by JalaliCalendar.gregorianToJalali and joined
                    // with "/". dateText and timeText then serve every log entry written for this
                    // message.
                    int[] jalaliToday = JalaliCalendar.gregorianToJalali(year, month, day_month);
                    dateText = String.valueOf(jalaliToday[0]) + "/" + String.valueOf(jalaliToday[1]) + "/" + String.valueOf(jalaliToday[2]);

                    // From here on, each recognised phrase has its own if rather than an else-if.
                    // One message can therefore log several events, each with its own notification
                    // and possible sound. The two charger phrases do not increment eventCount.
                    if (sms.contains("error >>> charger connection failed!")) {

                        messageText = "برق ۲۲۰ولت شهری قطع شد";

                        eventCode = 100110;

                        logAndPlaySound();
                    }

                    if (sms.contains("ok >>> charger connected")) {

                        messageText = "برق ۲۲۰ ولت شهری وصل شد";

                        eventCode = 100120;

                        logAndPlaySound();
                    }

                    //حالت فعال و غیر فعال بودن سیستم
                    if (sms.contains("ifpanel active")) {

                        // Counts toward eventCount, so a second counted event in the same message
                        // switches to code 100700.
                        messageText = "حالت اعلام سرقت فعال شد";

                        eventCode = 100130;

                        eventCount++;

                        // The suffixes "with remote", "with senario" and "with timing" refine the
                        // text and code. They are tested in that order, and a later match
                        // overwrites an earlier one. The remote name is everything after "with
                        // remote" (11 characters) to the end of the message, leading space
                        // included.
                        if (sms.contains("with remote")) {
                            try {
                                int rn = sms.indexOf("with remote");
                                String rnam = sms.substring(rn + 11, sms.length());
                                messageText = "حالت اعلام سرقت توسط ریموت " + rnam + " فعال شد";
                                eventCode = 100131;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sms.contains("with senario")) {
                            messageText = "حالت اعلام سرقت توسط سناریو فعال شد";
                            eventCode = 100132;
                        }

                        if (sms.contains("with timing")) {
                            messageText = "حالت اعلام سرقت توسط زمان بندی فعال شد";
                            eventCode = 100133;
                        }

                        logAndPlaySound();
                    }

                    // Same layout as the active phrase, with codes 100140 to 100143 and the same
                    // suffix order.
                    if (sms.contains("ifpanel inactive")) {

                        messageText = "حالت اعلام سرقت غیرفعال شد";

                        eventCode = 100140;

                        eventCount++;

                        if (sms.contains("with remote")) {
                            try {
                                int rn = sms.indexOf("with remote");
                                String rnam = sms.substring(rn + 11, sms.length());
                                messageText = "حالت اعلام سرقت توسط ریموت " + rnam + " غیرفعال شد";
                                eventCode = 100141;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sms.contains("with senario")) {
                            messageText = "حالت اعلام سرقت توسط سناریو غیرفعال شد";
                            eventCode = 100142;
                        }

                        if (sms.contains("with timing")) {
                            messageText = "حالت اعلام سرقت توسط زمان بندی غیرفعال شد";
                            eventCode = 100143;
                        }

                        logAndPlaySound();
                    }

                    // Same layout again, with codes 100160 to 100163.
                    if (sms.contains("ifpanel halfactive")) {

                        messageText = "دستگاه در حالت نیمه فعال قرار گرفت";

                        eventCode = 100160;

                        eventCount++;

                        if (sms.contains("with remote")) {
                            try {
                                int rn = sms.indexOf("with remote");
                                String rnam = sms.substring(rn + 11, sms.length());
                                messageText = "دستگاه با ریموت " + rnam + " در حالت نیمه فعال قرار گرفت";
                                eventCode = 100161;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sms.contains("with senario")) {
                            messageText = "دستگاه توسط سناریو در حالت نیمه فعال قرار گرفت";
                            eventCode = 100162;
                        }

                        if (sms.contains("with timing")) {
                            messageText = "دستگاه توسط زمان بندی در حالت نیمه فعال قرار گرفت";
                            eventCode = 100163;
                        }

                        logAndPlaySound();
                    }

                    // The remote number is the rest of the message after "remote number=" (14
                    // characters).
                    if (sms.contains("remote number=")) {
                        try {
                            int rn = sms.indexOf("remote number=");
                            String rnam = sms.substring(rn + 14, sms.length());
                            messageText = "ریموت شماره " + rnam + " می باشد";
                            eventCode = 100170;

                            logAndPlaySound();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Zone names are appended to the base alarm text only when "active" and a zone
                    // marker both appear; otherwise the base text is logged alone.
                    if (sms.contains("alarm !!!")) {

                        messageText = "هشدار اعلام سرقت !!! ";

                        try {
                            if (sms.contains("active") & (sms.contains("zone(1)") | sms.contains("zone(2)") | sms.contains("zone(3)") | sms.contains("zone(4)") | sms.contains("zone(5)") | sms.contains("zone(6)") | sms.contains("wireless zone active") | sms.contains("wireless zone(") | sms.contains("zone(6)(24h) active"))) {

                                // Any "wireless" in the message routes here, so wired zone markers
                                // in the same message are not reported.
                                if (sms.contains("wireless")) {

                                    if (sms.contains("wireless zone active")) {

                                        String zoneName = prefs.getString("zone7", " زون بیسیم ");
                                        messageText += " " + zoneName + " ";

                                        eventCode = 100190;
                                    }

                                    if (sms.contains("wireless zone(")) {

                                        // The wireless index lies between "wireless zone(" (14
                                        // characters) and the next ")". Indices 1 to 4 map to
                                        // 100191–100194, and anything else keeps 100190. The
                                        // display name comes from the zone7 entry of the user's
                                        // file.
                                        int a = sms.indexOf("wireless zone(");
                                        String wireless = sms.substring(a + 14, sms.indexOf(")", a + 14));

                                        String zoneName = prefs.getString("zone7", " زون بیسیم ");
                                        messageText += " " + zoneName + " شماره " + wireless + " ";

                                        eventCode = 100190;

                                        if (wireless.equals("1")) eventCode = 100191;
                                        if (wireless.equals("2")) eventCode = 100192;
                                        if (wireless.equals("3")) eventCode = 100193;
                                        if (wireless.equals("4")) eventCode = 100194;
                                    }

                                } else {

                                    // For each wired zone 1 to 6, "(24h)" is tested first, then
                                    // "(hiden)", then the bare marker, so each zone adds one
                                    // label. Several zones are appended in order 1 to 6, and
                                    // eventCode ends as the code of the highest zone found. Names
                                    // come from keys zone1 to zone6, with a default label.
                                    if (sms.contains("zone(1)(24h)")) {

                                        String zoneName = prefs.getString("zone1", " زون 1 ");
                                        messageText += " " + zoneName + " (زون 24 ساعته) ";

                                        eventCode = 100181;

                                    } else if (sms.contains("zone(1)(hiden)")) {

                                        String zoneName = prefs.getString("zone1", " زون 1 ");
                                        messageText += " " + zoneName + " (زون مخفی) ";

                                        eventCode = 100181;

                                    } else if (sms.contains("zone(1)")) {

                                        String zoneName = prefs.getString("zone1", " زون 1 ");
                                        messageText += " " + zoneName + " ";

                                        eventCode = 100181;
                                    }

                                    if (sms.contains("zone(2)(24h)")) {

                                        String zoneName = prefs.getString("zone2", " زون 2 ");
                                        messageText += " " + zoneName + " (زون 24 ساعته) ";

                                        eventCode = 100182;

                                    } else if (sms.contains("zone(2)(hiden)")) {

                                        String zoneName = prefs.getString("zone2", " زون 2 ");
                                        messageText += " " + zoneName + " (زون مخفی) ";

                                        eventCode = 100182;

                                    } else if (sms.contains("zone(2)")) {

                                        String zoneName = prefs.getString("zone2", " زون 2 ");
                                        messageText += " " + zoneName + " ";

                                        eventCode = 100182;
                                    }

                                    if (sms.contains("zone(3)(24h)")) {

                                        String zoneName = prefs.getString("zone3", " زون 3 ");
                                        messageText += " " + zoneName + " (زون 24 ساعته) ";

                                        eventCode = 100183;

                                    } else if (sms.contains("zone(3)(hiden)")) {

                                        String zoneName = prefs.getString("zone3", " زون 3 ");
                                        messageText += " " + zoneName + " (زون مخفی) ";

                                        eventCode = 100183;

                                    } else if (sms.contains("zone(3)")) {

                                        String zoneName = prefs.getString("zone3", " زون 3 ");
                                        messageText += " " + zoneName + " ";

                                        eventCode = 100183;
                                    }

                                    if (sms.contains("zone(4)(24h)")) {

                                        String zoneName = prefs.getString("zone4", " زون 4 ");
                                        messageText += " " + zoneName + " (زون 24 ساعته) ";

                                        eventCode = 100184;

                                    } else if (sms.contains("zone(4)(hiden)")) {

                                        String zoneName = prefs.getString("zone4", " زون 4 ");
                                        messageText += " " + zoneName + " (زون مخفی) ";

                                        eventCode = 100184;

                                    } else if (sms.contains("zone(4)")) {

                                        String zoneName = prefs.getString("zone4", " زون 4 ");
                                        messageText += " " + zoneName + " ";

                                        eventCode = 100184;
                                    }

                                    if (sms.contains("zone(5)(24h)")) {

                                        String zoneName = prefs.getString("zone5", " زون 5 ");
                                        messageText += " " + zoneName + " (زون 24 ساعته) ";

                                        eventCode = 100185;

                                    } else if (sms.contains("zone(5)(hiden)")) {

                                        String zoneName = prefs.getString("zone5", " زون 5 ");
                                        messageText += " " + zoneName + " (زون مخفی) ";

                                        eventCode = 100185;

                                    } else if (sms.contains("zone(5)")) {

                                        String zoneName = prefs.getString("zone5", " زون 5 ");
                                        messageText += " " + zoneName + " ";

                                        eventCode = 100185;
                                    }

                                    if (sms.contains("zone(6)(24h)")) {

                                        String zoneName = prefs.getString("zone6", " زون 6 ");
                                        messageText += " " + zoneName + " (زون 24 ساعته) ";

                                        eventCode = 100186;

                                    } else if (sms.contains("zone(6)(hiden)")) {

                                        String zoneName = prefs.getString("zone6", " زون 6 ");
                                        messageText += " " + zoneName + " (زون مخفی) ";

                                        eventCode = 100186;

                                    } else if (sms.contains("zone(6)")) {

                                        String zoneName = prefs.getString("zone6", " زون 6 ");
                                        messageText += " " + zoneName + " ";

                                        eventCode = 100186;
                                    }
                                }

                                // This closing word is added only when the zone condition held.
                                messageText += " تحریک شد";

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        logAndPlaySound();

                    } // end if sms.contains("alarm!!")

                    // The user text is everything after "with" (4 characters) to the end of the
                    // message, leading space included. Most phrases below use the same extraction.
                    if (sms.contains("phone number is changed")) {

                        messageText = "شماره تلفن های دستگاه تغییر کرد و شما به دستگاه دسترسی ندارید";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithChange = sms.substring(user + 4, sms.length());
                                messageText = "شماره تلفن های دستگاه توسط کاربر " + userWithChange + " تغییر کرد و شما به دستگاه دسترسی ندارید";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100200;

                        logAndPlaySound();
                    }

                    // Same extraction, taken after "for" (3 characters).
                    if (sms.contains("error !!")) {

                        messageText = "شما مدیر دستگاه نیستید و مجوز کار با آن را ندارید";

                        try {
                            if (sms.contains("for")) {
                                int user = sms.indexOf("for");
                                String userWithChange = sms.substring(user + 3, sms.length());
                                messageText = " شماره " + userWithChange + " به عنوان مدیر دستگاه تعریف نشده است و مجوز کار با دستگاه را ندارد";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100210;

                        logAndPlaySound();
                    }

                //فعال و غیر فعال سازی سیستم

                    if (sms.contains("system_inactive [ off ]")) {

                        messageText = "حالت اعلام سرقت غیرفعال شد";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithChange = sms.substring(user + 4, sms.length());
                                messageText = "حالت اعلام سرقت توسط کاربر " + userWithChange + " غیرفعال شد";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100220;

                        eventCount++;

                        logAndPlaySound();
                    }

                    // Counts toward eventCount, like the other arming changes.
                    if (sms.contains("system_active [ on ]")) {

                        messageText = "حالت اعلام سرقت فعال شد";

                        eventCode = 100230;

                        eventCount++;

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithChange = sms.substring(user + 4, sms.length());
                                messageText = "حالت اعلام سرقت توسط کاربر " + userWithChange + " فعال شد";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // When "[open]" is present, a warning is appended with the names for
                            // ",zone1" to ",zone5" that appear, and the code becomes 100231.
                            if (sms.contains("[open]")) {

                                messageText += " اخطار !!  ";

                                if (sms.contains(",zone1")) {
                                    String zoneName = prefs.getString("zone1", " زون 1 ");
                                    messageText += " " + zoneName + " ";
                                }

                                if (sms.contains(",zone2")) {

                                    String zoneName = prefs.getString("zone2", " زون 2 ");
                                    messageText += " " + zoneName + " ";
                                }

                                if (sms.contains(",zone3")) {

                                    String zoneName = prefs.getString("zone3", " زون 3 ");
                                    messageText += " " + zoneName + " ";
                                }

                                if (sms.contains(",zone4")) {

                                    String zoneName = prefs.getString("zone4", " زون 4 ");
                                    messageText += " " + zoneName + " ";
                                }

                                if (sms.contains(",zone5")) {

                                    String zoneName = prefs.getString("zone5", " زون 5 ");
                                    messageText += " " + zoneName + " ";
                                }

                                messageText += " باز است ";
                                eventCode = 100231;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        logAndPlaySound();
                    }

                    if (sms.contains("system_half_active [ on ]")) {
                        messageText = "دستگاه در حالت نیمه فعال قرار گرفت";

                        eventCode = 100240;

                        eventCount++;

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithChange = sms.substring(user + 4, sms.length());
                                messageText = "دستگاه توسط کاربر " + userWithChange + " در حالت نیمه فعال قرار گرفت";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // In half-active mode only ",zone1" and ",zone2" are reported as open,
                            // with code 100241.
                            if (sms.contains("[open]")) {

                                messageText += " اخطار !!  ";

                                if (sms.contains(",zone1")) {
                                    String zoneName = prefs.getString("zone1", " زون 1 ");
                                    messageText += " " + zoneName + " ";
                                }

                                if (sms.contains(",zone2")) {

                                    String zoneName = prefs.getString("zone2", " زون 2 ");
                                    messageText += " " + zoneName + " ";
                                }

                                messageText += " باز است ";
                                eventCode = 100241;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        logAndPlaySound();
                    }

                    if (sms.contains("mic [ on ]")) {

                        messageText = "امکان شنود فعال شد";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithChange = sms.substring(user + 4, sms.length());
                                messageText = "امکان شنود توسط کاربر " + userWithChange + " فعال شد";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100250;

                        eventCount++;

                        logAndPlaySound();
                    }

                    if (sms.contains("mic [ off ]")) {

                        messageText = "امکان شنود غیرفعال شد";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithChange = sms.substring(user + 4, sms.length());
                                messageText = "امکان شنود توسط کاربر " + userWithChange + " غیرفعال شد";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100260;

                        eventCount++;

                        logAndPlaySound();
                    }

                    if (sms.contains("control relais with remote")) {

                        messageText = "ریموت ها در حالت کنترل رله ها قرار گرفت";

                        try {
                            // Searches for "/ with" rather than "with" because the phrase itself
                            // contains "with remote", and "without" in the next phrase contains
                            // "with" too. A plain "with" search would take the rest of the phrase
                            // as the user.
                            if (sms.contains("/ with")) {
                                int user = sms.indexOf("/ with");
                                String userWithChange = sms.substring(user + 6, sms.length());
                                messageText = "ریموت ها توسط کاربر " + userWithChange + " در حالت کنترل رله ها قرار گرفت";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100270;

                        eventCount++;

                        logAndPlaySound();
                    }

                    if (sms.contains("control relais without remote")) {

                        messageText = "ریموت ها از حالت کنترل رله ها خارج شد";

                        try {
                            if (sms.contains("/ with")) {
                                int user = sms.indexOf("/ with");
                                String userWithChange = sms.substring(user + 6, sms.length());
                                messageText = "ریموت ها توسط کاربر " + userWithChange + " از حالت کنترل رله ها خارج شد ";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100280;

                        eventCount++;

                        logAndPlaySound();
                    }

                    // Two wordings of the same event share code 100290.
                    if (sms.contains("remot_inactive [ off ]") | sms.contains("all_remote [ inactive ]")) {

                        messageText = "تمام ریموت ها غیرفعال شدند";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithChange = sms.substring(user + 4, sms.length());
                                messageText = "تمام ریموت ها توسط کاربر " + userWithChange + " غیرفعال شدند";
                            }
                            // Checked after the general "with", so a timing source replaces the
                            // user text.
                            if (sms.contains("with timing")) {
                                messageText = "تمام ریموت ها توسط زمان بندی غیرفعال شدند";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100290;

                        eventCount++;

                        logAndPlaySound();
                    }

                    // Two wordings share code 100300, and a timing source again replaces the user
                    // text.
                    if (sms.contains("remot_active [ on ]") | sms.contains("all_remote [ active ]")) {

                        messageText = "تمام ریموت ها فعال شدند";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithChange = sms.substring(user + 4, sms.length());
                                messageText = "تمام ریموت ها توسط کاربر " + userWithChange + " فعال شدند";
                            }
                            if (sms.contains("with timing")) {
                                messageText = "تمام ریموت ها توسط زمان بندی فعال شدند";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100300;

                        eventCount++;

                        logAndPlaySound();
                    }

                    if (sms.contains("relay1 [ on ]")) {

                        // Relay names come from rel_1 to rel_3 in the user's file. The generic
                        // "with" text is set first, then "with senario" or "with timing" overwrite
                        // it, so the order matters. Each relay on, off and pulse block follows
                        // this pattern with its own code, and each counts toward eventCount.
                        String relayName = prefs.getString("rel_1", "رله 1");

                        messageText = " " + relayName + " روشن شد";

                        eventCode = 100310;

                        eventCount++;

                        if (sms.contains("with")) {
                            try {
                                int a = sms.indexOf("with");
                                String userWithAction = sms.substring(a + 4, sms.length());
                                messageText = " " + relayName + " توسط کاربر " + userWithAction + " روشن شد";

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sms.contains("with senario")) {
                            messageText = " " + relayName + " توسط سناریو روشن شد ";
                        }

                        if (sms.contains("with timing")) {
                            messageText = " " + relayName + " توسط زمان بندی روشن شد ";
                        }

                        logAndPlaySound();
                    }

                    if (sms.contains("relay2 [ on ]")) {

                        String relayName = prefs.getString("rel_2", "رله 2");

                        messageText = " " + relayName + " روشن شد";

                        eventCode = 100320;

                        eventCount++;

                        if (sms.contains("with")) {
                            try {
                                int a = sms.indexOf("with");
                                String userWithAction = sms.substring(a + 4, sms.length());
                                messageText = " " + relayName + " توسط کاربر " + userWithAction + " روشن شد";

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sms.contains("with senario")) {
                            messageText = " " + relayName + " توسط سناریو روشن شد ";
                        }

                        if (sms.contains("with timing")) {
                            messageText = " " + relayName + " توسط زمان بندی روشن شد ";
                        }

                        logAndPlaySound();
                    }

                    if (sms.contains("relay3 [ on ]")) {

                        String relayName = prefs.getString("rel_3", "رله 3");

                        messageText = " " + relayName + " روشن شد";

                        eventCode = 100330;

                        eventCount++;

                        if (sms.contains("with")) {
                            try {
                                int a = sms.indexOf("with");
                                String userWithAction = sms.substring(a + 4, sms.length());
                                messageText = " " + relayName + " توسط کاربر " + userWithAction + " روشن شد";

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sms.contains("with senario")) {
                            messageText = " " + relayName + " توسط سناریو روشن شد ";
                        }

                        if (sms.contains("with timing")) {
                            messageText = " " + relayName + " توسط زمان بندی روشن شد ";
                        }

                        logAndPlaySound();
                    }

                    if (sms.contains("relay1 [ off ]")) {

                        String relayName = prefs.getString("rel_1", "رله 1");

                        messageText = " " + relayName + " خاموش شد";

                        eventCode = 100340;

                        eventCount++;

                        if (sms.contains("with")) {
                            try {
                                int a = sms.indexOf("with");
                                String userWithAction = sms.substring(a + 4, sms.length());
                                messageText = " " + relayName + " توسط کاربر " + userWithAction + " خاموش شد";

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sms.contains("with senario")) {
                            messageText = " " + relayName + " توسط سناریو خاموش شد ";
                        }

                        if (sms.contains("with timing")) {
                            messageText = " " + relayName + " توسط زمان بندی خاموش شد ";
                        }

                        logAndPlaySound();
                    }

                    if (sms.contains("relay2 [ off ]")) {

                        String relayName = prefs.getString("rel_2", "رله 2");

                        messageText = " " + relayName + " خاموش شد";

                        eventCode = 100350;

                        eventCount++;

                        if (sms.contains("with")) {
                            try {
                                int a = sms.indexOf("with");
                                String userWithAction = sms.substring(a + 4, sms.length());
                                messageText = " " + relayName + " توسط کاربر " + userWithAction + " خاموش شد";

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sms.contains("with senario")) {
                            messageText = " " + relayName + " توسط سناریو خاموش شد ";
                        }

                        if (sms.contains("with timing")) {
                            messageText = " " + relayName + " توسط زمان بندی خاموش شد ";
                        }

                        logAndPlaySound();
                    }

                    if (sms.contains("relay3 [ off ]")) {

                        String relayName = prefs.getString("rel_3", "رله 3");

                        messageText = " " + relayName + " خاموش شد";

                        eventCode = 100360;

                        eventCount++;

                        if (sms.contains("with")) {
                            try {
                                int a = sms.indexOf("with");
                                String userWithAction = sms.substring(a + 4, sms.length());
                                messageText = " " + relayName + " توسط کاربر " + userWithAction + " خاموش شد";

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sms.contains("with senario")) {
                            messageText = " " + relayName + " توسط سناریو خاموش شد ";
                        }

                        if (sms.contains("with timing")) {
                            messageText = " " + relayName + " توسط زمان بندی خاموش شد ";
                        }

                        logAndPlaySound();
                    }

                    if (sms.contains("relay1 [ pulse ]")) {

                        String relayName = prefs.getString("rel_1", "رله 1");

                        messageText = " " + relayName + " بصورت لحظه ای فعال شد";

                        eventCode = 100370;

                        eventCount++;

                        if (sms.contains("with")) {
                            try {
                                int a = sms.indexOf("with");
                                String userWithAction = sms.substring(a + 4, sms.length());
                                messageText = " " + relayName + " توسط کاربر " + userWithAction + " بصورت لحظه ای فعال شد";

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sms.contains("with senario")) {
                            messageText = " " + relayName + " توسط سناریو بصورت لحظه ای فعال شد ";
                        }

                        if (sms.contains("with timing")) {
                            messageText = " " + relayName + " توسط زمان بندی بصورت لحظه ای فعال شد ";
                        }

                        logAndPlaySound();
                    }

                    if (sms.contains("relay2 [ pulse ]")) {

                        String relayName = prefs.getString("rel_2", "رله 2");

                        messageText = " " + relayName + " بصورت لحظه ای فعال شد";

                        eventCode = 100380;

                        eventCount++;

                        if (sms.contains("with")) {
                            try {
                                int a = sms.indexOf("with");
                                String userWithAction = sms.substring(a + 4, sms.length());
                                messageText = " " + relayName + " توسط کاربر " + userWithAction + " بصورت لحظه ای فعال شد";

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sms.contains("with senario")) {
                            messageText = " " + relayName + " توسط سناریو بصورت لحظه ای فعال شد ";
                        }

                        if (sms.contains("with timing")) {
                            messageText = " " + relayName + " توسط زمان بندی بصورت لحظه ای فعال شد ";
                        }

                        logAndPlaySound();
                    }

                    if (sms.contains("relay3 [ pulse ]")) {

                        String relayName = prefs.getString("rel_3", "رله 3");

                        messageText = " " + relayName + " بصورت لحظه ای فعال شد";

                        eventCode = 100390;

                        eventCount++;

                        if (sms.contains("with")) {
                            try {
                                int a = sms.indexOf("with");
                                String userWithAction = sms.substring(a + 4, sms.length());
                                messageText = " " + relayName + " توسط کاربر " + userWithAction + " بصورت لحظه ای فعال شد";

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (sms.contains("with senario")) {
                            messageText = " " + relayName + " توسط سناریو بصورت لحظه ای فعال شد ";
                        }

                        if (sms.contains("with timing")) {
                            messageText = " " + relayName + " توسط زمان بندی بصورت لحظه ای فعال شد ";
                        }

                        logAndPlaySound();
                    }

                    // Door, power-report, chime and remote-report events are not counted, so they
                    // never push a message toward code 100700.
                    if (sms.contains("door [ active ]")) {

                        messageText = "درب باز شد";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithAction = sms.substring(user + 4, sms.length());
                                messageText = "درب توسط کاربر " + userWithAction + " باز شد";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100400;

                        logAndPlaySound();
                    }

                    if (sms.contains("charger connection error [ off ]")) {

                        messageText = "گزارش دهی قطع برق غیرفعال شد";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithAction = sms.substring(user + 4, sms.length());
                                messageText = "گزارش دهی قطع برق توسط کاربر " + userWithAction + " غیرفعال شد";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100410;

                        logAndPlaySound();
                    }

                    if (sms.contains("charger connection error [ on ]")) {

                        messageText = "گزارش دهی قطع برق فعال شد";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithAction = sms.substring(user + 4, sms.length());
                                messageText = "گزارش دهی قطع برق توسط کاربر " + userWithAction + " فعال شد";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100420;

                        logAndPlaySound();
                    }

                    if (sms.contains("dingdang [ active ]")) {

                        messageText = "حالت دینگ دانگ فعال شد";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithAction = sms.substring(user + 4, sms.length());
                                messageText = "حالت دینگ دانگ توسط کاربر " + userWithAction + " فعال شد";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100430;

                        logAndPlaySound();
                    }

                    if (sms.contains("dingdang [ inactive ]")) {

                        messageText = "حالت دینگ دانگ غیرفعال شد";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithAction = sms.substring(user + 4, sms.length());
                                messageText = "حالت دینگ دانگ توسط کاربر " + userWithAction + " غیرفعال شد";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100440;

                        logAndPlaySound();
                    }

                    if (sms.contains("reportage remote [ inactive ]")) {

                        messageText = "گزارش دهی ریموت ها غیرفعال شد";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithAction = sms.substring(user + 4, sms.length());
                                messageText = "گزارش دهی ریموت ها توسط کاربر " + userWithAction + " غیرفعال شد";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100450;

                        logAndPlaySound();
                    }

                    if (sms.contains("reportage remote [ active ]")) {

                        messageText = "گزارش دهی ریموت ها فعال شد";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithAction = sms.substring(user + 4, sms.length());
                                messageText = "گزارش دهی ریموت ها توسط کاربر " + userWithAction + " فعال شد";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100460;

                        logAndPlaySound();
                    }

                    // The siren time lies between "time_alarm=" (11 characters) and "[ second ]",
                    // so "time_alarm=30 [ second ]" gives "30 " with its space. This extraction
                    // sits outside the inner try, so a "[ second ]" that comes before the tag
                    // throws to the outer catch.
                    if (sms.contains("time_alarm=") & sms.contains("[ second ]")) { // بررسی زمان آژیر

                        int a = sms.indexOf("time_alarm=");
                        int b = sms.indexOf("[ second ]");

                        String s = sms.substring(a + 11, b);

                        messageText = "تغییر مدت زمان آژیر به " + s + " ثانیه ";

                        try {
                            if (sms.contains("with")) {
                                int user = sms.indexOf("with");
                                String userWithAction = sms.substring(user + 4, sms.length());
                                messageText = "تغییر مدت زمان آژیر به " + s + " ثانیه توسط کاربر " + userWithAction + " ";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100470;

                        logAndPlaySound();
                    }

                    // Tries every remote number from 1 to 100. "remote1 [ inactive ]" does not
                    // match "remote11 [ inactive ]", so each remote is reported once, and several
                    // remotes in one message each log separately with code 100500.
                    for (int i = 1; i <= 100; i++) { // تا 100 ریموت تست شود

                        if (sms.contains("remote" + String.valueOf(i) + " [ inactive ]")) {

                            messageText = "ریموت " + String.valueOf(i) + " غیرفعال شد";

                            try {

                                if (sms.contains("with")) {

                                    int user = sms.indexOf("with");

                                    String userWithAction = sms.substring(user + 4, sms.length());

                                    messageText = "ریموت " + String.valueOf(i) + " توسط کاربر " + userWithAction + " غیرفعال شد";

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            eventCode = 100500;

                            logAndPlaySound();
                        }
                    }

                    // Same search for the active phrase, with code 100510 for each remote found.
                    for (int i = 1; i <= 100; i++) { // تا 100 ریموت تست شود

                        if (sms.contains("remote" + String.valueOf(i) + " [ active ]")) {

                            messageText = "ریموت " + String.valueOf(i) + " فعال شد";

                            try {

                                if (sms.contains("with")) {

                                    int user = sms.indexOf("with");

                                    String userWithAction = sms.substring(user + 4, sms.length());

                                    messageText = "ریموت " + String.valueOf(i) + " توسط کاربر " + userWithAction + " فعال شد";

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            eventCode = 100510;

                            logAndPlaySound();
                        }
                    }

                    // Counts toward eventCount.
                    if (sms.contains("all_remotes_are [ active ]")) {

                        messageText = "تمام ریموت ها فعال هستند";

                        eventCode = 100520;

                        eventCount++;

                        logAndPlaySound();
                    }

                    // The remote list lies between "remote[" (7 characters) and the first "]is [
                    // inactive ]".
                    if (sms.contains("remote[") & sms.contains("]is [ inactive ]")) {

                        int a = sms.indexOf("remote[");
                        int b = sms.indexOf("]is [ inactive ]");

                        String remote = sms.substring(a + 7, b);

                        messageText = "ریموت " + remote + " غیرفعال هستند";

                        eventCode = 100530;

                        logAndPlaySound();
                    }

                    if (sms.contains("code_saved")) {

                        messageText = "کد درخواست موجودی  شارژ سیمکارت ذخیره شد";

                        try {

                            if (sms.contains("with")) {

                                int user = sms.indexOf("with");

                                String userWithAction = sms.substring(user + 4, sms.length());

                                messageText = "کد درخواست موجودی  شارژ سیمکارت توسط کاربر " + userWithAction + " ذخیره شد";

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100540;

                        logAndPlaySound();
                    }

                    if (sms.contains("password_changed")) {

                        messageText = "رمز دستگاه تغییر پیدا کرد";

                        try {

                            if (sms.contains("with")) {

                                int user = sms.indexOf("with");

                                String userWithAction = sms.substring(user + 4, sms.length());

                                messageText = "رمز دستگاه توسط کاربر " + userWithAction + " تغییر پیدا کرد";

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100550;

                        logAndPlaySound();
                    }


                //سناریو

                    if (sms.contains("all_senario_saved")) { // ذخیره تمام سناریو ها

                        // Saving and deleting all scenarios both count toward eventCount.
                        messageText = "ذخیره سازی سناریوها در دستگاه با موفقیت انجام شد";

                        try {

                            if (sms.contains("with")) {

                                int user = sms.indexOf("with");

                                String userWithAction = sms.substring(user + 4, sms.length());

                                messageText = "ذخیره سازی سناریوها توسط کاربر " + userWithAction + " در دستگاه با موفقیت انجام شد";

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100560;

                        eventCount++;

                        logAndPlaySound();
                    }

                    if (sms.contains("all_senario_delete")) { // حذف تمام سناریو ها

                        messageText = "تمام سناریو ها از دستگاه حذف شد";

                        try {
                            if (sms.contains("with")) {

                                int user = sms.indexOf("with");

                                String userWithAction = sms.substring(user + 4, sms.length());

                                messageText = "تمام سناریو ها توسط کاربر " + userWithAction + " از دستگاه حذف شد";

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100570;

                        eventCount++;

                        logAndPlaySound();
                    }

                    // This reply has already triggered the scenario reset above, so every stored
                    // scenario is 2 by now.
                    if (sms.contains("no_senario")) { // سناریو خالی

                        messageText = "هیچ سناریو در دستگاه ذخیره نشده است";

                        eventCode = 100580;

                        logAndPlaySound();
                    }


                //زمان بندی

                    if (sms.contains("all_times_saved")) {  // ذخیره زمانبندی ها

                        messageText = "ذخیره زمانبدی ها در دستگاه با موفقیت انجام شد";

                        try {

                            if (sms.contains("with")) {

                                int user = sms.indexOf("with");

                                String userWithAction = sms.substring(user + 4, sms.length());

                                messageText = "ذخیره زمانبدی ها توسط کاربر " + userWithAction + " در دستگاه با موفقیت انجام شد";

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100590;

                        logAndPlaySound();
                    }

                    // This reply has likewise already reset every timing slot to 2 above.
                    if (sms.contains("no_timing")) { // زمان بندی خالی

                        messageText = "هیچ زمانبندی در دستگاه ذخیره نشده است";

                        eventCode = 100600;

                        logAndPlaySound();
                    }

                    if (sms.contains("reportage senario and timing [ inactive ]")) { // غیرفعال شدن گزارش دهی سناریو و زمانبندی

                        messageText = "گزارش دهی سناریو و زمان بندی غیرفعال شد";

                        try {

                            if (sms.contains("with")) {

                                int user = sms.indexOf("with");

                                String userWithAction = sms.substring(user + 4, sms.length());

                                messageText = "گزارش دهی سناریو و زمان بندی توسط کاربر " + userWithAction + " غیرفعال شد";

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100610;

                        logAndPlaySound();
                    }

                    if (sms.contains("reportage senario and timing [ active ]")) { // فعال شدن گزارش دهی سناریو و زمانبندی

                        messageText = "گزارش دهی سناریو و زمان بندی فعال شد";

                        try {

                            if (sms.contains("with")) {

                                int user = sms.indexOf("with");

                                String userWithAction = sms.substring(user + 4, sms.length());

                                messageText = "گزارش دهی سناریو و زمان بندی توسط کاربر " + userWithAction + " فعال شد";

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        eventCode = 100620;

                        logAndPlaySound();
                    }


                // ماد تایم ریموت

                    if (sms.contains("t1remote=")) {

                        // Fixed layout after "t1remote=": offset 9 is the check flag, 10 is
                        // skipped, 11–14 is the four-character off time, 15 is skipped, and the on
                        // time runs from 16 to the next "/". For example, "t1remote=1,2200,0600/"
                        // stores check "1", off "2200" and on "0600".
                        int a = sms.indexOf("t1remote=");

                        int b = sms.indexOf("/", a);

                        editor.putString("remote_time1_off", sms.substring(a + 11, a + 15)); // نمایش ساعت قطع اولین ریموت هوشمند
                        editor.putString("remote_time1_on", sms.substring(a + 16, b)); // نمایش ساعت وصل اولین ریموت هوشمند
                        editor.putString("remote_time1_check", sms.substring(a + 9, a + 10)); // وضعیت هوشمند شدن ریموت

                        editor.apply();
                    }

                    if (sms.contains("t2remote=")) {

                        // Same layout for the second remote slot.
                        int a = sms.indexOf("t2remote=");

                        int b = sms.indexOf("/", a);

                        editor.putString("remote_time2_off", sms.substring(a + 11, a + 15)); // نمایش ساعت قطع دومین ریموت هوشمند
                        editor.putString("remote_time2_on", sms.substring(a + 16, b)); // نمایش ساعت وصل دومین ریموت هوشمند
                        editor.putString("remote_time2_check", sms.substring(a + 9, a + 10)); // وضعیت هوشمند شدن ریموت

                        editor.apply();
                    }

                    // remote_update is raised whenever either slot is present, but a message is
                    // logged only when "with" names a user.
                    if (sms.contains("t1remote=") | sms.contains("t2remote=")) {

                        editor.putInt("remote_update", 1);
                        editor.apply();

                        // اطالاعات هشداردهی هوشمند ریموت
                        if (sms.contains("with")) {

                            int user = sms.indexOf("with");

                            String userWithAction = sms.substring(user + 4, sms.length());

                            // Reads both check flags back from prefs after the apply above, so the
                            // values just parsed count. A slot missing from this message keeps its
                            // stored flag, and either flag at "1" reports enabling.
                            if (prefs.getString("remote_time1_check", "0").equals("1") | prefs.getString("remote_time2_check", "0").equals("1")) {

                                messageText = "هوشمند سازی ریموت ها توسط کاربر " + userWithAction + " فعال شد";

                                eventCode = 100630;

                            } else {

                                messageText = "هوشمند سازی ریموت ها توسط کاربر " + userWithAction + " غیرفعال شد";

                                eventCode = 100640;
                            }

                            logAndPlaySound();
                        }
                    }

                    if (sms.contains("trels=")) {

                        // Takes the run of digits right after "trels=", which may be empty, and
                        // needs no "/": "trels=15/x" stores "15".
                        int a = sms.indexOf("trels=") + 6;
                        int b = a;
                        while (b < sms.length() && Character.isDigit(sms.charAt(b))) b++;

                        editor.putString("Trels", sms.substring(a, b));
                        editor.putInt("time_rels_update", 1);
                        editor.apply();
                    }

                    if (sms.contains("zmode=")) {

                        int a = sms.indexOf("zmode=");
                        int b = sms.indexOf("/", a);

                        // Stores "Zmode=" plus the value uppercased plus "/", restoring the case
                        // lost by lowercasing, so "zmode=ab/" stores "Zmode=AB/".
                        editor.putString("Zmode", "Zmode=" + sms.substring(a + 6, b).toUpperCase() + "/");
                        editor.apply();
                    }

                    if (sms.contains("zno=")) {

                        int a = sms.indexOf("zno=");
                        int b = sms.indexOf("/", a);

                        // Unlike Zmode, Zno and Dingdang keep the lowercase tag itself, so
                        // "zno=3/" stores "zno=3/".
                        editor.putString("Zno", sms.substring(a, b) + "/");
                        editor.apply();
                    }

                    if (sms.contains("dingdang=")) {

                        int a = sms.indexOf("dingdang=");
                        int b = sms.indexOf("/", a);

                        editor.putString("Dingdang", sms.substring(a, b) + "/");
                        editor.apply();
                    }

                    if (sms.contains("zmode=") | sms.contains("zno=") | sms.contains("dingdang=")) {

                        // mode1_update is raised for any of the three tags, but a message is
                        // logged only when "with" names the user.
                        editor.putInt("mode1_update", 1);
                        editor.apply();

                        if (sms.contains("with")) {

                            int user = sms.indexOf("with");

                            String userWithAction = sms.substring(user + 4, sms.length());

                            messageText = "حالت زون ها توسط کاربر " + userWithAction + " تغییر کرد";

                            eventCode = 100650;

                            logAndPlaySound();
                        }
                    }

                    if (sms.contains("t1=") | sms.contains("t2=") | sms.contains("t3=") | sms.contains("t4=") | sms.contains("t5=") | sms.contains("t6=") | sms.contains("t7=") | sms.contains("t8=") | sms.contains("t9=") | sms.contains("t10=")) {

                        // Raised for any of t1= to t10=. The message logged when "with" appears
                        // does not include the user text.
                        editor.putInt("tell_update", 1);
                        editor.apply();

                        if (sms.contains("with")) {

                            messageText = "شماره تلفن های دستگاه با موفقیت تغییر کرد";

                            eventCode = 100660;

                            logAndPlaySound();
                        }
                    }

                    // Both recorded phrases share code 100670 and both removed phrases share
                    // 100671, so they also share sound switches.
                    if (sms.contains("voice1 recorded")) {
                        messageText = "ضبط صدا شماره 1 (زون های فوری) در دستکاه با موفقیت انجام شد";

                        if (sms.contains("with")) {
                            int user = sms.indexOf("with");
                            String userWithAction = sms.substring(user + 4, sms.length());
                            messageText = "ضبط صدا شماره 1 (زون های فوری) در دستکاه توسط کاربر " + userWithAction + " با موفقیت انجام شد";
                        }

                        eventCode = 100670;

                        logAndPlaySound();
                    }

                    if (sms.contains("voice2 recorded")) {
                        messageText = "ضبط صدا شماره 2 (زون های 24 ساعته) در دستکاه با موفقیت انجام شد";

                        if (sms.contains("with")) {

                            int user = sms.indexOf("with");

                            String userWithAction = sms.substring(user + 4, sms.length());

                            messageText = "ضبط صدا شماره 2 (زون های 24 ساعته) در دستکاه توسط کاربر " + userWithAction + " با موفقیت انجام شد";
                        }

                        eventCode = 100670;

                        logAndPlaySound();
                    }

                    if (sms.contains("voice1 removed")) {
                        messageText = "صدای ضبط شده شماره 1 (زون های فوری) در دستگاه با موفقیت حذف شد";

                        if (sms.contains("with")) {

                            int user = sms.indexOf("with");

                            String userWithAction = sms.substring(user + 4, sms.length());

                            messageText = "ضبط صدا شماره 1 (زون های فوری) در دستکاه توسط کاربر " + userWithAction + " با موفقیت حذف شد";
                        }

                        eventCode = 100671;

                        logAndPlaySound();
                    }

                    if (sms.contains("voice2 removed")) {
                        messageText = "صدای ضبط شده شماره 2 (زون های 24 ساعته) در دستگاه با موفقیت حذف شد";

                        if (sms.contains("with")) {

                            int user = sms.indexOf("with");

                            String userWithAction = sms.substring(user + 4, sms.length());

                            messageText = "ضبط صدا شماره 2 (زون های 24 ساعته) در دستکاه توسط کاربر " + userWithAction + " با موفقیت حذف شد";
                        }

                        eventCode = 100671;

                        logAndPlaySound();
                    }

                    if (sms.contains("record failed please try again")) {
                        messageText = "خطا در ضبط صدا، لطفا مجدد تلاش کنید";

                        eventCode = 100672;

                        logAndPlaySound();
                    }

                    if (sms.contains("zonehalf=")) { // تغییر حالت نیمه فعال زون ها در دستگاه

                        // Keeps exactly 10 characters after "zonehalf=" (9 characters); a shorter
                        // remainder throws to the outer catch.
                        int a = sms.indexOf("zonehalf=") + 9;
                        editor.putString("ZoneHalf", "ZoneHalf=" + sms.substring(a, a + 10) + "/");
                        editor.putInt("zonehalf_update", 1);
                        editor.apply();

                        messageText = "تغییرات حالت نیمه فعال زون ها با موفقیت انجام شد";

                        eventCode = 100680;

                        logAndPlaySound();
                    }


                    // Enabling and disabling the password remote both count toward eventCount.
                    if (sms.contains("password_remote_changed / active [ on ]")) { // قابلیت رمز ریموت فعال شود

                        messageText = "قابلیت ریموت کد فعال شد";

                        if (sms.contains("with")) {
                            int a = sms.indexOf("with");
                            String userWithAction = sms.substring(a + 4, sms.length());
                            messageText = "قابلیت ریموت کد توسط کاربر " + userWithAction + " فعال شد.";
                        }

                        eventCode = 100690;

                        eventCount++;

                        logAndPlaySound();
                    }

                    if (sms.contains("password_remote_inactive [ off ]")) { // قابلیت ریموت کد غیرفعال شود

                        messageText = "قابلیت ریموت کد غیرفعال شد.";

                        if (sms.contains("with")) {
                            int a = sms.indexOf("with");
                            String userWithAction = sms.substring(a + 4, sms.length());
                            messageText = "قابلیت ریموت کد توسط کاربر " + userWithAction + " غیرفعال شد.";
                        }

                        eventCode = 100691;

                        eventCount++;

                        logAndPlaySound();
                    }

                    // Both parts may appear anywhere in the message; they need not be adjacent.
                    if (sms.contains("remote") & sms.contains("[ inactive ] with password")) {

                        messageText = "ریموت غیرمجاز بصورت هوشمند غیرفعال شد.";

                        eventCode = 100692;

                        logAndPlaySound();
                    }


                    // Neither phrase assigns eventCode or increments eventCount.
                    if (sms.contains("modearm [ sms ]")) {

                        messageText = "اولویت مد آلارم بصورت اول پیامک و سپس تماس قرار گرفت.";

                        logAndPlaySound();
                    }

                    if (sms.contains("modearm [ call ]")) {

                        messageText = "اولویت مد آلارم بصورت اول تماس و سپس پیامک قرار گرفت.";

                        logAndPlaySound();
                    }

                } catch (Exception e) {
                    // Any exception not caught inside a block ends parsing for this message.
                    // Settings already applied and events already logged stay, and later blocks
                    // are skipped.
                    e.printStackTrace();
                }

            } //  if sender =
        } // if myBundle
    }

}
