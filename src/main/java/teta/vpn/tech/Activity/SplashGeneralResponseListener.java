/*
 * Parses the general app response with Gson and spreads it over storage and the activity. The
 * server, app setting and ad server objects are saved through ModelSaver for later reads, such as
 * in connectToAdServer and checkAdServerConnection. The timeouts, retry count and feature flags
 * are copied into the activity's shared fields, and only then does the consent step start.
 */
package teta.vpn.tech.Activity;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;

import teta.vpn.tech.GeneralAppApi.GetAdServerDTO;
import teta.vpn.tech.GeneralAppApi.GetAppSetting;
import teta.vpn.tech.GeneralAppApi.GetGeneralAppDetails;
import teta.vpn.tech.GeneralAppApi.GetServerDTO;
import teta.vpn.tech.helper.ModelSaver;

    class SplashGeneralResponseListener implements Response.Listener<String> {
        final SplashGeneralRequestRunnable owner;SplashGeneralResponseListener(SplashGeneralRequestRunnable ownerRunnable){owner=ownerRunnable;}
        @Override
        public void onResponse(String response) {
            GetServerDTO serverDTO;
            owner.activity.setProgressPercentage(10);
            GetAppSetting appSettingDTO;
            GetAdServerDTO adServerDTO;
            Log.e("log", " onResponse getJsonFromServer");

            // A body Gson cannot parse throws JsonSyntaxException here, and a missing data or
            // settings object throws on the getter calls; neither is caught in this method.
            GetGeneralAppDetails getGeneralAppDetails = new Gson().fromJson(response, GetGeneralAppDetails.class);
            serverDTO = getGeneralAppDetails.getData().getServerDTO();
            appSettingDTO = getGeneralAppDetails.getData().getAppSettingDTO();
            int time = appSettingDTO.getSplashTimeOut();
            adServerDTO = getGeneralAppDetails.getData().getServerAdDTO();
            ModelSaver.saveServer(owner.activity, serverDTO);
            ModelSaver.saveAppSetting(owner.activity, appSettingDTO);
            ModelSaver.saveAdServer(owner.activity, adServerDTO);
            owner.activity.adServerId = adServerDTO.getId();
            owner.activity.adConfig = adServerDTO.getConfig();
            owner.activity.splash_timeOut = appSettingDTO.getSplashTimeOut();
            // Overwrites the initial 3, so later probe retries count down from the server's value.
            owner.activity.retryNumber = appSettingDTO.getRetryNumber();
            owner.activity.responseTimeOut = appSettingDTO.getResponseTimeout();
            owner.activity.isLogAllowed = appSettingDTO.isLogAllowed();
            owner.activity.isAdServerAllowed = appSettingDTO.isAdServerAllowed();
            owner.activity.isAdmobActive = appSettingDTO.isAdmobActive();
            owner.activity.storeVersion = appSettingDTO.getStoreVersion();
            // Runs last, so isAdServerAllowed and isAdmobActive are set before the consent
            // callbacks read them.
            owner.activity.requestConsentForm();
        }
    }
