package com.amazon.weblab.mobile.settings;

/**
 * Attributes of a client; see {@link MobileWeblabClientAttributes}.
 */
public interface IMobileWeblabClientAttributes {
}
