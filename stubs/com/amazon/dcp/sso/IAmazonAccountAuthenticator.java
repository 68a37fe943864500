// Stand-in for the central sign-in authenticator's interface (AIDL), handed to sub-authenticators.
package com.amazon.dcp.sso;

public interface IAmazonAccountAuthenticator {
}
