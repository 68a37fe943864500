// Stand-in for the metrics client's question whether the user allows usage collection.
package com.amazon.minerva.client.thirdparty.compliance;

public interface UserControlVerifier {
    boolean isUsageCollectionEnabled();
}
