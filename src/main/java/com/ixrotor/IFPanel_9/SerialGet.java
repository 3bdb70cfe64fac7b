/*
 * Checks a 10-character serial against a remote JSON endpoint and shows the server's msg field.
 * onCreate applies the language theme, asks Google Play services to update the security provider,
 * requests network permissions through Dexter and fires one request with a fixed serial whose
 * callbacks change nothing on screen. btn_send validates the typed serial and calls sendRequest,
 * whose success callback writes msg into responseView and whose error callback writes a fixed
 * retry message. Each request builds its own Volley queue.
 */
package com.ixrotor.IFPanel_9;

import android.Manifest;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.security.ProviderInstaller;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SerialGet extends AppCompatActivity {

    String serialCode;
    EditText serialInput;
    TextView responseView;

    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ////////////////////////// locale language
        SharedPreferences prefs_user=getSharedPreferences("MyPref_user",MODE_PRIVATE);
        language=prefs_user.getString("language","fa");
        if (language.equals("en"))
            setTheme(R.style.AppTheme_en);
        if (language.equals("ar"))
            setTheme(R.style.AppTheme_ar);
        ////////////////////////// locale language
        setContentView(R.layout.serial_get_fullscreen);

        // installIfNeeded can throw when Google Play services is missing or outdated; any
        // exception is caught and dropped so the screen still opens.
        try {
            ProviderInstaller.installIfNeeded(this);
        }
        catch (Exception e){
            e.getMessage();
        }

        serialInput = (EditText) findViewById(R.id.text_serialcode);
        responseView = (TextView) findViewById(R.id.text_serialresponse);

        // Neither permission callback acts on the result, and sendTestRequest runs right after
        // check() without waiting for it.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.INTERNET,Manifest.permission.ACCESS_NETWORK_STATE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                }).check();
        sendTestRequest();
    }
    /**
     * Sends a GET with a fixed serial; the success callback only reads success and msg into locals
     * and the error callback is empty, so the screen shows nothing from it.
     */
    public void sendTestRequest (){
        RequestQueue queue = Volley.newRequestQueue(this);
        String uri="https://panel-vendor.example/wp-json/gaif/v1/check?serial=0000000000";
        JsonObjectRequest jsonObjReq = new JsonObjectRequest( Request.Method.GET, uri, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject resp) {
                        String success="",msg="";
                        try {
                            success = resp.getString("success");
                            msg = resp.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        queue.add(jsonObjReq);
    }

    public void btn_send(View view) {
        // Cleared first so an earlier answer or error text is not left showing while a new serial
        // is checked or rejected.
        responseView.setText("");
        serialCode = serialInput.getText().toString();
        // Only exactly 10 characters pass; the content itself is not checked and is Uri.encoded
        // into the query.
        if (serialCode.equals("") || serialCode.length() !=10 )
            Toast.makeText(this,"شماره سریال را بدرستی وارد کنید",Toast.LENGTH_LONG).show();
        else
            sendRequest();
    }

    /**
     * Volley does the network work off the main thread and delivers both callbacks on it, which
     * lets them set responseView directly.
     */
    public void sendRequest (){
     // Uri.encode percent-escapes characters such as & and =, so the typed serial stays one query
     // value.
     String query = "?serial="+Uri.encode(serialCode);
     RequestQueue queue = Volley.newRequestQueue(this);
     String uri="https://panel-vendor.example/wp-json/gaif/v1/check"+query;
     Toast.makeText(this,"لطفا منتظر بمانید",Toast.LENGTH_SHORT).show();
     JsonObjectRequest jsonObjReq = new JsonObjectRequest( Request.Method.GET, uri, null,
            new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject resp) {
            String success="",msg="";
            try {
                // getString throws JSONException when a key is absent, and success is read before
                // msg, so a body carrying only msg leaves responseView empty.
                success = resp.getString("success");
                msg = resp.getString("msg");
                String response = msg;
                responseView.setText(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        },

         new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on network failure, timeout or an error status, and also when the body
                // cannot be parsed as a JSON object.
                responseView.setText("خطا در ارسال و دریافت اطلاعات اگر از اتصال اینترنت خود مطمئن هستید، مجددا تلاش کنید");
        }
        });
     queue.add(jsonObjReq);
    }

    public void btn_back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
