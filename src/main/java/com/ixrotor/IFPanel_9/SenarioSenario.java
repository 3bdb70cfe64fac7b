/*
 * Edits one numbered set of zone-to-relay rules for the current user and turns it into a stored
 * text message. Rule states live in senarioStates, which loadSenarios fills from the user's
 * preferences and saveSenarios writes back after each add or delete. refreshList renders the
 * enabled cells as numbered sentences in the ListView. The four spinners only record indexes, and
 * the add button writes the chosen relay state into the cell those indexes pick. The save button
 * encodes every enabled cell into one string under a key tied to senarioNumber and closes the
 * screen.
 */
package com.ixrotor.IFPanel_9;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SenarioSenario extends AppCompatActivity {

    Button btnAdd,btnSave;
    ListView listView;
    ArrayList<String> senarioList;
    ArrayAdapter<String> senarioAdapter;

    AlertDialog.Builder sendingDialog;
    AlertDialog.Builder maxSenariosDialog;
    AlertDialog.Builder deletedDialog;
    SharedPreferences userPrefs;

    String language;
    String[] zoneNames={"زون1","زون2","زون3","زون4","زون5","زون6","زون بیسیم","برق"};
    String[] zoneStates={"غیرفعال","فعال"};
    String[] relStates={"غیرفعال","فعال"};
    /**
     * Spinner positions: zoneIndex runs 0..7 with 7 meaning the power entry, relIndex 0..2, and
     * both state indexes 0 or 1, so together they address one senarioStates cell directly.
     */
    int zoneIndex, relIndex;
    int zoneStateIndex,relStateIndex;

    /**
     * Cells start as 0 here, but loadSenarios overwrites all 48 with stored values or 2 before
     * anything reads them.
     */
    int[][][] senarioStates=new int[2][8][3];
    /*  senarioStates[zoneState][zone][rel]
        zoneState:              0-inactive 1-active
        zone:                   0 ... 7  (7 = power)
        rel:                    0 ... 2
        status[ ][ ][ ]:        =2 disabled , =0 inactive ,  =1 active
    */

    /////////////////////////////////// Dynamic Variablse /////////////////////////////////////
    /*  names of the zones , names are dynamic and stored in sharedPref
        eg:     zoneLabels[1]= zone1's name , zoneLabels[2]= zone2's name (index 0 unused)   */
    String[] zoneLabels=new String[8];
    /*  names of the relays , names are dynamic and stored in sharedPref
        eg:     relLabels[1]= relay1's name , relLabels[2]= relay2's name (index 0 unused)   */
    String[] relLabels=new String[4];
    /////////////////////////////////// Dynamic Variablse //////////////////////////////////////

    String senarioMessage="";
    /**
     * Picks which rule set this screen edits; every preference key for states and for the final
     * message includes it, so it is read before loadSenarios runs.
     */
    String senarioNumber="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ////////////////////////// locale language
        SharedPreferences prefs_user=getSharedPreferences("MyPref_user",MODE_PRIVATE);
        // The theme has to be set before setContentView inflates the layout; any value other than
        // en or ar keeps the default theme.
        language=prefs_user.getString("language","fa");
        if (language.equals("en"))
            setTheme(R.style.AppTheme_en);
        if (language.equals("ar"))
            setTheme(R.style.AppTheme_ar);
        ////////////////////////// locale language

        setContentView(R.layout.senario_senario);

        ////////////////////// preferences of the selected user
        SharedPreferences prefs_user2=getSharedPreferences("MyPref_user",MODE_PRIVATE);
        String userName=prefs_user2.getString("user",  "user1");
        userPrefs = getSharedPreferences(userName, MODE_PRIVATE);
        userPrefs.getString("PhoneNo",null);
        senarioNumber  =userPrefs.getString("senario_number",  "0");

        sendingDialog = new AlertDialog.Builder(this);
        sendingDialog.setMessage(getResources().getString(R.string.sending_sms_text));
        sendingDialog.setPositiveButton("باشه",null);

        maxSenariosDialog = new AlertDialog.Builder(this);
        maxSenariosDialog.setCancelable(true);
        maxSenariosDialog.setMessage("حداکثر تعداد سناریو 18 مورد است و قابل ذخیره سازی نیست");
        maxSenariosDialog.setPositiveButton("باشه",null);

        deletedDialog = new AlertDialog.Builder(this);
        deletedDialog.setTitle("هشدار");
        deletedDialog.setMessage("سناریو از لیست حذف شد");
        deletedDialog.setPositiveButton("باشه",null);

        // Runs before setupSpinners because the zone and relay spinners copy zoneLabels and
        // relLabels, which loadSenarios fills.
        loadSenarios();

        this.listView=(ListView)findViewById(R.id.list_senario);
        senarioList=new ArrayList<String>();
        // Only restyles the built-in row to white text at 18, which setTextSize with a plain float
        // takes as scaled pixels.
        senarioAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, senarioList){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView=(TextView) view.findViewById(android.R.id.text1);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(18);
                return view;
            }
        };

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Removing the row is only visual, since refreshList below rebuilds the list from
                // senarioStates; the real deletion is marking the matching cell as 2.
                senarioList.remove(position);
                senarioAdapter.notifyDataSetChanged();
                // walk the entries in the same order refreshList shows them
                int index=0;
                // Only enabled cells advance index, so it equals a row's list position. For
                // example, with enabled cells [0][0][1] and [0][2][0], a long press on position 1
                // passes the first at index 0 and disables the second. Zone 7 gets its own pass
                // because refreshList lists power rules last.
                for (int zs=0 ; zs<2 ; zs++)
                    for(int z=0 ; z<7 ; z++)
                        for(int r=0 ;  r<3 ; r++)
                            if(senarioStates[zs][z][r]!=2){
                                if(index==position) senarioStates[zs][z][r]=2;
                                index++;
                            }
                for (int zs=0 ; zs<2 ; zs++)
                    for(int r=0 ;  r<3 ; r++)
                        if(senarioStates[zs][7][r]!=2){
                            if(index==position) senarioStates[zs][7][r]=2;
                            index++;
                        }
                // Stored before redrawing so the deletion survives onResume, which reloads
                // everything from preferences.
                saveSenarios();
                refreshList();
                deletedDialog.show();
                return true;
            }
        });

        /////////////////////////////////////////////////////////////////////////////

        setupSpinners();
        refreshList();

        btnAdd=(Button) findViewById(R.id.btn_add_senario);
        btnAdd.setOnClickListener(new View.OnClickListener()        {
            @Override
            public void onClick(View v) {
                // Counts enabled cells across all 8 zones. At 18 or more the add is refused, even
                // when the chosen cell is already enabled and would only be overwritten.
                int senariosCount=0;
                for (int zs=0 ; zs<2 ; zs++)
                    for(int z=0 ; z<8 ; z++)
                        for(int r=0 ;  r<3 ; r++)
                            if(senarioStates[zs][z][r]!=2)
                                senariosCount++;
                if(senariosCount>17){
                    maxSenariosDialog.show();
                    return;
                }else    senarioStates[zoneStateIndex][zoneIndex][relIndex]=relStateIndex;

                // The cell picked by the three indexes has just received relStateIndex, 0 or 1,
                // which also enables it; picking the same zone, zone state and relay again only
                // replaces its relay state.
                refreshList();
                saveSenarios();
            }
        });

        /////////////////////////////////////////////////////////////////////////////

        btnSave=(Button) findViewById(R.id.btn_save_senario);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numbering here runs through zone state first, then zones 1 to 8 with power as 8,
                // so S numbers need not match the list numbers, where power rules come last.
                senarioMessage="";
                int j=1;
                // message format: S<n>:<zone><zoneState><relay><relayState>/
                for (int zs=0 ; zs<2 ; zs++)
                for(int z=0 ; z<8 ; z++) {
                    for (int r = 0; r < 3; r++) {
                        if (senarioStates[zs][z][r] == 2)
                            continue;
                        // For example, the first enabled cell with zone index 2, zone state 1,
                        // relay index 0 and relay state 1 appends S1:3111/.
                        senarioMessage += "S" + String.valueOf(j) + ":" + String.valueOf(z + 1) + String.valueOf(zs) + String.valueOf(r + 1) + String.valueOf(senarioStates[zs][z][r]) + "/";
                        j++;
                    }
                }
                SharedPreferences.Editor editor = userPrefs.edit();
                editor.putString("Senario_Senario_Message"+senarioNumber,senarioMessage);
                editor.apply();
                finish();
            }
        });

        ////////////////////////////////////////////////////////////////////////////

        Button btnBack =(Button)    findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads states and labels each time the screen returns and rebuilds the list from what
        // is stored.
        loadSenarios();
        refreshList();
    }

    /**
     * The selection listeners only copy positions into zoneIndex, zoneStateIndex, relIndex and
     * relStateIndex for the add button. Zone entries 0..6 come from zoneLabels[1..7] and entry 7
     * is the fixed power label, so positions match the zone index in senarioStates; relay entries
     * map relLabels[1..3] to 0..2.
     */
    public void setupSpinners (){
        Spinner spinnerZon=(Spinner)    findViewById(R.id.spinner_zon);
        String[] strings=new String[8];
        strings[0]=zoneLabels[1];strings[1]=zoneLabels[2];strings[2]=zoneLabels[3];strings[3]=zoneLabels[4];
        strings[4]=zoneLabels[5];strings[5]=zoneLabels[6];strings[6]=zoneLabels[7];strings[7]="برق";
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, R.layout.frame_spinner,strings);
        adapter.setDropDownViewResource(R.layout.frame_spinner);
        spinnerZon.setAdapter(adapter);
        spinnerZon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                zoneIndex=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spinner spinnerZonState=(Spinner)    findViewById(R.id.spinner_zon_state);
        adapter=new ArrayAdapter<String>(this, R.layout.frame_spinner,zoneStates);
        adapter.setDropDownViewResource(R.layout.frame_spinner);
        spinnerZonState.setAdapter(adapter);
        spinnerZonState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                zoneStateIndex=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spinner spinnerRel=(Spinner)    findViewById(R.id.spinner_rel);
        strings=new String[3];
        strings[0]=relLabels[1];strings[1]=relLabels[2];strings[2]=relLabels[3];
        adapter=new ArrayAdapter<String>(this, R.layout.frame_spinner,strings);
        adapter.setDropDownViewResource(R.layout.frame_spinner);
        spinnerRel.setAdapter(adapter);
        spinnerRel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                relIndex=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spinner spinnerRelState=(Spinner)    findViewById(R.id.spinner_rel_state);
        adapter=new ArrayAdapter<String>(this, R.layout.frame_spinner,relStates);
        adapter.setDropDownViewResource(R.layout.frame_spinner);
        spinnerRelState.setAdapter(adapter);
        spinnerRelState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                relStateIndex=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    public void saveSenarios(){
        SharedPreferences.Editor editor = userPrefs.edit();
        // The key is the prefix, senarioNumber, an underscore, then zone number 1..8, zone state
        // 0..1 and relay number 1..3; for senarioNumber 3, zone index 0, zone state 1 and relay
        // index 2 it is Senario_Senario3_113. All 48 cells are written, disabled ones as 2.
        for (int zs=0 ; zs<2 ; zs++)
            for(int z=0 ; z<8 ; z++){
                for (int r=0 ; r<3 ; r++)
                    editor.putInt("Senario_Senario"+senarioNumber+"_"+String.valueOf(z+1)+String.valueOf(zs)+String.valueOf(r+1),senarioStates[zs][z][r]);
                editor.apply();
            }
    }

    public void loadSenarios(){
        // Uses the same key layout as saveSenarios. A missing key defaults to 2, so a rule set
        // never saved loads with every cell disabled.
        for (int zs=0 ; zs<2 ; zs++)
            for(int z=0 ; z<8 ; z++)
                for (int r=0 ; r<3 ; r++)
                        senarioStates[zs][z][r]=userPrefs.getInt("Senario_Senario"+senarioNumber+"_"+String.valueOf(z+1)+String.valueOf(zs)+String.valueOf(r+1),2);

        /////////////////////////////////// Loading From sharedPref /////////////////////////////////////
        for (int z=1 ; z<8 ; z++)       // Loading zones names
            zoneLabels[z]=userPrefs.getString("zone"  +String.valueOf(z) ,"بدون نام");
        // Relay names come from keys rel_1..rel_3 and zone names above from zone1..zone7, both
        // with the same placeholder when missing; index 0 of each array stays null.
        for (int r=1 ; r<4 ; r++)       // Loading relays names
            relLabels[r]=userPrefs.getString("rel_"  +String.valueOf(r) ,"بدون نام");
        /////////////////////////////////// Loading From sharedPref /////////////////////////////////////

    }

    /**
     * Rows list zones 0..6 for both zone states first, then the power zone for both states,
     * numbered from 1; the long-press handler retraces this order to find a row's cell. Cells
     * equal to 2 are skipped, so relStates is only indexed by 0 or 1.
     */
    public void refreshList(){
        senarioList.clear();
        int index=1;
        for (int zs=0 ; zs<2 ;  zs++)
            for (int z=0 ; z<7 ; z++)
                for (int relay=0 ; relay<3 ; relay++){
                    if(senarioStates[zs][z][relay]==2)
                        continue;
                    senarioList.add(String.valueOf(index)+ "- اگر  " +
                                zoneLabels[z+1] + " " + zoneStates[zs] + " شود " + "،" +
                                " آنگاه " + relLabels[relay+1] + " " +
                                relStates [senarioStates[zs][z][relay]] + " می شود ");
                    index++;
                }
        for (int zs=0 ; zs<2 ;  zs++)
            for (int relay=0 ; relay<3 ; relay++){
                if(senarioStates[zs][7][relay]==2)
                    continue;
                // The power zone has no stored label and uses zoneNames[7] instead of zoneLabels.
                senarioList.add(String.valueOf(index)+ "- اگر " + zoneNames[7] + " " + zoneStates[zs] + " شود " + "،" +
                        " آنگاه " + relLabels[relay+1] + " " +
                        relStates [senarioStates[zs][7][relay]] +
                        " می شود ");
                index++;
            }

        // This is where senarioAdapter is first connected to listView, since onCreate never sets
        // the adapter itself.
        listView.setAdapter(senarioAdapter);
        senarioAdapter.notifyDataSetChanged();
    }

}
