// Stand-in for the AWS SDK's Cognito credentials provider, under the shrunk names the code calls:
// k(logins) sets the identity logins, h() refreshes. Credentials are issued for the authenticated
// role only from a login that has a token.
package com.amazonaws.auth;

import com.amazonaws.regions.Regions;

import java.util.HashMap;
import java.util.Map;

public class CognitoCachingCredentialsProvider implements AWSCredentialsProvider {
    public final String authRoleArn;
    private Map<String, String> logins = new HashMap<>();
    private AWSCredentials credentials;

    /**
     * The pool id and region are ignored in this stub, while the SDK provider uses them to reach
     * Cognito.
     */
    public CognitoCachingCredentialsProvider(String identityPoolId, String authRoleArn, Regions region) {
        this.authRoleArn = authRoleArn;
    }

    public synchronized void k(Map<String, String> logins) {
        this.logins = new HashMap<>(logins);
        credentials = null;
    }

    public synchronized void h() {
        String token = logins.get("www.amazon.com");
        // This stub throws without a login, where the SDK can give unauthenticated credentials.
        if (token == null) {
            throw new IllegalStateException("No login to get Cognito credentials with");
        }
        credentials = new AWSCredentials(authRoleArn, token);
    }

    @Override
    public synchronized AWSCredentials getCredentials() {
        if (credentials == null) {
            h();
        }
        return credentials;
    }
}
