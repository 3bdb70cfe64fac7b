/*
 * Tests saving, sending and the size limit of named scenarios. row() ticks one editor line's
 * checkbox and selects an option in its spinner. editScenario1 stores the panel and opens scenario
 * 1's editor through the list's edit button. A saved scenario keeps its command text in Senario1,
 * a flag in Senario1_ok, and a string in Senario1_Checks. Tapping a scenario's name in the list
 * sends its command after confirmation, while one that was never defined only shows a toast.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The named scenarios (SenarioAdd) and their editor (SenarioEdit, with SenarioSenario for zone rules). */
@RunWith(RobolectricTestRunner.class)
public class SenarioListTest extends Host {

    /**
     * option is a zero-based spinner index; the values are read when the editor saves.
     */
    private static void row(SenarioEdit edit, int check, int spinner, int option) {
        ((CheckBox) edit.findViewById(check)).setChecked(true);
        ((Spinner) edit.findViewById(spinner)).setSelection(option);
    }

    /** Opens the editor of scenario 1 from the list, as its edit button does. */
    private static SenarioEdit editScenario1() throws Exception {
        storePanel();
        click(start(SenarioAdd.class), "btn_edit1");
        return (SenarioEdit) next();
    }

    @Test
    public void anEditedScenarioIsSavedAndSentByATap() throws Exception {
        storePanel();
        SenarioAdd list = start(SenarioAdd.class);
        assertEquals("سناریو خروج", ((TextView) list.findViewById(R.id.text_senario2)).getText().toString());
        // Only two scenarios are shown at first, and btn_add reveals the third row.
        assertEquals(View.GONE, list.findViewById(R.id.layout_senario3).getVisibility());
        click(list, "btn_add");
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_senario3).getVisibility());

        click(list, "btn_edit1");
        SenarioEdit edit = (SenarioEdit) next();
        ((EditText) edit.findViewById(R.id.header_senario)).setText("ورود شب");
        row(edit, R.id.senario_1_check, R.id.spinner_senario_1, 2);
        row(edit, R.id.senario_6_check, R.id.spinner_senario_6, 1);
        click(edit, "btn_save_senario");
        assertEquals("rin0/r1en/", prefs("user1").getString("Senario1", null));
        assertEquals(1, prefs("user1").getInt("Senario1_ok", 0));

        // Saving returns to a fresh list that shows the new name.
        SenarioAdd reopened = (SenarioAdd) next();
        TextView scenario1 = reopened.findViewById(R.id.text_senario1);
        assertEquals("ورود شب", scenario1.getText().toString());
        scenario1.performClick();
        idle();
        yes();
        assertEquals("rin0/r1en/", sentToPanel());

        // Called before scenario 2 is tapped, so the null check below covers only that tap.
        phoneHasSentNothing();
        reopened.findViewById(R.id.text_senario2).performClick();
        idle();
        assertEquals("سناریو درست تعریف نشده است", ShadowToast.getTextOfLatestToast());
        assertNull(sentToPanel());
    }

    @Test
    public void anEmptyNameIsRefusedAndNothingIsSaved() throws Exception {
        SenarioEdit edit = editScenario1();
        ((EditText) edit.findViewById(R.id.header_senario)).setText("");
        row(edit, R.id.senario_6_check, R.id.spinner_senario_6, 1);
        click(edit, "btn_save_senario");
        assertEquals("لطفا یک نام برای سناریو وارد کنید", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("user1").contains("Senario1"));
        assertNull(nextIntent());
    }

    @Test
    public void aCommandOf160CharactersOrMoreIsRefused() throws Exception {
        // Eighteen zone-relay rules, six zones by three relays, are stored for scenario 1 under
        // keys such as Senario_Senario1_101.
        for (int zone = 1; zone <= 6; zone++) {
            for (int relay = 1; relay <= 3; relay++) {
                prefs("user1").edit().putInt("Senario_Senario1_" + zone + "0" + relay, 1).commit();
            }
        }
        SenarioEdit edit = editScenario1();
        click(edit, "btn_senario_senario_add");
        SenarioSenario rules = (SenarioSenario) next();
        assertEquals(18, ((ListView) rules.findViewById(R.id.list_senario)).getAdapter().getCount());
        rules.findViewById(R.id.btn_save_senario).performClick();
        idle();
        // Saving those rules builds a 153-character message.
        assertEquals(153, prefs("user1").getString("Senario_Senario_Message1", "").length());

        // Three more ticked lines push the command to 160 characters or more, so the save is
        // refused.
        row(edit, R.id.senario_9_check, R.id.spinner_senario_9, 1);
        row(edit, R.id.senario_2_check, R.id.spinner_senario_2, 1);
        row(edit, R.id.senario_1_check, R.id.spinner_senario_1, 1);
        click(edit, "btn_save_senario");
        assertEquals("خطا: محدودیت در حجم سناریو", ShadowToast.getTextOfLatestToast());
        // The refusal leaves Senario1 empty and Senario1_Checks as zeros, and no screen opens.
        assertEquals("", prefs("user1").getString("Senario1", null));
        assertEquals("0000000000", prefs("user1").getString("Senario1_Checks", null));
        assertNull(nextIntent());
    }
}
