// Stand-in for the identity SDK's caller of a remote service: which result keys it reads and its
// retry count.
package com.amazon.identity.auth.device;

import android.content.Context;

public final class RemoteServiceCaller {
    public final String resultCodeKey;
    public final String errorMessageKey;
    public final int retries;

    public RemoteServiceCaller(Context context, String resultCodeKey, String errorMessageKey, int retries) {
        this.resultCodeKey = resultCodeKey;
        this.errorMessageKey = errorMessageKey;
        this.retries = retries;
    }
}
