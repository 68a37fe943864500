// Stand-in for the gesture-handler library's native module: its module descriptor only.
package com.swmansion.gesturehandler.react;

import annotations.ModuleDescriptor;

@ModuleDescriptor(name = "RNGestureHandlerModule")
public final class RNGestureHandlerModule {
}
