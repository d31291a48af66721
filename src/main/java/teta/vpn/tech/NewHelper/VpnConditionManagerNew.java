/*
 * Start, stop and isConnected pass straight through to VpnConditionManager, and start first tells
 * the listener it is connecting. Connected and disconnected come in by broadcast, so init must
 * register the receiver before any change can be heard. updateState filters each broadcast's int
 * extra against the last reported state, so repeats and other codes are dropped. The listener and
 * the current state are static and shared by every caller. Only one listener is held at a time,
 * and setOnStatesChangeListener replaces it.
 */
package teta.vpn.tech.NewHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.belvetec.ang.helper.VpnHelper.VpnConditionManager;

import java.util.ArrayList;

/**
 * VpnConditionManager with a connecting state: it starts and stops through it and reports to its own
 * listener.
 */
public class VpnConditionManagerNew {
    private static ConditionListenerNew conditionListener;
    /**
     * Starts as disconnected, so a first disconnected broadcast is dropped and only a connect is
     * reported first.
     */
    private static int currentCondition = VpnConditionManager.CONDITION_DISCONNECTED;

    public static void StartVpn(Context context, String configJson, ArrayList<String> banedApps) {
        if (conditionListener != null) {
            // Fires on every call, even when already connected; two starts give two connecting
            // events.
            conditionListener.onConnecting();
        }
        VpnConditionManager.StartVpn(context, configJson, banedApps);
    }

    public static void StopVpn(Context context) {
        VpnConditionManager.StopVpn(context);
    }

    public static boolean isConnected() {
        return VpnConditionManager.isConnected();
    }

    public static void init(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra reads as 0, which is neither code, so it is
                // ignored.
                updateState(intent.getIntExtra("key", 0));
            }
        };
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts with this action from reaching the
        // receiver.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter("com.teta.org.action.activity"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void setOnStatesChangeListener(ConditionListenerNew conditionListener) {
        VpnConditionManagerNew.conditionListener = conditionListener;
    }

    private static void updateState(int msg) {
        // Like VpnConditionManager: only a change to 31 or 41 is reported.
        if (msg == currentCondition || (msg != VpnConditionManager.CONDITION_CONNECTED && msg != VpnConditionManager.CONDITION_DISCONNECTED)) {
            return;
        }
        // Recorded even without a listener, so a listener set later only hears changes after this
        // one.
        currentCondition = msg;
        if (conditionListener != null) {
            if (msg == VpnConditionManager.CONDITION_CONNECTED) {
                conditionListener.onConnected();
            } else {
                conditionListener.onDisconnected();
            }
        }
    }
}
