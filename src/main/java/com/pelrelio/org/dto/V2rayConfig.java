package com.pelrelio.org.dto;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A full V2Ray JSON config. The engine needs the outbounds; every other section is kept as it came.
 */
public class V2rayConfig {
    public JsonElement log;
    public JsonElement api;
    public JsonElement dns;
    public JsonElement stats;
    public JsonElement policy;
    public JsonElement inbounds;
    /**
     * Outbounds are typed as objects so each one can be read field by field. A missing section
     * stays null, and Gson leaves nulls out of toJson.
     */
    public List<JsonObject> outbounds;
    public JsonElement routing;
    public JsonElement transport;
    public JsonElement reverse;
    public JsonElement fakedns;
    public JsonElement observatory;

    /**
     * This JSON is the exact text V2RayServiceManager hands to the core to start.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
