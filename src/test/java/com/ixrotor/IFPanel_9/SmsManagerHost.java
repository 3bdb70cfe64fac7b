package com.ixrotor.IFPanel_9;

import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

/**
 * The phone's SMS service for the tests: Robolectric's SmsManager has no telephony service behind
 * divideMessage, so it is answered by the framework's own GSM fragmenting.
 */
@Implements(SmsManager.class)
public class SmsManagerHost extends ShadowSmsManager {

    @Implementation
    protected ArrayList<String> divideMessage(String text) {
        // Calls the framework's hidden SmsMessage.fragmentText by reflection, so texts are split
        // as the platform splits them; UssdCodeTest's long USSD text depends on this.
        return ReflectionHelpers.callStaticMethod(SmsMessage.class, "fragmentText",
                ClassParameter.from(String.class, text), ClassParameter.from(int.class, 1));
    }
}
