/*
 * Stops the engine with V2RayCore.stop, then broadcasts the disconnected state to this app's own
 * package, on the same action the start path uses.
 */
package com.pelrelio.org.util;

import android.content.Context;
import android.content.Intent;

import com.belvetec.ang.helper.VpnHelper.VpnConditionManager;

import libv2ray.V2RayCore;

/**
 * Stops the tunnel and tells the app (key 41).
 */
public final class Utils {
    public static final Utils INSTANCE = new Utils();

    private Utils() {
    }

    public void stopVService(Context context) {
        V2RayCore.stop();
        context.sendBroadcast(new Intent("com.teta.org.action.activity").setPackage(context.getPackageName()).putExtra("key", VpnConditionManager.CONDITION_DISCONNECTED));
    }
}
