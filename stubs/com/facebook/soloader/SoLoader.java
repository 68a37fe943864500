// Stand-in for SoLoader, which loads React Native's native libraries. A desktop JVM loads none of
// them: it keeps whether it was set up and the names of the libraries asked for.
package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public class SoLoader {
    private static Context applicationContext;
    private static final Set<String> loadedLibraries = new LinkedHashSet<>();

    public static synchronized void init(Context context, int flags) throws IOException {
        // Only the context is kept and the flags are ignored; SoLoader uses them to set up its
        // library sources.
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** init under its shrunk name. */
    public static void g(Context context, int flags) throws IOException {
        init(context, flags);
    }

    public static synchronized boolean loadLibrary(String name) {
        if (applicationContext == null) {
            throw new IllegalStateException("SoLoader.init() not yet called");
        }
        return loadedLibraries.add(name);
    }
}
