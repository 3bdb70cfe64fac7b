/*
 * Hosts the main screen: a tab bar over a ViewPager with three fragment pages. onCreate applies
 * the stored language theme and initializes the push library. It then asks through Dexter for SMS,
 * audio and network permissions and wires the tabs to the pager. Back presses do not leave at once
 * but go through a Yes/No dialog in confirmExit.
 */
package com.ixrotor.IFPanel_9;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.pushpole.sdk.PushPole;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    String language;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    //===============================================================================
    public void setupViewPager(ViewPager viewPager) {
        // Pages appear in the order they are added, and each title is kept at the same index in a
        // parallel list.
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());
        adapter.addFragment(new ControlPanelFragment(), "صفحه اصلی");
        adapter.addFragment(new SenarioFragment(), "سناریو");
        adapter.addFragment(new ScheduleFragment(), "زمان بندی");
        viewPager.setAdapter(adapter);
        // The tabs exist here because setupWithViewPager ran first in onCreate, and the TabLayout
        // builds its tabs once the pager's adapter is set; getTabAt returns null for an index that
        // has no tab.
        tabLayout.getTabAt(0).setIcon(R.drawable.home);
        tabLayout.getTabAt(1).setIcon(R.drawable.addressbook);
        tabLayout.getTabAt(2).setIcon(R.drawable.history);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    //===============================================================================
    public class TabsAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at three, so exactly three addFragment calls must come before the adapter is
            // attached, or getItem and getPageTitle go out of range.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    //===============================================================================
    public void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(" آیا اطمینان دارید که می خواهید ازبرنامه خارج شوید ؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int id) {
                // Finishing closes only this activity; the dialog is dismissed afterwards.
                MainActivity.this.finish();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    //===============================================================================
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so leaving always asks first.
        confirmExit();
    }

    //===============================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences objectPrefs = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = objectPrefs.getString("language", "fa");
        // Only "en" and "ar" pick a theme; any other value, including the "fa" default, keeps the
        // default theme, and setTheme runs before setContentView.
        if(language.equals("en")){ setTheme(R.style.AppTheme_en);}
        if(language.equals("ar")){ setTheme(R.style.AppTheme_ar);}

        setContentView(R.layout.activity_main);

        PushPole.initialize(this, true);
        // Requests all six permissions at once; both listener callbacks are empty, so nothing here
        // reacts to grants or denials.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.VIBRATE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET,Manifest.permission.ACCESS_NETWORK_STATE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
            }
        }).check();
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.pager);
        // Linking the tab bar before the adapter is set lets it build its tabs from the adapter
        // that setupViewPager attaches next.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);
    }

    //===============================================================================
    @Override
    protected void onResume() {super.onResume();}

//===============================================================================
}
