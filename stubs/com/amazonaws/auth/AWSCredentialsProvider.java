// Stand-in for the AWS SDK's credentials source.
package com.amazonaws.auth;

/**
 * The SDK's AWSCredentialsProvider also has refresh(), which this stub lacks.
 */
public interface AWSCredentialsProvider {
    AWSCredentials getCredentials();
}
