package com.amazon.weblab.mobile.settings;

/**
 * A configuration that chooses the client's repository type.
 */
public interface ICacheConfiguration {
}
