// Stand-in for the identity SDK's AttributeListCache: the same store as AttributeListStore (lists of
// attribute values by account, key and scope).
package com.amazon.identity.auth.device;

public final class AttributeListCache extends AttributeListStore {
}
