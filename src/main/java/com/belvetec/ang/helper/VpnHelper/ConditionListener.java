package com.belvetec.ang.helper.VpnHelper;

/**
 * Told by VpnConditionManager when the tunnel state changes.
 */
public interface ConditionListener {
    /**
     * Neither callback carries the server or a reason for the change.
     */
    void onConnected();

    void onDisConnected();
}
