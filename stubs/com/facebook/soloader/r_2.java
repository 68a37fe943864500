// Stand-in for SoLoader's NoBaseApkException under its shrunk name: the app's base APK is gone.
package com.facebook.soloader;

public class r_2 extends UnsatisfiedLinkError {
    public r_2(String message, UnsatisfiedLinkError cause) {
        super(message);
        initCause(cause);
    }
}
