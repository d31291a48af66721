package com.pelrelio.org.dto;

/**
 * Kind of a stored server; CUSTOM holds a full V2Ray JSON config.
 */
public enum EConfigType {
    /**
     * This is the only constant, so any non-null kind passed to create is CUSTOM.
     */
    CUSTOM
}
