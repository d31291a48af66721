package teta.vpn.tech.helper;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import teta.vpn.tech.GeneralAppApi.GetGeneralAppDetails;

/**
 * Asks the backend for the ad server that suits this ISP and operator; the reply has the shape of
 * the general-app reply with only data.serverAdDTO.
 */
public class AdServerHelper {

    public static void getAdServerJsonFromBackend(Activity activity, String isp, String operator, AdServerResponseListener listener) {
        // isp and operator are placed into the path as given.
        String url = "https://api-one.example/api/getadserver/ghost/" + isp + "/" + operator;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    // A reply without data leaves getData() null, and this line then throws.
                    GetGeneralAppDetails details = new Gson().fromJson(response, GetGeneralAppDetails.class);
                    // Saved before the listener is called, so the listener can already read the
                    // stored ad server.
                    ModelSaver.saveAdServer(activity, details.getData().getServerAdDTO());
                    listener.onResponse(response);
                },
                listener::onErrorResponse);
        Volley.newRequestQueue(activity).add(request);
    }
}
