/*
 * Tests UssdCode. There are fixed charge commands, a typed code wrapped as $&=code=&$ that is also
 * kept for the next opening, and two dialogs whose typed text goes out as Charge=text&&. Every
 * send waits for a yes confirmation. An empty code gives a toast and sends nothing.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Charge and USSD (UssdCode). */
@RunWith(RobolectricTestRunner.class)
public class UssdCodeTest extends Host {

    @Test
    public void chargeCommandsAreSentAfterYes() {
        storePanel();
        UssdCode ussd = start(UssdCode.class);
        // Each row pairs a button id name with the exact text the panel must receive after yes,
        // checked one button at a time.
        String[][] buttons = {
                {"btn_change_languag_MCI", "Charge=*198*2#&&"},
                {"btn_change_languag_MTN", "Charge=*555*4*3*2#&&"},
                {"btn_change_languag_Rightel", "Charge=*720*7*1*3#&&"},
                {"btn_charge_control", "$$$$"}};
        for (String[] button : buttons) {
            click(ussd, button[0]);
            yes();
            assertEquals(button[1], sentToPanel());
        }
        type(ussd, R.id.text_charge_c, "*140*11#");
        click(ussd, "btn_charge_send");
        yes();
        // The typed code is wrapped as $&= + code + =&$, so *140*11# becomes $&=*140*11#=&$.
        assertEquals("$&=*140*11#=&$", sentToPanel());
        // A fresh screen must show the last code that was sent, so the field's value is saved on
        // send.
        EditText reopened = start(UssdCode.class).findViewById(R.id.text_charge_c);
        assertEquals("*140*11#", reopened.getText().toString());
    }

    @Test
    public void chargeFormulaAndUssdDialogsSendTheTypedCode() {
        storePanel();
        UssdCode ussd = start(UssdCode.class);
        click(ussd, "btn_charge_formol");
        dialogInput().setText("*141*1#");
        yes();
        assertEquals("Charge=*141*1#&&", sentToPanel());
        click(ussd, "btn_Run_USSD");
        dialogInput().setText("*555#");
        yes();
        assertEquals("Charge=*555#&&", sentToPanel());
        // A text longer than one SMS still goes whole, in parts.
        String longCode = "*1#".repeat(60);
        click(ussd, "btn_Run_USSD");
        dialogInput().setText(longCode);
        yes();
        // "*1#" repeated 60 times is 180 characters, so the command is 189, above the 160 of one
        // GSM 7-bit SMS. The joined multipart parts must rebuild the whole command.
        assertEquals("Charge=" + longCode + "&&", String.join("", sms().getLastSentMultipartTextMessageParams().getParts()));
    }

    @Test
    public void emptyCodeShowsAToastAndSendsNothing() {
        storePanel();
        UssdCode ussd = start(UssdCode.class);
        click(ussd, "btn_charge_formol");
        // Pressing yes with the dialog's field left empty gives a toast in place of a send; the
        // same holds for the USSD dialog below.
        yes();
        assertEquals("کد شارژ وارد نشده است", ShadowToast.getTextOfLatestToast());
        click(ussd, "btn_Run_USSD");
        yes();
        assertEquals("کد USSD وارد نشده است", ShadowToast.getTextOfLatestToast());
        click(ussd, "btn_charge_send");
        // With the charge field empty, btn_charge_send leaves the dialog that dialog() returns not
        // showing, so no confirmation is open.
        assertFalse(dialog().isShowing());
        assertNull(sentToPanel());
    }

    /**
     * Takes the first EditText found in the current dialog's view tree, which is where the code is
     * typed.
     */
    private static EditText dialogInput() {
        return find(dialog().getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order; returns the first EditText met, or null when the tree
     * holds none.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
