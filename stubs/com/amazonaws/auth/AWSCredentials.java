// Stand-in for AWS credentials: the role they were issued for and the login they came from.
package com.amazonaws.auth;

/**
 * This stub holds only a role and a login, unlike the SDK's AWSCredentials, which is an interface
 * giving an access key id and a secret key.
 */
public final class AWSCredentials {
    public final String roleArn;
    public final String login;

    public AWSCredentials(String roleArn, String login) {
        this.roleArn = roleArn;
        this.login = login;
    }
}
