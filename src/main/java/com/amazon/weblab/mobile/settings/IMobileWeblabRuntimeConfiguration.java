package com.amazon.weblab.mobile.settings;

/**
 * Runtime configuration of a client; see {@link MobileWeblabRuntimeConfiguration}.
 */
public interface IMobileWeblabRuntimeConfiguration {
}
