/*
 * Puts the server and device details into a flat string map and posts it as a JSON body through
 * Volley. On success, the reply goes to SendLogToBackend's handler, which may save new app
 * settings, before the listener hears onResponseLog. On failure, the stack trace is printed and
 * onErrorResponseLog is called.
 */
package teta.vpn.tech.helper;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a working ad server to the backend, with the same fields as the failed-server log.
 */
public class SendAdServerLogToBackend {
    public static final String SUCCESS_LOG_URL = "https://api-one.example/api/SuccessServer";

    public static void sendSuccessLogToServer(Context context, String deviceId, String operator, String isp, String country,
                                              String city, String org, String serverId, LogStateListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("ServerId", serverId);
        params.put("UserId", deviceId);
        params.put("Operator", operator);
        params.put("isp", isp);
        params.put("country", country);
        params.put("city", city);
        params.put("org", org);
        // Fixed route value sent with every log, matching the ghost path segment AdServerHelper
        // requests.
        params.put("ApiRoute", "ghost");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, SUCCESS_LOG_URL, new JSONObject(params),
                response -> {
                    // String.valueOf turns the JSONObject back into JSON text for the Gson-based
                    // handler; settings are saved before the listener runs.
                    handleApiResponse(String.valueOf(response), context);
                    listener.onResponseLog();
                },
                error -> {
                    error.printStackTrace();
                    listener.onErrorResponseLog();
                });
        // Each call builds a new request queue; Volley delivers both callbacks on the main thread.
        Volley.newRequestQueue(context).add(request);
    }

    public static void handleApiResponse(String response, Context context) {
        // Delegates so this sender and the failed-server log handle replies the same way.
        SendLogToBackend.handleApiResponse(response, context);
    }
}
