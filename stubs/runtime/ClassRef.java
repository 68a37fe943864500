// Stand-in for Kotlin's ClassReference: a Java class, and the table of Java class names that
// Kotlin names otherwise (taken from the stdlib's own mapping).
package runtime;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Reflection;

public final class ClassRef {
    public static final HashMap classNames = new HashMap();

    static {
        // Kotlin's ClassReference table also maps function interfaces and primitive companion
        // objects; this list covers only these classes.
        Class[] mapped = {boolean.class, char.class, byte.class, short.class, int.class, float.class,
                long.class, double.class, Boolean.class, Character.class, Byte.class, Short.class,
                Integer.class, Float.class, Long.class, Double.class, Object.class, String.class,
                CharSequence.class, Throwable.class, Cloneable.class, Number.class, Comparable.class,
                Enum.class, Annotation.class, Iterable.class, Iterator.class, Collection.class,
                List.class, Set.class, ListIterator.class, Map.class, Map.Entry.class};
        for (Class type : mapped) {
            classNames.put(type.getName(), Reflection.getOrCreateKotlinClass(type).getQualifiedName());
        }
    }

    public final Class jClass;

    public ClassRef(Class jClass) {
        this.jClass = jClass;
    }
}
