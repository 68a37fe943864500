// Stand-in for the async-storage library's native module (the "next" storage): its module
// descriptor only.
package com.reactnativecommunity.asyncstorage.next;

import annotations.ModuleDescriptor;

@ModuleDescriptor(name = "RNCAsyncStorage")
public final class StorageModule {
}
