// Stand-in for the React Native host object a screens controller toggles, under its shrunk name:
// o sets bits of its flags, w clears them.
package com.facebook.react.uimanager;

public class M_2 {
    public int flags;

    public void o(int mask) {
        flags |= mask;
    }

    public void w(int mask) {
        flags &= ~mask;
    }
}
