/*
 * Persists servers in two MMKV stores, both reopened in multi-process mode on each call so another
 * process sees the same data. encodeServerConfig writes a config as Gson JSON and makes it the
 * selected server if none is chosen yet. getSelectServer and decodeServerConfig read the choice
 * back, and removeAllServer clears the servers and the choice together.
 */
package com.pelrelio.org.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrelio.org.dto.ServerConfig;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

/**
 * Stored servers: each server's JSON under its id in the "SERVER_CONFIG" store, the selected id in
 * "MAIN".
 */
public final class MmkvManager {
    public static final MmkvManager INSTANCE = new MmkvManager();
    private static final String KEY_SELECTED_SERVER = "SELECTED_SERVER";

    private MmkvManager() {
    }

    private MMKV mainStorage() {
        return MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE);
    }

    private MMKV serverStorage() {
        return MMKV.mmkvWithID("SERVER_CONFIG", MMKV.MULTI_PROCESS_MODE);
    }

    public String encodeServerConfig(String guid, ServerConfig config) {
        // An empty or null guid gets a fresh 32-character hex id, which is a UUID with its four
        // dashes removed; a given guid overwrites whatever is stored under it.
        String key = TextUtils.isEmpty(guid) ? UUID.randomUUID().toString().replace("-", "") : guid;
        serverStorage().encode(key, new Gson().toJson(config));
        if (TextUtils.isEmpty(getSelectServer())) {
            mainStorage().encode(KEY_SELECTED_SERVER, key);
        }
        return key;
    }

    public String getSelectServer() {
        return mainStorage().decodeString(KEY_SELECTED_SERVER);
    }

    public ServerConfig decodeServerConfig(String guid) {
        if (TextUtils.isEmpty(guid)) {
            return null;
        }
        // An unknown id yields null here, and decodeServerConfig returns null rather than an empty
        // config.
        String json = serverStorage().decodeString(guid);
        return json == null ? null : new Gson().fromJson(json, ServerConfig.class);
    }

    public void removeAllServer() {
        serverStorage().clearAll();
        mainStorage().removeValueForKey(KEY_SELECTED_SERVER);
    }
}
