// Stand-in for androidx SimpleArrayMap: a map of keys to values.
package collection;

import java.util.HashMap;

public final class LookupMap extends HashMap<Object, Object> {
}
