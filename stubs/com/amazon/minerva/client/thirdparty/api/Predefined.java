// Stand-in for the metrics client's predefined device fields that an event can ask for.
package com.amazon.minerva.client.thirdparty.api;

public enum Predefined {
    DEVICE_TYPE, MARKETPLACE_ID, CUSTOMER_ID, SOFTWARE_VERSION, PLATFORM, BUILD_TYPE, COUNTRY_OF_RESIDENCE, MODEL,
    HARDWARE
}
