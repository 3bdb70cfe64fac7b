/*
 * Tests the serial screens and the customer-number upload against a local GaifService. Tests that
 * need answers start the service and stop it in finally. await() polls a value while running the
 * main looper, because responses arrive there asynchronously. The refusal test never starts the
 * service, since its inputs must be rejected before any request is made. The offline test first
 * lets an upload fail, leaving it queued in MyPref_user, then starts the service and StartActivity
 * and expects the queue to be sent and emptied.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;

import com.example.gaif.GaifService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Supplier;

/** The serial screens (Serial, SerialGet, SerialPost) and the customer upload (SerialCheckApp), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VendorServiceTest extends Host {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own
     * GaifService.
     */
    private final GaifService service = new GaifService();

    @Test
    public void serialIsRegisteredOnceAndThenFoundRegistered() throws Exception {
        service.start();
        // Stopping in finally means the service is shut down even when an assertion or the await
        // timeout fails.
        try {
            Activity serial = start(Serial.class);
            click(serial, "btn_serialpost");
            Activity post = next();
            type(post, R.id.text_serialcode, "1234567890");
            type(post, R.id.text_serialname, "علی رضایی");
            type(post, R.id.text_serialtell, "09351112233");
            type(post, R.id.text_serialostan, "تهران");
            type(post, R.id.text_serialcity, "تهران");
            click(post, "btn_send");
            // The first send registers serial 1234567890; sending the same form again must be
            // refused as already registered.
            awaitText(post, "شماره سریال 1234567890 با موفقیت ثبت شد");
            click(post, "btn_send");
            awaitText(post, "این شماره سریال قبلا ثبت شده است");

            click(serial, "btn_serialget");
            Activity get = next();
            type(get, R.id.text_serialcode, "1234567890");
            click(get, "btn_send");
            // The lookup screen must return the owner name registered above for the same serial.
            awaitText(get, "شماره سریال 1234567890 به نام علی رضایی ثبت شده است");
        } finally {
            service.stop();
        }
    }

    @Test
    public void wrongSerialOrMissingFieldIsRefusedWithoutARequest() {
        SerialGet get = start(SerialGet.class);
        // Nine digits are refused with a toast before any request is made, and the response view
        // stays empty.
        type(get, R.id.text_serialcode, "123456789");
        click(get, "btn_send");
        // a request would first toast "لطفا منتظر بمانید"
        assertEquals("شماره سریال را بدرستی وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals("", get.responseView.getText().toString());

        SerialPost post = start(SerialPost.class);
        type(post, R.id.text_serialcode, "1234567890");
        click(post, "btn_send");
        assertEquals("لطفا نام و نام خانوادگی را تکمیل کنید", ShadowToast.getTextOfLatestToast());
        type(post, R.id.text_serialname, "علی");
        // The name is filled in now, but the phone has ten digits, so the refusal moves on to the
        // phone field and appears in the response view.
        type(post, R.id.text_serialtell, "0935111223");
        click(post, "btn_send");
        assertEquals("لطفا شماره همراه خود را وارد کنید", post.responseView.getText().toString());
    }

    @Test
    public void panelNumbersReachTheService() throws Exception {
        service.start();
        try {
            sendNumbers();
            // The numbers from slots 1 and 2 must reach the service listed under the panel's own
            // number, in that order.
            await(() -> service.customers(PANEL), Arrays.asList("09120000001", "09120000002"));
        } finally {
            service.stop();
        }
    }

    @Test
    public void uploadMadeOfflineIsResentByStartWhenOnline() throws Exception {
        // The service is not running yet, so the upload cannot go through and must stay in
        // Data_send1, keyed by mobile=PANEL.
        sendNumbers();
        await(() -> prefs("MyPref_user").getString("Data_send1", "").contains("mobile=" + PANEL), true);
        service.start();
        try {
            // Starting StartActivity while the service is up must resend the queued upload and
            // then clear Data_send1 to an empty string.
            start(StartActivity.class);
            await(() -> service.customers(PANEL), Arrays.asList("09120000001", "09120000002"));
            assertEquals("", prefs("MyPref_user").getString("Data_send1", ""));
        } finally {
            service.stop();
        }
    }

    /** Types two numbers in slots 1 and 2 of tellActivity and sends slots 1-5 after yes. */
    private static void sendNumbers() {
        storePanel();
        tellActivity tell = start(tellActivity.class);
        type(tell, R.id.text_tell_1, "09120000001");
        type(tell, R.id.text_tell_2, "09120000002");
        click(tell, "btn_send_tell_1_5");
        yes();
        // Only slot 1 goes out with flags 111 here; slot 2 keeps the 010 default that every other
        // slot starts with.
        assertTrue(sentToPanel().startsWith("T1=09120000001&111/T2=09120000002&010/"));
    }

    private static void awaitText(Activity screen, String text) throws InterruptedException {
        TextView response = screen.findViewById(R.id.text_serialresponse);
        await(() -> response.getText().toString(), text);
    }

    /** Idles the main looper, where Volley delivers, until value gives expected (10 s at most). */
    private static <T> void await(Supplier<T> value, T expected) throws InterruptedException {
        // The 10 s deadline is measured in wall-clock time, because the requests run on real
        // threads outside the looper.
        long deadline = System.currentTimeMillis() + 10_000;
        // Each round sleeps 50 ms so those threads can progress, then idles the main looper so
        // their callbacks run. expected must not be null.
        while (!expected.equals(value.get()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            idle();
        }
        // Checked again after the loop, so a timeout fails with the last value seen.
        assertEquals(expected, value.get());
    }
}
