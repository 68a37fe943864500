/*
 * Looks up weblabs by name, reads and sets the directed and marketplace IDs, and starts an
 * asynchronous update.
 */
package com.amazon.weblab.mobile;

import java.util.concurrent.Future;

public interface IMobileWeblabClient {
    String getDirectedId();

    String getMarketplaceId();

    IMobileWeblab getWeblab(String weblabName);

    void setDirectedId(String directedId);

    void setMarketplaceId(String marketplaceId);

    Future updateAsync();
}
