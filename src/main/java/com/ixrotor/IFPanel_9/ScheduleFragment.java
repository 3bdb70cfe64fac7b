/*
 * Shows the current device's schedule entries as a white-text list, rebuilt from that device's
 * preferences file each time the tab resumes. onCreateView binds the adapter to the shared
 * timingList. onResume clears and refills that same list and then notifies the adapter, so it
 * relies on onCreateView having run first, which the fragment lifecycle provides.
 */
package com.ixrotor.IFPanel_9;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Schedule tab: lists the panel's schedules that SMSReceiver stored for the current device.
 */
public class ScheduleFragment extends Fragment {

    /**
     * Backing list shared with timingAdapter; it is changed in place so the adapter sees every
     * refill.
     */
    ArrayList<String> timingList = new ArrayList<String>();
    ListView timingListView;
    ArrayAdapter<String> timingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_three_fullscreen, container, false);

        timingListView = rootView.findViewById(R.id.list_timing);
        // Overrides getView only to restyle the stock one-line row: white text at size 18.
        timingAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, timingList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(18);
                return view;
            }
        };
        timingListView.setAdapter(timingAdapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "user" entry names the current device's preferences file, which holds its schedule
        // keys.
        String login = getActivity().getSharedPreferences("MyPref_user", Context.MODE_PRIVATE).getString("user", "user1");
        SharedPreferences userPrefs = getActivity().getSharedPreferences(login, Context.MODE_PRIVATE);

        // matrix_timing_<row><entry><field>: 2 in field 1 marks an empty entry.
        timingList.clear();
        // Scans rows 1 to 4 and entries 1 to 10, 40 slots in all; row 2, entry 10 gives the key
        // prefix matrix_timing_210.
        for (int i = 1; i < 5; i++)
            for (int j = 1; j < 11; j++) {
                String key = "matrix_timing_" + String.valueOf(i) + String.valueOf(j);
                // A slot counts as used when field 1 holds anything but the default 2; otherwise
                // the whole slot is skipped.
                if (userPrefs.getInt(key + "1", 2) != 2) {
                    String line = "ردیف " + i + " - " + j + " :";
                    // Appends fields 1 to 5 in order, each shown as 2 when missing; for example,
                    // stored fields 1, 0, 8, 30, 5 add " 1 0 8 30 5" after the row label.
                    for (int k = 1; k < 6; k++)
                        line = line + " " + userPrefs.getInt(key + k, 2);
                    timingList.add(line);
                }
            }
        // Without this call the ListView would keep showing the rows from before the refill.
        timingAdapter.notifyDataSetChanged();
    }
}
