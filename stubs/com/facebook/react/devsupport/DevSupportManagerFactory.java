// Stand-in for React Native's DevSupportManagerFactory: makes the developer tools (off in this app).
package com.facebook.react.devsupport;

public interface DevSupportManagerFactory {
}
