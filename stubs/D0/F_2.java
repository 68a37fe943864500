// Stand-in for a kotlinx-serialization helper under its shrunk name: static l() is the nullable
// String serializer.
package D0;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

public class F_2 {
    public static b7.a_2 l() {
        return new b7.a_2.Delegate(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE));
    }
}
