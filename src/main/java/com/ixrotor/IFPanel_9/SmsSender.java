package com.ixrotor.IFPanel_9;

import android.content.Context;
import android.telephony.SmsManager;

import java.util.ArrayList;

/**
 * Sends one command text to the panel's SIM number. Constructing it sends the SMS; a text longer
 * than one message goes as a multipart SMS so the panel gets it whole.
 */
public class SmsSender {

    public SmsSender(Context context, String phoneNo, String text) {
        SmsManager smsManager = SmsManager.getDefault();
        // The text is split by the per-message limit of its encoding. The null intents mean no
        // sent or delivery report is requested.
        ArrayList<String> parts = smsManager.divideMessage(text);
        if (parts.size() > 1) {
            smsManager.sendMultipartTextMessage(phoneNo, null, parts, null, null);
        } else {
            smsManager.sendTextMessage(phoneNo, null, text, null, null);
        }
    }
}
