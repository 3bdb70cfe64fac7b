/*
 * Lets the user build zone-to-relay rules and exchange them with a device by text message. Each
 * rule is one cell of senarioData, indexed by trigger state, zone row and relay, and holds the
 * target relay state 0 or 1, or 2 for no rule. Four spinners set the indices that the save button
 * writes into one cell, and a long press clears a cell. Every change is persisted to the per-user
 * preferences and the visible list is rebuilt from the array. Sending encodes all filled cells
 * into one text for SmsSender. Receiving sends a query, then polls the "Senario_update" preference
 * until it becomes 1 or the wait runs out, and reloads when the progress dialog closes.
 */
package com.ixrotor.IFPanel_9;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

 public class SenarioFragment extends Fragment {

    /**
     * Inflated layout; setupSpinners looks up its spinners here, so it must be set first.
     */
    View rootView;

    /**
     * Preferences file named after the logged-in user, holding the phone number, zone and relay
     * names, rule cells and update flag.
     */
    SharedPreferences userPrefs;

    /**
     * Backing list of senarioAdapter; refreshSenarioList rebuilds it so that row positions follow
     * the cell order used by the long-press handler.
     */
    ArrayList<String> senarioList;
    ListView senarioListView;
    ArrayAdapter<String> senarioAdapter;

    /**
     * Built once in onCreateView and shown again on each use.
     */
    AlertDialog.Builder sendingDialog;
    AlertDialog.Builder limitDialog;
    AlertDialog.Builder deletedDialog;

    ProgressDialog progressDialog;

    String language;

    /**
     * Only index 7 is read, as the label of the eighth zone row.
     */
    String[] defaultZoneNames = {
            "زون1", "زون2", "زون3", "زون4", "زون5", "زون6", "زون بیسیم", "برق"
    };

    /**
     * zoneStates is indexed by the trigger state z; relayStates is indexed by a cell's stored
     * value, 0 or 1.
     */
    String[] zoneStates = {"غیرفعال", "فعال"};
    String[] relayStates = {"غیرفعال", "فعال"};

    //zoneState  zonName  relayNum  relState
    int[][][] senarioData = new int[2][8][3];

    /**
     * Index 0 stays unused; loadSenario fills zones 1–7 and relays 1–3 so that key numbers and
     * indices match.
     */
    String[] zoneNameList = new String[8];
    String[] relayNameList = new String[4];

    /**
     * Zero-based spinner positions, used directly as senarioData indices when saving.
     */
    int zoneIndex;
    int zoneStateIndex;
    int relayIndex;
    int relayStateIndex;

    /**
     * Null when no "PhoneNo" entry exists, because of the getString default.
     */
    String phoneNo = "";
    /**
     * Built by the send button and read later by sendSenario's confirm handler.
     */
    String senarioCommand = "";

    /**
     * Ticks of the receive poll; reset to 0 whenever the poll stops.
     */
    int waitCounter = 0;
    Timer smsTimer;




     /**
      * Order matters here: userPrefs must exist before loadSenario, the loaded names must exist
      * before setupSpinners, and the list, adapter and list view must exist before
      * refreshSenarioList.
      */
     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
         // Inflate the layout for this fragment
         rootView = inflater.inflate(R.layout.fragment_two_fullscreen, container, false);

         SharedPreferences sharedPrefs= this.getActivity().getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);

         // An unknown or empty language keeps the current theme.
         language  = sharedPrefs.getString("language","");
         if(language.equals("en"))
             getActivity().setTheme(R.style.AppTheme_en);

         if(language.equals("ar"))
             getActivity().setTheme(R.style.AppTheme_ar);

         SharedPreferences userInfo = this.getActivity().getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
         // The stored login names the per-user preferences file and falls back to "user1".
         String login  = userInfo.getString("user","user1");
         userPrefs = this.getActivity().getSharedPreferences(login, Context.MODE_PRIVATE);

         phoneNo  = userPrefs.getString("PhoneNo",null);

         progressDialog = new ProgressDialog(getActivity());
         progressDialog.setCancelable(false);
         progressDialog.setTitle("درحال ارسال پیام");
         progressDialog.setMessage("لطفا منتظر بمانید ... ");

         sendingDialog = new AlertDialog.Builder(getActivity());
         sendingDialog.setMessage(getResources().getString(R.string.sending_sms_text));
         sendingDialog.setNeutralButton("باشه" , null);

         limitDialog = new AlertDialog.Builder(getActivity());
         limitDialog.setCancelable(true);
         limitDialog.setMessage("حداکثر تعداد سناریو 18 مورد است و قابل ذخیره سازی نیست");
         limitDialog.setNeutralButton("باشه" , null);

         deletedDialog = new AlertDialog.Builder(getActivity());
         deletedDialog.setTitle("هشدار");
         deletedDialog.setMessage("سناریو حذف شد. بعد از اتمام کار مجددا سناریو ها را ارسال نمایید.");
         deletedDialog.setNeutralButton("باشه" , null);

         loadSenario();

         senarioListView = rootView.findViewById(R.id.list_senario);

         senarioList=new ArrayList<String>();
         // Draws each row in white at size 18 on top of the default one-line item.
         senarioAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1, senarioList ){

             @Override
             public View getView(int position, View convertView, ViewGroup parent) {

                 // Get the current item from ListView
                 View view = super.getView(position,convertView,parent);


                 TextView textView = view.findViewById(android.R.id.text1);

                 // Set the text color of TextView (ListView Item)
                 textView.setTextColor(Color.WHITE);

                 // Set the text size of TextView
                 textView.setTextSize(18);


                 return view;
             }
         };


         // Deletes the rule shown at the pressed position. It marks that rule's cell as empty,
         // then saves, redraws and warns that the rules must be sent again.
         senarioListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
             @Override
             public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                 senarioList.remove(position);
                 senarioAdapter.notifyDataSetChanged();

                 //zoneState  zonName  relayNum  relState
                 // walk the scenarios in the same order as refreshSenarioList lists them
                 int counter = 0;
                 // Only filled cells advance counter. With cells [0][0][1] and [1][2][0] filled,
                 // position 1 clears [1][2][0].
                 for(int z=0; z<2; z++)
                     for(int y=0; y<7; y++)
                        for(int x=0; x<3; x++)
                               if(senarioData[z][y][x] != 2)
                                {
                                   if(counter == position)
                                       senarioData[z][y][x] = 2;

                                   counter +=1;
                                }

                 // Row 7 comes after the seven named zones of both states, as on screen.
                 for(int z=0; z<2; z++)
                     for(int x=0; x<3; x++)
                         if(senarioData[z][7][x] != 2)
                         {
                             if(counter == position)
                                 senarioData[z][7][x] = 2;

                             counter +=1;
                         }



                 // Saving first writes the cleared cell as 2, and the refresh then rebuilds the
                 // list from the array.
                 saveSenario();
                 refreshSenarioList();

                 deletedDialog.show();

                 return true;
             }
         });

         // While a finger is down the parent may not intercept the gesture, so the list keeps its
         // own touch handling. The event is still forwarded to the list itself.
         senarioListView.setOnTouchListener(new ListView.OnTouchListener() {
             @Override
             public boolean onTouch(View v, MotionEvent event) {

                 int action = event.getAction();
                    switch (action){
                        case MotionEvent.ACTION_DOWN:
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;

                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }

                 v.onTouchEvent(event);
                 return  true;
             }
         });



         setupSpinners();

         refreshSenarioList();

         // Blocks saving once 18 or more cells are filled (counter above 17). That includes
         // rewriting a cell that is already set; otherwise it writes the one chosen cell.
         rootView.findViewById(R.id.btn_save_senario).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 int senarioCounter = 0;
                 //zoneState  zonName  relayNum  relState
                 for(int z=0; z<2; z++)
                     for(int y=0; y<8; y++)
                         for(int x=0; x<3; x++)
                             if(senarioData[z][y][x] != 2) senarioCounter +=1;

                 if(senarioCounter > 17)
                     limitDialog.show();
                 else {
                     // Zone spinner position 7 is the fixed last entry, which maps to row 7.
                     // Saving to a filled cell replaces its rule.
                     senarioData[zoneStateIndex][zoneIndex][relayIndex] = relayStateIndex;

                    refreshSenarioList();
                    saveSenario();
                 }
             }
         });

         // After confirmation, it requests the rules from the device and waits for a reply flag in
         // the preferences.
         rootView.findViewById(R.id.btn_recive_senario).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                 builder.setMessage(" آیا از انجام عملیات مطمئن هستید ؟");
                 builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                     @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         try{

                             SharedPreferences.Editor editor = userPrefs.edit();
                             // The flag is set to 2 before the query, so the poll ends early only
                             // after it changes to 1.
                             editor.putInt("Senario_update", 2);
                             editor.apply();

                             new SmsSender(getContext(), phoneNo, "Senario?");

                             progressDialog.show();

                             smsTimer = new Timer();
                             // The first tick comes after 1000 ms and then every 1500 ms. The 41st
                             // tick, at 1000 + 40*1500 = 61000 ms, ends the wait.
                             smsTimer.scheduleAtFixedRate(new TimerTask() {
                                 @Override
                                 public void run() {
                                     waitCounter +=1;
                                     if(waitCounter > 40)
                                     {
                                         // Dismissing fires the dismiss listener below, which
                                         // reloads the rules.
                                         progressDialog.dismiss();
                                         waitCounter = 0;
                                         smsTimer.cancel();
                                     }
                                     // A missing key counts as 2, so the poll keeps waiting.
                                     int senario_update= userPrefs.getInt("Senario_update",2);
                                     if(1 == senario_update)
                                     {
                                         smsTimer.cancel();
                                         progressDialog.dismiss();
                                         waitCounter = 0;
                                     }
                                 }
                             }, 1000, 1500);


                             Toast.makeText(getContext(), getResources().getString(R.string.sending_sms_text), Toast.LENGTH_SHORT).show();
                         }
                         catch (Exception e) {
                             e.printStackTrace();
                         }

                         dialog.cancel();
                     }
                 });
                 builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                     @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         dialog.cancel();
                     }
                 });
                 builder.show();
             }
         });

         // Runs however the progress dialog closes, so rules stored during the wait are reloaded
         // and shown.
         progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
             @Override
             public void onDismiss(DialogInterface dialog) {

                 loadSenario();
                 refreshSenarioList();
             }
         });

         // Each filled cell becomes "S<n>:" followed by zone 1–8, state, relay 1–3 and value, then
         // "/". For example, z=1, y=2, x=0 with value 1 as the first rule gives "S1:3111/".
         // Numbering goes z, then rows 0–7, so row-7 rules of state 0 come before state-1 rules,
         // unlike the on-screen list.
         rootView.findViewById(R.id.btn_send_senario).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 senarioCommand = "";
                 int commandCounter = 0;
                 //zoneState  zonName  relayNum  relState
                 for(int z=0; z<2; z++)
                     for(int y=0; y<8; y++)
                         for(int x=0; x<3; x++)
                             if(senarioData[z][y][x] != 2) {
                                 commandCounter +=1;
                                 senarioCommand = senarioCommand + "S" + String.valueOf(commandCounter) + ":" +
                                         String.valueOf(y+1) + String.valueOf(z) + String.valueOf(x+1) +
                                          String.valueOf(senarioData[z][y][x]) + "/";
                             }

                sendSenario();
             }
         });


         return rootView;
     }

     @Override
     public void onDestroy() {
         super.onDestroy();
         // The reply wait stops with the screen.
         if (smsTimer != null) smsTimer.cancel();
     }

     /**
      * Reloads rules and names that may have changed while the fragment was away. The spinner
      * labels are not rebuilt here.
      */
     @Override
     public void onResume() {
         super.onResume();

         loadSenario();
         refreshSenarioList();
     }

     /**
      * Confirm dialog; "Yes" hands phoneNo and senarioCommand to SmsSender, and failures are only
      * printed.
      */
     public void sendSenario(){
         AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
         builder.setMessage(" آیا از انجام عملیات مطمئن هستید ؟");
         builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
             @TargetApi(Build.VERSION_CODES.HONEYCOMB)
             @Override
             public void onClick(DialogInterface dialog, int which) {

                 // With no filled cells, the fixed text "S1:E" is sent instead of an empty
                 // message.
                 if(senarioCommand.equals("")) senarioCommand = "S1:E";

                 try {
                     new SmsSender(getActivity(), phoneNo, senarioCommand);
                     Toast.makeText(getActivity(), "درحال ارسال پیام", Toast.LENGTH_LONG).show();
                 } catch (Exception e) {
                     e.printStackTrace();

                 }

                 dialog.cancel();
             }
         });
         builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
             @TargetApi(Build.VERSION_CODES.HONEYCOMB)
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 dialog.cancel();
             }
         });
         builder.show();
     }

    /**
     * Keys are "Senario_" + zone (1–8) + state (0/1) + relay (1–3), for example "Senario_301" for
     * z=0, y=2, x=0. A missing key reads as 2, meaning no rule. saveSenario uses the same format.
     */
    public void loadSenario(){


         //load senario list
        for(int z=0; z <2; z++ )
            for(int y=0; y<8; y++)
                for(int x=0; x<3; x++)
                    senarioData[z][y][x] = userPrefs.getInt("Senario_" + String.valueOf(y+1) + String.valueOf(z) + String.valueOf(x+1), 2);

     //load zone names
     for(int x=1; x<8; x++) {
            // Zone names come from keys "zone1" to "zone7"; each missing one falls back to a fixed
            // placeholder name.
            String zonename = "zone" + String.valueOf(x);

            zoneNameList[x] = userPrefs.getString(zonename, "بدون نام");
     }

     //load relay names
     for(int x=1; x<4; x++) {
            String relname = "rel_" + String.valueOf(x);

            relayNameList[x] = userPrefs.getString(relname, "بدون نام");
     }
    }

    /**
     * Each spinner's listener stores its position in one index field. The zone spinner lists seven
     * names plus a fixed eighth entry, so its positions 0–7 match the rows of senarioData. Relay
     * position 0 is relay 1, which is index 0.
     */
    public void setupSpinners()
    {

        //zone name
        Spinner spinner_zon = rootView.findViewById(R.id.spinner_zon);
        ArrayAdapter<String> adapter_zon = new ArrayAdapter<String>(getActivity(),R.layout.frame_spinner, new String[]{zoneNameList[1],zoneNameList[2],zoneNameList[3],zoneNameList[4],zoneNameList[5],zoneNameList[6],zoneNameList[7],"برق"});
        adapter_zon.setDropDownViewResource(R.layout.frame_spinner);
        spinner_zon.setAdapter(adapter_zon);
        spinner_zon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                zoneIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //zone state
        Spinner spinner_zon_state = rootView.findViewById(R.id.spinner_zon_state);
        ArrayAdapter<String> adapter_zon_state = new ArrayAdapter<String>(getActivity(),R.layout.frame_spinner, zoneStates);
        adapter_zon_state.setDropDownViewResource(R.layout.frame_spinner);
        spinner_zon_state.setAdapter(adapter_zon_state);
        spinner_zon_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                zoneStateIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //relay name
        Spinner spinner_rel = rootView.findViewById(R.id.spinner_rel);
        // Relay names 1–3 become positions 0–2, matching the relay index of a cell.
        ArrayAdapter<String> adapter_rel = new ArrayAdapter<String>(getActivity(), R.layout.frame_spinner, new String[]{relayNameList[1],relayNameList[2],relayNameList[3]});
        adapter_rel.setDropDownViewResource(R.layout.frame_spinner);
        spinner_rel.setAdapter(adapter_rel);
        spinner_rel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                relayIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //relay state
        Spinner spinner_rel_state = rootView.findViewById(R.id.spinner_rel_state);
        ArrayAdapter<String> adapter_rel_state = new ArrayAdapter<String>(getActivity(), R.layout.frame_spinner, relayStates);
        adapter_rel_state.setDropDownViewResource(R.layout.frame_spinner);
        spinner_rel_state.setAdapter(adapter_rel_state);
        spinner_rel_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                relayStateIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Writes all 48 cells under the keys that loadSenario reads.
     */
    public void saveSenario(){

        SharedPreferences.Editor editor = userPrefs.edit();

        for(int z=0; z <2; z++ )
            for(int y=0; y<8; y++) {
                for (int x = 0; x < 3; x++)
                    editor.putInt("Senario_" + String.valueOf(y + 1) + String.valueOf(z) + String.valueOf(x + 1), senarioData[z][y][x]);

                // apply() stores asynchronously after each zone row's three cells.
                editor.apply();
            }

    }

    /**
     * Builds one sentence per filled cell from the zone name, the trigger-state label, the relay
     * name and the relay-state label chosen by the cell value. Rows are numbered from 1.
     */
    public void refreshSenarioList() {

        senarioList.clear();

        int senarioCounter = 1;
        for (int z=0; z<2 ; z++)
            for(int y=0; y<7; y++)
                for(int x=0; x<3; x++)
                    if(senarioData[z][y][x] != 2)
                    {
                        senarioList.add(String.valueOf(senarioCounter) + "- اگر  " + zoneNameList[y+1] + " " + zoneStates[z] + " شود ، آنگاه " + relayNameList[x+1] + " " + relayStates[senarioData[z][y][x]] + " می شود ");
                        senarioCounter +=1;
                    }

        // Row 7 takes its label from defaultZoneNames instead of zoneNameList.
        for (int z=0; z<2 ; z++)
                for(int x=0; x<3; x++)
                    if(senarioData[z][7][x] != 2)
                    {
                        senarioList.add(String.valueOf(senarioCounter) + "- اگر " + defaultZoneNames[7] + " " + zoneStates[z] + " شود ، آنگاه " + relayNameList[x+1] + " " + relayStates[senarioData[z][7][x]] + " می شود ");
                        senarioCounter +=1;
                    }

        // The adapter is reattached on every refresh before it is notified.
        senarioListView.setAdapter(senarioAdapter);
        senarioAdapter.notifyDataSetChanged();
    }



}
