// Stand-in for React Native's DefaultReactHost under its shrunk name: b is the ReactHost it builds
// once and then shares.
package l2;

import com.facebook.react.ReactHost;

public final class c_2 {
    public static ReactHost b;

    private c_2() {
    }
}
