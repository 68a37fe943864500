// Stand-in for Gson's ReflectionHelper: describes a constructor for error messages.
package reflection;

import java.lang.reflect.Constructor;

import support.Helpers;

public final class ReflectionHelper {
    public static final Helpers helpers = new Helpers();

    private ReflectionHelper() {
    }

    public static String describe(Constructor constructor) {
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class[] types = constructor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(types[i].getSimpleName());
        }
        return sb.append(')').toString();
    }
}
