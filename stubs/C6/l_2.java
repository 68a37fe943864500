// Stand-in for Kotlin's Function1 under its shrunk name: d is invoke.
package C6;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Object> {
    Object d(Object argument);

    @Override
    default Object invoke(Object argument) {
        return d(argument);
    }
}
