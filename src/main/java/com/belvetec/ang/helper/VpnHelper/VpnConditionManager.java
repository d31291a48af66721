/*
 * Starts and stops the VPN service and mirrors its connection state from broadcasts. StartVpn
 * first writes the excluded-app settings, then replaces the stored servers with one custom config
 * built from JSON, and only then starts the service. init registers a receiver whose broadcasts
 * feed updateState, which keeps the static CURRENT_CONDITION and notifies the single listener on
 * real changes.
 */
package com.belvetec.ang.helper.VpnHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.pelrelio.org.dto.EConfigType;
import com.pelrelio.org.dto.ServerConfig;
import com.pelrelio.org.dto.V2rayConfig;
import com.pelrelio.org.service.V2RayServiceManager;
import com.pelrelio.org.util.MmkvManager;
import com.pelrelio.org.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;

public class VpnConditionManager {
    /**
     * Only one listener is held; setOnStatesChangeListener replaces any previous one, and null is
     * allowed since updateState checks it before each call.
     */
    public static ConditionListener conditionListener;
    /**
     * 31 and 41 are the values carried in the broadcast "key" extra; updateState compares against
     * them.
     */
    public static int CONDITION_CONNECTED = 31;
    public static int CONDITION_DISCONNECTED = 41;
    public static int CURRENT_CONDITION = CONDITION_DISCONNECTED;

    public static void StartVpn(Context context, String configJson, ArrayList<String> banedApps) {
        banPackageNames(context, banedApps);
        importJsonConfig(configJson);
        V2RayServiceManager.INSTANCE.startV2Ray(context);
    }

    public static void StopVpn(Context context) {
        Utils.INSTANCE.stopVService(context);
    }

    /**
     * Goes through StartVpn with a null app list, so the excluded-package set is stored empty.
     */
    public static void TurnOnKillSwitch(Context context) {
        StartVpn(context, getKillSwitchJsonConfig(), null);
    }

    /**
     * A null list is treated as empty and duplicates collapse in the set. The same three values go
     * both to the default preferences with synchronous commit and to the multi-process MMKV store
     * named SETTING.
     */
    private static void banPackageNames(Context context, ArrayList<String> packageNames) {
        if (packageNames == null) {
            packageNames = new ArrayList<>();
        }

        HashSet<String> packageNameSet = new HashSet<>(packageNames);

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_per_app_proxy", true).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_bypass_apps", true).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("pref_per_app_proxy_set", packageNameSet).commit();

        MMKV kv = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE);
        kv.encode("pref_per_app_proxy", true);
        kv.encode("pref_bypass_apps", true);
        kv.encode("pref_per_app_proxy_set", packageNameSet);
    }

    private static String getKillSwitchJsonConfig() {
        return "";
    }

    private static void importJsonConfig(String jsonConfig) {
        long ts = System.currentTimeMillis();
        // Parsing the whole JSON into V2rayConfig means an invalid string throws here, before
        // the stored servers are cleared.
        V2rayConfig v2rayConfig = new Gson().fromJson(jsonConfig, V2rayConfig.class);
        // Leaves exactly one stored server: a CUSTOM config named by the current millisecond
        // timestamp, with an empty subscription id.
        MmkvManager.INSTANCE.removeAllServer();
        ServerConfig serverConfig = ServerConfig.Companion.create(EConfigType.CUSTOM);
        serverConfig.setRemarks(String.valueOf(ts));
        serverConfig.setSubscriptionId("");
        serverConfig.setFullConfig(v2rayConfig);
        MmkvManager.INSTANCE.encodeServerConfig("", serverConfig);
    }

    public static void init(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields 0, which matches neither condition, so updateState leaves
                // both the state and the listener untouched.
                int msg = intent.getIntExtra("key", 0);
                updateState(msg);
            }
        };
        // Not exported, so broadcasts sent by other apps do not reach this receiver.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter("com.teta.org.action.activity"), ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    public static boolean isConnected() {
        return CURRENT_CONDITION == CONDITION_CONNECTED;
    }

    public static void setOnStatesChangeListener(ConditionListener conditionListener) {
        VpnConditionManager.conditionListener = conditionListener;
    }

    /**
     * The state is set before the callback, so isConnected already returns the new value inside
     * it. Example: at 41, msg 31 sets 31 and calls onConnected; a second 31 returns early with no
     * callback.
     */
    public static void updateState(int msg) {

        if (CURRENT_CONDITION == msg) {
            return;
        }

        if (msg == CONDITION_CONNECTED) {
            CURRENT_CONDITION = CONDITION_CONNECTED;
            if (conditionListener != null) {
                conditionListener.onConnected();
            }
        } else if (msg == CONDITION_DISCONNECTED) {
            CURRENT_CONDITION = CONDITION_DISCONNECTED;
            if (conditionListener != null) {
                conditionListener.onDisConnected();
            }
        }

    }
}
