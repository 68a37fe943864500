// Stand-in for React Native's ComponentFactory: the registry of native view components.
package com.facebook.react.fabric;

public class ComponentFactory {
}
