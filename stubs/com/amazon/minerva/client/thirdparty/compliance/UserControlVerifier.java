// Stand-in for the metrics client's UserControlVerifier: tells the client whether usage collection is on.
package com.amazon.minerva.client.thirdparty.compliance;

public interface UserControlVerifier {
    boolean isUsageCollectionEnabled();
}
