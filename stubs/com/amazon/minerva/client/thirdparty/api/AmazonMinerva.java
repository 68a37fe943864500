// Stand-in for the metrics client's interface; AmazonMinervaImpl is the client.
package com.amazon.minerva.client.thirdparty.api;

public interface AmazonMinerva {
}
