// Stand-in for React Native's ViewManagerResolver under its shrunk name: a finds a view manager
// by name, d lists the names.
package com.facebook.react.uimanager;

import java.util.Collection;

public interface O0_2 {
    ViewManager a(String name);

    Collection d();
}
