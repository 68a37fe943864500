// Stand-in for Kotlin's MutablePropertyReference1Impl under its shrunk name, taking (name, signature,
// owner); it is the real reference.
package D6;

import G6.c_2;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class j extends MutablePropertyReference1Impl implements c_2 {
    public j(String name, String signature, Class<?> owner) {
        super(owner, name, signature, 0);
    }
}
