/*
 * Covers the remote screens. Settings opens the remote menu, which opens the naming and code
 * screens, and names are saved by index. The code screen builds a five-key code from its letter
 * buttons and sends it after confirmation; a shorter code only warns, and a sixth key is refused.
 * press() turns each character into a button id suffix in lower case, so "ABCDA" clicks a, b, c, d
 * and a in turn. codeScreen stores the panel before starting the screen because codes are sent to
 * it.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest extends Host {

    private static CodeRemoteActivity codeScreen() {
        storePanel();
        return start(CodeRemoteActivity.class);
    }

    private static void press(Activity screen, String keys) {
        for (char key : keys.toCharArray()) click(screen, "btn_coderemote_" + Character.toLowerCase(key));
    }

    @Test
    public void settingsOpenTheRemoteScreenWhichOpensNamesAndCode() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        click(start(SettingActivity.class), "btn_remote_setting");
        Activity remotes = next();
        // assertSame compares the exact class, so a subclass of RemoteActivity would fail where
        // instanceof would pass.
        assertSame(RemoteActivity.class, remotes.getClass());
        click(remotes, "btn_remote_name");
        assertEquals(RemoteNameActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(remotes, "btn_code_remote");
        assertEquals(CodeRemoteActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void remoteNamesAreSaved() {
        RemoteNameActivity names = start(RemoteNameActivity.class);
        ((EditText) names.findViewById(R.id.text_Remote_1)).setText("ریموت پدر");
        ((EditText) names.findViewById(R.id.text_Remote_99)).setText("ریموت مادر");
        click(names, "btn_save");
        assertEquals("ریموت پدر", prefs("user1").getString("nameremote1", null));
        assertEquals("ریموت مادر", prefs("user1").getString("nameremote99", null));
        assertTrue(names.isFinishing());
    }

    @Test
    public void fiveKeysAreSentAsTheRemoteCodeAfterYes() {
        CodeRemoteActivity code = codeScreen();
        press(code, "ABCDA");
        assertEquals("ABCDA", ((TextView) code.findViewById(R.id.coderemote_text)).getText().toString());
        click(code, "btn_coderemote_send");
        yes();
        assertEquals("remote.code=ABCDA/", sentToPanel());
        // A sent code is also kept in user1 as CodeRemote; the delete test shows the screen
        // displaying that stored value when it opens.
        assertEquals("ABCDA", prefs("user1").getString("CodeRemote", null));
    }

    @Test
    public void fewerThanFiveKeysOnlyWarnsAndClearStartsAnEmptyCode() {
        CodeRemoteActivity code = codeScreen();
        press(code, "ABC");
        click(code, "btn_coderemote_send");
        assertEquals("رمز ورودی بایستی شامل 5 کلید باشد", ShadowToast.getTextOfLatestToast());
        // A short code only shows a toast, and no confirmation dialog opens.
        assertNull(dialog());
        click(code, "btn_coderemote_clear");
        // Clear stores "0" as the code, the same value the delete path stores.
        assertEquals("0", prefs("user1").getString("CodeRemote", null));
        press(code, "DCBAD");
        click(code, "btn_coderemote_send");
        yes();
        assertEquals("remote.code=DCBAD/", sentToPanel());
        // A sixth key pressed after a full code is refused with a toast.
        press(code, "A");
        assertEquals("خطا در محدودیت رمز", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteSendsCodeZeroAfterYes() {
        prefs("user1").edit().putString("CodeRemote", "ABCDA").commit();
        CodeRemoteActivity code = codeScreen();
        assertEquals("ABCDA", ((TextView) code.findViewById(R.id.coderemote_text)).getText().toString());
        click(code, "btn_coderemote_delet");
        yes();
        assertEquals("remote.code=0/", sentToPanel());
        assertEquals("0", prefs("user1").getString("CodeRemote", null));
        // After the delete, the label is empty even though "0" is stored.
        assertEquals("", ((TextView) code.findViewById(R.id.coderemote_text)).getText().toString());
    }
}
