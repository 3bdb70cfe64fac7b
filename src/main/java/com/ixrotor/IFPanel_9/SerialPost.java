/*
 * Collects a serial code, full name, mobile number, state and city from a form, checks them
 * locally and sends them to a web endpoint as query parameters of a GET request. onCreate applies
 * the saved language theme, binds the five input fields and the response view, and sends a request
 * to a check endpoint. btn_send reads the fields into the string members, validates them in a
 * fixed order and, when all checks pass, calls submitForm, which reads those same members to build
 * the URL. Server replies and error messages are written into the response view, which btn_send
 * clears on each press.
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

public class SerialPost extends AppCompatActivity {
    /**
     * btn_send fills these from the input fields just before submitForm runs. submitForm reads
     * these members, not the views, so it must only run after btn_send has copied them. language
     * holds the saved language code read in onCreate.
     */
    String serialCode, fullName, phone, state, city, language;
    EditText serialCodeField, fullNameField, phoneField, stateField, cityField;
    TextView responseView;

    public void btn_back(View view) {
        finish();
    }

    /**
     * Takes a View so it can act as a click handler. It relies on onCreate having found all five
     * EditTexts and the response view.
     */
    public void btn_send(View view) {
        responseView.setText("");
        serialCode = serialCodeField.getText().toString();
        fullName = fullNameField.getText().toString();
        phone = phoneField.getText().toString();
        state = stateField.getText().toString();
        city = cityField.getText().toString();
        String msg;

            // Checks run in the order serial, name, phone, state, city, and only the first failure
            // produces a message. The serial must be exactly 10 characters and the phone exactly
            // 11, so the length tests also rule out empty text. A 10-character phone, for example,
            // gets the phone message even though it is not empty. Text is not trimmed, so spaces
            // count toward the lengths.
            if (!serialCode.equals("") && serialCode.length() == 10) {
                if (!fullName.equals("")) {
                    if (!phone.equals("") && phone.length() == 11) {
                        if (!state.equals("")) {
                            if (!city.equals("")) {
                                // The return skips the message display below. The result of the
                                // request appears later through submitForm's listeners.
                                submitForm();
                                return;
                            } else {
                                msg = "لطفا نام شهر را وارد کنید";
                            }
                        } else {
                            msg = "لطفا نام استان را وارد کنید";
                        }
                    } else {
                        msg = "لطفا شماره همراه خود را وارد کنید";
                    }
                } else {
                    msg = "لطفا نام و نام خانوادگی را تکمیل کنید";
                }
            } else {
                msg = "شماره سریال را بدرستی وارد کنید";
            }
        // Reached only after a failed check. The same message goes to the response view and to a
        // long toast.
        responseView.setText(msg);
        Toast.makeText(this,msg, Toast.LENGTH_LONG).show();

    }


    public void checkSerial()
    {

        String url ="https://api.example/wp-json/gaif/v1/check"+"?serial=0000000000";



        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            response.getString("success");
                            response.getString("msg");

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
        Volley.newRequestQueue(SerialPost.this).add(jsonObjectRequest);
    }

    /**
     * Finishes the activity the same way btn_back does.
     */
    @Override
    public void onBackPressed() {
        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language code is stored in the shared "MyPref_user" preferences. A missing value
        // reads as "fa", which matches neither branch and keeps the activity's default theme.
        SharedPreferences language_p = getSharedPreferences("MyPref_user", MODE_PRIVATE);
        language = language_p.getString("language", "fa");
        // A theme must be set before setContentView, because views inflated earlier keep the theme
        // they were created with.
        if (language.equals("en")) {
            setTheme(R.style.AppTheme_en);
        }
        if (language.equals("ar")) {
            setTheme(R.style.AppTheme_ar);
        }

        setContentView(R.layout.serial_post_fullscreen);
        try {
            // Asks Google Play services to update the platform security provider before any HTTPS
            // request is sent. Any exception is caught, and the activity still opens.
            ProviderInstaller.installIfNeeded(this);
        } catch (Exception e) {
            e.getMessage();
        }

        // These lookups must come after setContentView, because findViewById searches the layout
        // set there.
        serialCodeField = (EditText) findViewById(R.id.text_serialcode);
        fullNameField = (EditText) findViewById(R.id.text_serialname);
        phoneField = (EditText) findViewById(R.id.text_serialtell);
        stateField = (EditText) findViewById(R.id.text_serialostan);
        cityField = (EditText) findViewById(R.id.text_serialcity);
        responseView=(TextView) findViewById(R.id.text_serialresponse);



        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                }).check();

        checkSerial();


    }



    /**
     * Builds the request from the string members that btn_send filled, so it must run after they
     * are set.
     */
    public void submitForm() {
        String url = "https://api.example/wp-json/gaif/v1/add";


        // Each value goes through Uri.encode, which percent-encodes characters outside the
        // unreserved set as UTF-8. For example, "a b" becomes "a%20b", and an & inside a value
        // becomes %26, so it cannot split the query.
        String req = "?serial="+Uri.encode(serialCode);
        req+= "&fullname="+Uri.encode(fullName);
        req+= "&phone="+Uri.encode(phone);
        req+= "&state="+Uri.encode(state);
        req+= "&city="+Uri.encode(city);

        url+=req;

        // A new Volley queue is created for each submission.
        RequestQueue queue = Volley.newRequestQueue(this);
        Toast.makeText(this,"لطفا منتظر بمانید",Toast.LENGTH_SHORT).show();


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            response.getString("success");
                            String msg = response.getString("msg");

                            // Volley calls this listener on the main thread, so the view can be
                            // updated directly, and the server's msg text is shown as given. If
                            // either field is missing, getString throws and the view stays
                            // cleared.
                            responseView.setText(msg);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any VolleyError, such as no connection, a timeout or a non-2xx status,
                        // leads to this same fixed message.
                        responseView.setText("خطا در ارسال و دریافت اطلاعات اگر از اتصال اینترنت خود مطمئن هستید، مجددا تلاش کنید");

                    }
                });
        queue.add(jsonObjectRequest);


    }


}
