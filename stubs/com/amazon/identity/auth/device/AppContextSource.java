// Stand-in for the identity SDK's application-context holder: the application context, which also
// serves the SDK's own "sso_platform" system service.
package com.amazon.identity.auth.device;

import android.content.Context;
import android.content.ContextWrapper;

public final class AppContextSource extends ContextWrapper {
    private AppContextSource(Context base) {
        super(base);
    }

    public static AppContextSource getInstance(Context context) {
        if (context instanceof AppContextSource) {
            return (AppContextSource) context;
        }
        Context application = context.getApplicationContext();
        return new AppContextSource(application != null ? application : context);
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override
    public Object getSystemService(String name) {
        if ("sso_platform".equals(name)) {
            return new SsoPlatform(this);
        }
        return super.getSystemService(name);
    }
}
