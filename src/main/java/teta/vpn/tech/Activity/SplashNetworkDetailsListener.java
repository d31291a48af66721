/*
 * Takes the IP lookup response, fills the activity's location and ISP fields, and starts the
 * settings request. A body Gson cannot parse is routed to SplashNetworkErrorListener, which starts
 * the settings request as well.
 */
package teta.vpn.tech.Activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import teta.vpn.tech.Api.IpApiResponse;
import teta.vpn.tech.helper.ApplicationHelper;

    class SplashNetworkDetailsListener implements Response.Listener<String> {
        final SplashActivity activity;SplashNetworkDetailsListener(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void onResponse(String response) {
            Log.e("log", "onResponse getNetworkDetails");
            IpApiResponse ipApiResponse;
            try {
                ipApiResponse = new Gson().fromJson(response, IpApiResponse.class);
            } catch (JsonSyntaxException e) {
                new SplashNetworkErrorListener(activity).onErrorResponse(new VolleyError(e));
                return;
            }


            // Holds region and city, for example regionName North and city Town give "North,Town";
            // a null part appears as "null".
            activity.country = ipApiResponse.getRegionName() + "," + ipApiResponse.getCity();
            activity.isp = ipApiResponse.getIsp();
            // Spaces become underscores, for example "Foo Telecom" becomes "Foo_Telecom"; the
            // ad-server request uses this value. A failed lookup ("status":"fail") has no ISP or
            // country code.
            activity.mainIsp = activity.isp == null ? null : activity.isp.replace(" ", "_");
            activity.city = ipApiResponse.getCity();
            activity.org = ipApiResponse.getOrg();
            activity.setProgressPercentage(10);
            // The settings request starts before the country check below; the flag set there is
            // read later, in isAdServerAllowedToRun after the settings response.
            activity.getJsonFromServer();
            String countryCode = ipApiResponse.getCountryCode();
            Log.e("log", "countryCode" + countryCode);
            boolean isIranian = ApplicationHelper.getIsIranian(activity);
            // contains is a substring test on the lowercased code, so "IR" matches. This code only
            // sets the flag to true and never clears it.
            if (countryCode != null && countryCode.toLowerCase().contains("ir") && !isIranian) {
                Log.e("log", "isIranian true");
                ApplicationHelper.setIsIranian(activity, true);
            } else {
                Log.e("log", "isIranian false");
            }
        }
    }
