/*
 * Builds a lookup from marketplace ID to region name once, in the constructor. put gives the same
 * region to every ID it is passed, so the table holds 4 NA, 16 EU and 3 FE entries; an ID listed
 * twice would keep the region of the later put. Looking up an unlisted ID in marketplaceCodes
 * gives null, as with any HashMap.
 */
package com.amazon.weblab.mobile.service;

import java.util.HashMap;

/**
 * Region of each marketplace, by obfuscated marketplace ID. The values are {@link
 * BasePathProvider.BasePath} names. IDs as listed in the public marketplace ID documentation.
 */
class Marketplaces {
    public final HashMap<String, String> marketplaceCodes = new HashMap<>();

    public Marketplaces() {
        put("NA", "A2EUQ1WTGCTBG2", "ATVPDKIKX0DER", "A1AM78C64UM0Y8", "A2Q3Y263D00KWC");
        put("EU", "A28R8C7NBKEWEA", "A1RKKUPIHCS9HS", "A1F83G8C2ARO7P", "A13V1IB3VIYZZH",
                "AMEN7PMS3EDWL", "A1805IZSGTT6HS", "A1PA6795UKMFR9", "APJ6JRA9NG5V4",
                "A2NODRKZP88ZB9", "AE08WJ6YKNBMC", "A1C3SOZRARQ6R3", "ARBP9OOSHTCHU",
                "A33AVAJ2PDY3EV", "A17E79C6D8DWNP", "A2VIGQ35RCS4UG", "A21TJRUUN4KGV");
        put("FE", "A19VAU5U5O7RUS", "A39IBJ37TRP1C6", "A1VC38T7YXB528");
    }

    private void put(String region, String... marketplaceIds) {
        for (String marketplaceId : marketplaceIds) {
            marketplaceCodes.put(marketplaceId, region);
        }
    }
}
