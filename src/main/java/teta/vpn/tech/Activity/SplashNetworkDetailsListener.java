package teta.vpn.tech.Activity;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;

import teta.vpn.tech.Api.IpApiResponse;
import teta.vpn.tech.helper.ApplicationHelper;

    class SplashNetworkDetailsListener implements Response.Listener<String> {
        final SplashActivity activity;SplashNetworkDetailsListener(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void onResponse(String response) {
            Log.e("log", "onResponse getNetworkDetails");
            IpApiResponse ipApiResponse = new Gson().fromJson(response, IpApiResponse.class);


            activity.country = ipApiResponse.getRegionName() + "," + ipApiResponse.getCity();
            activity.isp = ipApiResponse.getIsp();
            // Spaces become underscores, for example "Foo Telecom" becomes "Foo_Telecom"; the
            // ad-server request uses this value.
            activity.mainIsp = activity.isp.replace(" ", "_");
            activity.city = ipApiResponse.getCity();
            activity.org = ipApiResponse.getOrg();
            activity.setProgressPercentage(10);
            // Config loading starts here, so country-code handling below does not delay it.
            activity.getJsonFromServer();
            String countryCode = ipApiResponse.getCountryCode();
            Log.e("log", "countryCode" + countryCode);
            boolean isIranian = ApplicationHelper.getIsIranian(activity);
            // The flag is only ever set to true here, never cleared; a substring match means any
            // code containing "ir" counts.
            if (countryCode.toLowerCase().contains("ir") && !isIranian) {
                Log.e("log", "isIranian true");
                ApplicationHelper.setIsIranian(activity, true);
            } else {
                Log.e("log", "isIranian false");
            }
        }
    }
