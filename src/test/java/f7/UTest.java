package f7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.time.Duration;

import org.junit.Test;

public class UTest {
    @Test
    public void j43_builtinSerializerByExactClassAndCapitalize() {
        assertSame(Z_2.a, U.a.get(JvmClassMappingKt.getKotlinClass(String.class)));
        assertSame(r_2.a, U.a.get(JvmClassMappingKt.getKotlinClass(Duration.class)));
        assertNull(U.a.get(JvmClassMappingKt.getKotlinClass(ArrayList.class)));
        assertEquals("Abc", U.a("abc"));
        assertEquals("1x", U.a("1x"));
    }
}
