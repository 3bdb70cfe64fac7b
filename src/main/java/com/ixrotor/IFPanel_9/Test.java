/*
 * Opens a help slider: five help drawables, help00 to help04 in that order, are wrapped in Slide
 * objects and handed, together with the ViewPager2 itself, to a SlideAdapter.
 */
package com.ixrotor.IFPanel_9;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class Test extends AppCompatActivity {

    private ViewPager2 sliderViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        sliderViewPager = findViewById(R.id.viewpager);

        List<Slide> sliderItems = new ArrayList<>();
        sliderItems.add(new Slide(R.drawable.help00));
        sliderItems.add(new Slide(R.drawable.help01));
        sliderItems.add(new Slide(R.drawable.help02));
        sliderItems.add(new Slide(R.drawable.help03));
        sliderItems.add(new Slide(R.drawable.help04));

        // The order of the list sets the page order.
        sliderViewPager.setAdapter(new SlideAdapter(sliderItems, sliderViewPager));
    }
}
