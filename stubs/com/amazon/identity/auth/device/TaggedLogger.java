// Stand-in for the identity SDK's logger bound to a tag prefix.
package com.amazon.identity.auth.device;

public final class TaggedLogger {
    public TaggedLogger(String prefix) {
    }
}
