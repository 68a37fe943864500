// Stand-in for React Native's ReactHostImpl: the host of the new architecture. It runs no
// JavaScript; it keeps what it was built from.
package com.facebook.react.runtime;

import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.defaults.DefaultReactHostDelegate;
import com.facebook.react.fabric.ComponentFactory;

public class ReactHostImpl implements ReactHost {
    private final DefaultReactHostDelegate delegate;

    public ReactHostImpl(Context context, DefaultReactHostDelegate delegate, ComponentFactory componentFactory,
            boolean allowPackagerServerAccess) {
        // Only the delegate is kept. React Native also uses the context, the component factory and
        // the packager flag.
        this.delegate = delegate;
    }

    public DefaultReactHostDelegate getReactHostDelegate() {
        return delegate;
    }
}
