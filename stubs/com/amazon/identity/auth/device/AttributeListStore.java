// Stand-in for the identity SDK's AttributeListStore: keeps lists of attribute values by account, key and scope.
package com.amazon.identity.auth.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AttributeListStore {
    private final Map<String, ArrayList> values = new HashMap<>();

    public static void storeValues(AttributeListStore store, String account, String key, String scope, ArrayList list) {
        synchronized (store.values) {
            store.values.put(account + "/" + key + "/" + scope, list);
        }
    }

    public ArrayList getValues(String account, String key, String scope) {
        synchronized (values) {
            return values.get(account + "/" + key + "/" + scope);
        }
    }
}
