// Stand-in for the AWS SDK's STS assume-role provider, under the shrunk name the code calls: b()
// refreshes the session from the long-lived provider's credentials.
package com.amazonaws.auth;

public class STSAssumeRoleSessionCredentialsProvider implements AWSCredentialsProvider {
    public final AWSCredentialsProvider longLivedProvider;
    public final String roleArn;
    private AWSCredentials session;

    public STSAssumeRoleSessionCredentialsProvider(AWSCredentialsProvider longLivedProvider, String roleArn) {
        this.longLivedProvider = longLivedProvider;
        this.roleArn = roleArn;
    }

    public synchronized void b() {
        // This stub makes no STS call and its session never expires, unlike the SDK's assumed-role
        // sessions.
        session = new AWSCredentials(roleArn, longLivedProvider.getCredentials().login);
    }

    @Override
    public synchronized AWSCredentials getCredentials() {
        if (session == null) {
            b();
        }
        return session;
    }
}
