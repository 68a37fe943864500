// Stand-in for kotlinx-serialization's StringSerializer under its shrunk name: a is the real one.
package app.types;

import kotlinx.serialization.internal.StringSerializer;

public final class Z_2 extends b7.a_2.Delegate {
    public static final Z_2 a = new Z_2();

    private Z_2() {
        super(StringSerializer.INSTANCE);
    }
}
