package com.amazon.weblab.mobile.metrics;

import com.amazon.minerva.client.thirdparty.transport.OAuthProvider;

/**
 * MAPOAuthProvider is an implementation of OAuthProvider which is used by Minerva for retrieving OAuth tokens.
 */
public class MAPOAuthProvider implements OAuthProvider {

    /**
     * Always throws so that the unauthenticated endpoint is used.
     */
    @Override
    public final String getAccessToken() throws Exception {
        // Thrown on every call and holds no state, so this provider never returns a token.
        throw new Exception("WEBLAB: use unauthenticated endpoint");
    }

}
