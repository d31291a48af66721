/*
 * Holds one stored server as a mutable bean. Because the constructor is private, code builds
 * instances through Companion.create, and Gson builds them when MmkvManager decodes stored JSON.
 */
package com.pelrelio.org.dto;

/**
 * A stored server: its kind, label, subscription and full config.
 */
public class ServerConfig {
    /**
     * A single shared factory reached as ServerConfig.Companion, which is the only way code
     * outside this class can call the private constructor.
     */
    public static final Companion Companion = new Companion();

    private final EConfigType configType;
    /**
     * Gson has no no-arg constructor to call here, so decoding skips this initializer, and a
     * decoded config whose JSON lacks remarks holds null.
     */
    private String remarks = "";
    private String subscriptionId = "";
    private V2rayConfig fullConfig;

    private ServerConfig(EConfigType configType) {
        this.configType = configType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public V2rayConfig getFullConfig() {
        return fullConfig;
    }

    public void setFullConfig(V2rayConfig fullConfig) {
        this.fullConfig = fullConfig;
    }

    public static final class Companion {
        private Companion() {
        }

        public ServerConfig create(EConfigType configType) {
            return new ServerConfig(configType);
        }
    }
}
