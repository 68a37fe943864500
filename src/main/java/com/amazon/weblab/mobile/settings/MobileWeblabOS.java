/*
 * The only constant is ANDROID, so every client sends that value.
 */
package com.amazon.weblab.mobile.settings;

/**
 * Operating system of the client; sent as "os".
 */
public enum MobileWeblabOS {
    ANDROID
}
