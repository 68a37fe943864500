// Stand-in for the metrics client's logger: b error, c info, d warning, under its tag.
package com.amazon.minerva.client.thirdparty.utils;

import android.util.Log;

public final class MinervaLogger {
    private final String tag;

    public MinervaLogger(String tag) {
        this.tag = tag;
    }

    public void b(String message) {
        Log.e(tag, message);
    }

    public void c(String message) {
        Log.i(tag, message);
    }

    public void d(String message) {
        Log.w(tag, message);
    }
}
