/*
 * Covers two screens. Help shows one drawable per page and, on each move, starts ServiceSound with
 * SoundID 100000 plus the page index. On the last page the next button shows different text, and
 * pressing it stores help_ok = 1 in "MyPref_user", opens MainActivity and finishes; back on the
 * first page does the same. The app's slider screen, named Test, fills a ViewPager2 from
 * SlideAdapter.
 */
package com.ixrotor.IFPanel_9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The narrated help pages; the help slider. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends Host {

    /**
     * Returns the resource ID that Robolectric recorded as the source of the ImageView's drawable.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The SoundID of the last narration the screen started. */
    private static String narration() {
        // Drains every started service and keeps the last one, so earlier narrations cannot
        // satisfy a later check.
        Intent started = null;
        for (Intent next; (next = shadowOf(app()).getNextStartedService()) != null; ) started = next;
        assertEquals(ServiceSound.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("SoundID");
    }

    @Test
    public void helpNarratesTwelvePagesThenOpensTheMainScreen() {
        Help help = start(Help.class);
        ImageView page = help.findViewById(R.id.img1);
        Button next = help.findViewById(R.id.btn_next);
        Button back = help.findViewById(R.id.btn_back);
        assertEquals(R.drawable.help00, image(page));
        assertEquals("100000", narration());
        for (int i = 1; i <= 11; i++) {
            next.performClick();
            // Page 7 must start SoundID 100007; the format pads the index to two digits.
            assertEquals(String.format("1000%02d", i), narration());
        }
        // After 11 presses the twelfth page, help11, is shown.
        assertEquals(R.drawable.help11, image(page));
        assertEquals("ورود", next.getText().toString());
        back.performClick();
        assertEquals(R.drawable.help10, image(page));
        assertEquals("100010", narration());
        assertEquals("بعدی", next.getText().toString());
        // From page 10 the first next only moves to page 11, so help_ok is still unset; the second
        // next leaves help.
        next.performClick();
        assertEquals(0, prefs("MyPref_user").getInt("help_ok", 0));
        next.performClick();
        assertEquals(1, prefs("MyPref_user").getInt("help_ok", 0));
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(help.isFinishing());
    }

    @Test
    public void leavingHelpOnTheFirstPageAlsoMarksItSeen() {
        Help help = start(Help.class);
        Button back = help.findViewById(R.id.btn_back);
        // On the first page the back button reads as an exit and leaves help.
        assertEquals("خروج از راهنما", back.getText().toString());
        back.performClick();
        assertEquals(1, prefs("MyPref_user").getInt("help_ok", 0));
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void theSliderShowsFiveHelpPagesFromHelp00() {
        // The full name is needed because Test here is the app's screen class, not JUnit's
        // annotation imported above.
        com.ixrotor.IFPanel_9.Test slider = start(com.ixrotor.IFPanel_9.Test.class);
        ViewPager2 pager = slider.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());
        // ViewPager2 hosts its pages in a RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // setup has laid out page 0, so its view holder already exists.
        ImageView first = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_slide);
        assertEquals(R.drawable.help00, image(first));
        assertTrue(first.isShown());
    }
}
