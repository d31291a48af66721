/*
 * Starts the tunnel. It reads the selected server id from MmkvManager, loads that server's config,
 * serializes the full V2Ray config with toJson and hands the text to V2RayCore.start; on success
 * it broadcasts the connected state to this app's own package.
 */
package com.pelrelio.org.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belvetec.ang.helper.VpnHelper.VpnConditionManager;
import com.pelrelio.org.dto.ServerConfig;
import com.pelrelio.org.util.MmkvManager;

import libv2ray.V2RayCore;

/**
 * Runs the selected server on the core engine and tells the app (key 31) when it is up.
 */
public final class V2RayServiceManager {
    public static final V2RayServiceManager INSTANCE = new V2RayServiceManager();

    private V2RayServiceManager() {
    }

    public void startV2Ray(Context context) {
        ServerConfig config = MmkvManager.INSTANCE.decodeServerConfig(MmkvManager.INSTANCE.getSelectServer());
        // A missing config, a missing full config or a false return from the engine logs and
        // returns before the broadcast, so listeners never hear a connect that did not happen.
        if (config == null || config.getFullConfig() == null || !V2RayCore.start(config.getFullConfig().toJson())) {
            Log.e("V2RayServiceManager", "failed to start the selected server");
            return;
        }
        Log.i("V2RayServiceManager", "started " + config.getRemarks());
        context.sendBroadcast(new Intent("com.teta.org.action.activity").setPackage(context.getPackageName()).putExtra("key", VpnConditionManager.CONDITION_CONNECTED));
    }
}
