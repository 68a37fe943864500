// Stand-in for React Native's NativeViewHierarchyOptimizer under its shrunk name.
package com.facebook.react.uimanager;

public class t_2 {
}
