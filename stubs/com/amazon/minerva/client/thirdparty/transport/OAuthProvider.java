// Stand-in for the metrics client's source of the OAuth access token for uploads.
package com.amazon.minerva.client.thirdparty.transport;

public interface OAuthProvider {
    String getAccessToken() throws Exception;
}
