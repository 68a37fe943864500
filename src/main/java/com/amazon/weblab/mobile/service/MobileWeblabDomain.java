/*
 * Each constant holds its lowercase stage string, returned by getDomainValue; for example, GAMMA
 * gives "gamma".
 */
package com.amazon.weblab.mobile.service;

/**
 * Stage of the weblab service whose assignments are asked for; sent as "stage" unless PROD.
 */
public enum MobileWeblabDomain {
    PROD("prod"),
    GAMMA("gamma"),
    BETA("beta");

    private final String domainValue;

    MobileWeblabDomain(String domainValue) {
        this.domainValue = domainValue;
    }

    public String getDomainValue() {
        return domainValue;
    }
}
