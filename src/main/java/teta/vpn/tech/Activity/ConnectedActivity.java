/*
 * Screen shown after a verified connection. It sets the connected status, may show the update and
 * rate dialogs, and asks an IP lookup service for the public IP and country to fill its labels and
 * flag. The exit icon finishes this screen, and the share text opens the system chooser. Volley
 * delivers the lookup result on its callbacks, which write straight into the views bound in
 * initializeUI.
 */
package teta.vpn.tech.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelrelio.org.R;

import org.json.JSONException;
import org.json.JSONObject;

import teta.vpn.tech.NewHelper.FlagHelper;
import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.RateDialogHelper;
import teta.vpn.tech.helper.UpdateDialogHelper;

public class ConnectedActivity extends ParentActivity {
    private TextView txt_status_connected, txt_location, txt_ip, txtShare;
    private ImageView img_exit, imgFlag;
    private boolean isIranianUser;
    public AlertDialog dialog;
    public boolean isUserPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeUI, because every findViewById there reads it.
        setContentView(R.layout.activity_connected);
        initializeUI();
        performConnectedActivityActions();
    }

    private void initializeUI() {
        txt_status_connected = findViewById(R.id.txt_status_connected);
        txt_location = findViewById(R.id.txt_location);
        txt_ip = findViewById(R.id.txt_ip);
        txtShare = findViewById(R.id.txtShare);
        img_exit = findViewById(R.id.img_exit);
        imgFlag = findViewById(R.id.imgFlag);
        txt_status_connected.setText(R.string.txt_connected_1);
        // Read once at creation and only logged here.
        isIranianUser = ApplicationHelper.getIsIranian(this);
        Log.e("log", "isIranianUser: " + isIranianUser);
        setupClickListeners();

    }
    private void performConnectedActivityActions() {
        // Each dialog helper decides for itself whether to appear; the IP lookup starts either
        // way.
        UpdateDialogHelper.showUpdateDialogIfAllowed(this);
        RateDialogHelper.showRateDialogIfAllowed(this);
        retrieveNetworkDetails();
    }

    private void retrieveNetworkDetails() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = "http://ip-api.com/json/";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The query field holds the IP address the lookup service saw for this
                            // request.
                            String ip = response.getString("query");
                            Log.e("log", "ip: " + ip);
                            // city and isp are only logged; the labels show the IP and the country
                            // name.
                            String city = response.getString("regionName") + "," + response.getString("city");
                            Log.e("log", "location: " + city);
                            String isp = response.getString("isp");
                            Log.e("log", "isp: " + isp);
                            String country = response.getString("country");
                            txt_ip.setText(ip);
                            txt_location.setText(country);
                            // The flag is chosen from the country name, such as "Germany", the
                            // same kind of text that CleanActivity passes to FlagHelper from a
                            // server location.
                            int flag=FlagHelper.getFlag(country);
                            imgFlag.setImageResource(flag);
                        } catch (JSONException e) {
                            // Any missing key skips all label updates, because the views are set
                            // only after every field has been read.
                            e.printStackTrace();
                        }
                    }
                },
                error -> {
                    Log.e("log", "onErrorResponse");
                    error.printStackTrace();
                    // Unlike a parse failure, a network error writes visible placeholder text into
                    // both labels.
                    txt_ip.setText("ip: Unreachable");
                    txt_location.setText("Location: Unreachable");
                }
        );
        // 10000 ms with no retries: a single attempt, then the error callback.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        requestQueue.add(jsonObjectRequest);
    }

    private void setupClickListeners() {
        // Finishes only this screen; nothing here stops the tunnel.
        img_exit.setOnClickListener(view -> finish());
        txtShare.setOnClickListener(v -> {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);

            sendIntent.setType("text/plain");
            String shareAppText = ApplicationHelper.getShareUiString(this);

            // The subject is a fixed string, while the body comes from
            // ApplicationHelper.getShareUiString.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "با استفاده از لینک زیر فیلترشکن پرقدرت تتا را نصب کنید");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareAppText);

            startActivity(Intent.createChooser(sendIntent, "Share via"));
        });
    }
}
