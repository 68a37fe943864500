package f7

import java.util.Locale
import kotlin.reflect.KClass

@Suppress("RedundantSamConstructor", "unused")
object U {
    /**
     * Lookup is by exact KClass. A class not listed here, such as a subclass of a key, gets null.
     */
    @JvmField
    val a: Map<KClass<*>, Any> = mapOf(
            String::class to Z_2.a,
            Char::class to m_2.a,
            CharArray::class to l_2.c,
            Double::class to q.a,
            DoubleArray::class to p_2.c,
            Float::class to v_2.a,
            FloatArray::class to u_2.c,
            Long::class to H.a,
            LongArray::class to G_2.c,
            ULong::class to i0_2.a,
            ULongArray::class to h0_2.c,
            Int::class to B_2.a,
            IntArray::class to A_2.c,
            UInt::class to f0_2.a,
            UIntArray::class to e0_2.c,
            Short::class to Y_2.a,
            ShortArray::class to X_2.c,
            UShort::class to l0_2.a,
            UShortArray::class to k0_2.c,
            Byte::class to i_2.a,
            ByteArray::class to h_2.c,
            UByte::class to c0_2.a,
            UByteArray::class to b0_2.c,
            Boolean::class to f_2.a,
            BooleanArray::class to e_2.c,
            Unit::class to m0_2.b,
            Void::class to J_2.a,
            kotlin.time.Duration::class to r_2.a
    )

    @JvmStatic
    fun String.a() = replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
    }
}
