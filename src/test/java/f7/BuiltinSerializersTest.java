/*
 * Checks that BuiltinSerializers.byClass maps a Kotlin class to the very serializer that
 * kotlinx-serialization's builtins give for it, and has no entry for ArrayList. It also checks
 * that capitalize upper-cases a leading letter and leaves a leading digit alone.
 */
package f7;

import static org.junit.Assert.*;

import java.util.ArrayList;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.time.Duration;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import org.junit.Test;

public class BuiltinSerializersTest {
    @Test
    public void j43_builtinSerializerByExactClassAndCapitalize() {
        assertSame(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializers.byClass.get(JvmClassMappingKt.getKotlinClass(String.class)));
        assertSame(BuiltinSerializersKt.serializer(Duration.Companion), BuiltinSerializers.byClass.get(JvmClassMappingKt.getKotlinClass(Duration.class)));
        assertNull(BuiltinSerializers.byClass.get(JvmClassMappingKt.getKotlinClass(ArrayList.class)));
        assertEquals("Abc", BuiltinSerializers.capitalize("abc"));
        assertEquals("1x", BuiltinSerializers.capitalize("1x"));
    }
}
