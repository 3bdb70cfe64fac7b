package com.ixrotor.IFPanel_9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's side for the tests: starts screens, presses their buttons, reads back what the app
 * did. Each test starts on a phone that has sent no SMS.
 */
public abstract class Host {

    @Before
    public void phoneHasSentNothing() {
        sms().clearLastSentTextMessageParams();
        sms().clearLastSentMultipartTextMessageParams();
    }

    /** The panel's SIM number as stored for device user1, and as it arrives on its SMS. */
    static final String PANEL = "09121234567";
    /**
     * The same number in international form, which must match device user1.
     */
    static final String PANEL_SENDER = "+989121234567";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stores the panel's number for device user1, the device the app starts with. */
    static void storePanel() {
        prefs("user1").edit().putString("PhoneNo", PANEL).commit();
    }

    /** The main screen, as it opens once help has been seen. */
    static MainActivity main() {
        // Setting help_ok marks help as seen.
        prefs("MyPref_user").edit().putInt("help_ok", 1).commit();
        return start(MainActivity.class);
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the screen through create, start, resume and visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void idle() {
        // This runs the main-looper tasks the app posted, such as dialogs, toasts and broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The intent of the next screen the app asked to open, or null. */
    static Intent nextIntent() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Opens the next screen the app asked for, as Android would. */
    static Activity next() throws ClassNotFoundException {
        Intent intent = nextIntent();
        // The screen is built with the app's own intent, so its extras reach it. An intent with no
        // component fails here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits (real time: the query screens poll from a Timer) until the app asks to open a screen,
     * and opens it.
     */
    static Activity reopened() throws Exception {
        // Timer tasks run on their own thread, which idle() does not advance. This polls every 100
        // ms with real sleeps and gives up after 15 s.
        for (long end = System.currentTimeMillis() + 15_000; shadowOf(app()).peekNextStartedActivity() == null; Thread.sleep(100)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen did not reopen");
            idle();
        }
        return next();
    }

    /**
     * Asks the panel from a query screen (its button, then yes), checks the query SMS, delivers the
     * panel's reply and returns the screen reopened with it.
     */
    static Activity askPanel(Activity screen, String button, String query, String reply) throws Exception {
        click(screen, button);
        yes();
        // The query must go out only after yes.
        assertEquals(query, sentToPanel());
        receiveSms(PANEL_SENDER, reply);
        Activity shown = reopened();
        // It must be the same screen class, but a new instance.
        assertSame(screen.getClass(), shown.getClass());
        return shown;
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static boolean ticked(Activity screen, int box) {
        return ((CheckBox) screen.findViewById(box)).isChecked();
    }

    /** Clicks the view that the layout binds with android:onClick="method". */
    static void click(Activity screen, String method) {
        // The search is depth-first from the decor view, and the first match wins.
        View view = find(screen.getWindow().getDecorView(), method);
        if (view == null) throw new AssertionError("no view with android:onClick=" + method);
        view.performClick();
        idle();
    }

    private static View find(View view, String method) {
        // These are private framework field names. android:onClick produces a
        // DeclaredOnClickListener whose mMethodName is the method.
        Object info = ReflectionHelpers.getField(view, "mListenerInfo");
        Object listener = info == null ? null : ReflectionHelpers.getField(info, "mOnClickListener");
        if (listener != null && listener.getClass().getSimpleName().equals("DeclaredOnClickListener")
                && method.equals(ReflectionHelpers.getField(listener, "mMethodName"))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), method);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog shown last, or null. */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the AlertDialog shown last. */
    static String dialogMessage() {
        TextView message = dialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Presses "بله" (yes) in the confirmation dialog shown last. */
    static void yes() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static ShadowSmsManager sms() {
        // This is the same default SmsManager that SmsSender sends through.
        return shadowOf(SmsManager.getDefault());
    }

    /** The text of the last SMS the app handed to SmsManager, checking that it went to the panel. */
    static String sentToPanel() {
        // Only single-part sends are recorded here. After a multipart send this returns null.
        ShadowSmsManager.TextSmsParams sent = sms().getLastSentTextMessageParams();
        if (sent == null) return null;
        if (!PANEL.equals(sent.getDestinationAddress())) throw new AssertionError("sent to " + sent.getDestinationAddress());
        return sent.getText();
    }

    /** Texts of the screen's views that are shown, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views and their whole subtree are skipped, as are views with empty text.
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Delivers an SMS as the phone does: an SMS_RECEIVED broadcast with GSM SMS-DELIVER PDUs. */
    static void receiveSms(String sender, String text) {
        List<byte[]> pdus = new ArrayList<>();
        // A UCS-2 body holds at most 70 characters (140 bytes). A 150-character text becomes parts
        // of 70, 70 and 10, with no concatenation header.
        for (int start = 0; start < text.length(); start += 70) {
            pdus.add(deliverPdu(sender, text.substring(start, Math.min(text.length(), start + 70))));
        }
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The "pdus" extra as an Object[] of byte[] plus "format" is how the platform's
        // SMS_RECEIVED intent carries the message.
        intent.putExtra("pdus", pdus.toArray());
        intent.putExtra("format", "3gpp");
        app().sendBroadcast(intent);
        idle();
    }

    /** One SMS-DELIVER PDU (3GPP TS 23.040) with a UCS-2 body of at most 70 characters. */
    private static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = sender.replace("+", "");
        pdu.write(0x00);                                  // no service centre address
        pdu.write(0x04);                                  // SMS-DELIVER, no more messages
        // The address length counts digits, not bytes.
        pdu.write(digits.length());
        pdu.write(sender.startsWith("+") ? 0x91 : 0x81);  // international or unknown numbering
        // An odd digit count is padded with F, and each pair is swapped: "98" is written as 0x89.
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < padded.length(); i += 2) {
            pdu.write(Character.digit(padded.charAt(i + 1), 16) << 4 | Character.digit(padded.charAt(i), 16));
        }
        pdu.write(0x00);                                  // protocol identifier
        pdu.write(0x08);                                  // UCS-2
        pdu.writeBytes(new byte[] {0x62, 0x21, 0x21, 0x21, 0x00, 0x00, 0x00}); // time stamp 2026-12-12
        // UTF-16BE gives UCS-2 without a byte order mark. The length byte is in octets, so 70
        // characters write 140.
        byte[] ud = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(ud.length);
        pdu.writeBytes(ud);
        return pdu.toByteArray();
    }
}
