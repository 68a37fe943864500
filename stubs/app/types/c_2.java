// Stand-in for kotlinx-serialization's ArrayListSerializer under its shrunk name: the real list
// serializer over the given element serializer.
package app.types;

import kotlinx.serialization.internal.ArrayListSerializer;

public final class c_2 extends b7.a_2.Delegate {
    public c_2(b7.a_2 elementSerializer) {
        super(new ArrayListSerializer<>(elementSerializer));
    }
}
