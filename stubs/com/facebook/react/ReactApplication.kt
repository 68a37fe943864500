// Stand-in for React Native's ReactApplication: the application that owns the React host. (The
// code also names it h2.j.)
package com.facebook.react

interface ReactApplication {
    val reactNativeHost: ReactNativeHost

    val reactHost: ReactHost
}
