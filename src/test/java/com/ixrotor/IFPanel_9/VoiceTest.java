/*
 * Presses the Play, Record and Delete buttons for voice slots 1 and 2 on VoiceActivity. After each
 * yes, it checks that the panel received Voice<slot>=<action>, which makes six sends in all.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Voice messages (VoiceActivity). */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest extends Host {

    @Test
    public void voiceCommandsAreSentAfterYes() {
        storePanel();
        VoiceActivity voice = start(VoiceActivity.class);
        for (int slot = 1; slot <= 2; slot++) {
            for (String action : new String[] {"Play", "Record", "Delete"}) {
                // The button id is built from slot and lower-cased action, for example slot 1 and
                // "Play" gives btn_voice1_play, while the command keeps "Play".
                click(voice, "btn_voice" + slot + "_" + action.toLowerCase());
                yes();
                assertEquals("Voice" + slot + "=" + action, sentToPanel());
            }
        }
    }
}
