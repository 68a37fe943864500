// Stand-in for the identity SDK's token-exchange service client: its response to a request.
package com.amazon.identity.auth.device;

import org.json.JSONObject;

public final class PandaClient {
    private PandaClient() {
    }

    public static final class PandaResponse {
        /** The service's JSON answer, or null when no answer came. */
        public final JSONObject json;

        public PandaResponse(JSONObject json) {
            this.json = json;
        }
    }
}
