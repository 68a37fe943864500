/*
 * The same three names as MobileWeblabDomain's constants, without a string value.
 */
package com.amazon.weblab.mobile.settings;

/**
 * Which of the service's regional base paths is used.
 */
public enum MobileWeblabServiceEndpoint {
    PROD,
    GAMMA,
    BETA
}
