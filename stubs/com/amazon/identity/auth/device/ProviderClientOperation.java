// Stand-in for the identity SDK's operation run on a content provider client.
package com.amazon.identity.auth.device;

import android.content.ContentProviderClient;

public interface ProviderClientOperation {
    Object execute(ContentProviderClient client);
}
