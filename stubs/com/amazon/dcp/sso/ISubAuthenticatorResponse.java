// Stand-in for the central sign-in authenticator's response interface (AIDL): how a
// sub-authenticator answers a request.
package com.amazon.dcp.sso;

import android.os.Bundle;

public interface ISubAuthenticatorResponse {
    void onResult(Bundle result);

    void onError(int errorCode, String errorMessage);
}
