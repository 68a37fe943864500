/*
 * Maps Kotlin classes to the matching built-in kotlinx.serialization serializers: the primitives
 * and their arrays, signed and unsigned, plus Unit, Void and Duration. It also offers a capitalize
 * extension that Java calls as a static method. Values are typed Any, so a caller must cast a
 * result to a serializer, and Void is served by NothingSerializer. The file-level opt-ins admit
 * the experimental serialization and unsigned-type APIs used here.
 */
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlin.ExperimentalUnsignedTypes::class)

package f7

import java.util.Locale
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlinx.serialization.builtins.*

@Suppress("RedundantSamConstructor", "unused")
object BuiltinSerializers {
    /**
     * Lookup is by exact KClass. A class not listed here, such as a subclass of a key, gets null.
     */
    @JvmField
    val byClass: Map<KClass<*>, Any> = mapOf(
            String::class to String.serializer(),
            Char::class to Char.serializer(),
            CharArray::class to CharArraySerializer(),
            Double::class to Double.serializer(),
            DoubleArray::class to DoubleArraySerializer(),
            Float::class to Float.serializer(),
            FloatArray::class to FloatArraySerializer(),
            Long::class to Long.serializer(),
            LongArray::class to LongArraySerializer(),
            ULong::class to ULong.serializer(),
            ULongArray::class to ULongArraySerializer(),
            Int::class to Int.serializer(),
            IntArray::class to IntArraySerializer(),
            UInt::class to UInt.serializer(),
            UIntArray::class to UIntArraySerializer(),
            Short::class to Short.serializer(),
            ShortArray::class to ShortArraySerializer(),
            UShort::class to UShort.serializer(),
            UShortArray::class to UShortArraySerializer(),
            Byte::class to Byte.serializer(),
            ByteArray::class to ByteArraySerializer(),
            UByte::class to UByte.serializer(),
            UByteArray::class to UByteArraySerializer(),
            Boolean::class to Boolean.serializer(),
            BooleanArray::class to BooleanArraySerializer(),
            Unit::class to Unit.serializer(),
            Void::class to NothingSerializer(),
            Duration::class to Duration.serializer()
    )

    // Uppercases only a lowercase first character, in the root locale, so the device language has
    // no effect: "hello" gives "Hello", while "Hello" and "" come back unchanged.
    @JvmStatic
    fun String.capitalize() = replaceFirstChar {
        // titlecase returns a String, because some letters titlecase to more than one character.
        if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
    }
}
