// Stand-ins for kotlinx-serialization's built-in serializers under their shrunk names (each
// object's a, b or c is the served serializer of that type).
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlin.ExperimentalUnsignedTypes::class)

package f7

import kotlinx.serialization.builtins.*
import kotlin.time.Duration

object Z_2 { @JvmField val a = String.serializer() }
object m_2 { @JvmField val a = Char.serializer() }
object l_2 { @JvmField val c = CharArraySerializer() }
object q { @JvmField val a = Double.serializer() }
object p_2 { @JvmField val c = DoubleArraySerializer() }
object v_2 { @JvmField val a = Float.serializer() }
object u_2 { @JvmField val c = FloatArraySerializer() }
object H { @JvmField val a = Long.serializer() }
object G_2 { @JvmField val c = LongArraySerializer() }
object i0_2 { @JvmField val a = ULong.serializer() }
object h0_2 { @JvmField val c = ULongArraySerializer() }
object B_2 { @JvmField val a = Int.serializer() }
object A_2 { @JvmField val c = IntArraySerializer() }
object f0_2 { @JvmField val a = UInt.serializer() }
object e0_2 { @JvmField val c = UIntArraySerializer() }
object Y_2 { @JvmField val a = Short.serializer() }
object X_2 { @JvmField val c = ShortArraySerializer() }
object l0_2 { @JvmField val a = UShort.serializer() }
object k0_2 { @JvmField val c = UShortArraySerializer() }
object i_2 { @JvmField val a = Byte.serializer() }
object h_2 { @JvmField val c = ByteArraySerializer() }
object c0_2 { @JvmField val a = UByte.serializer() }
object b0_2 { @JvmField val c = UByteArraySerializer() }
object f_2 { @JvmField val a = Boolean.serializer() }
object e_2 { @JvmField val c = BooleanArraySerializer() }
object m0_2 { @JvmField val b = Unit.serializer() }
object J_2 { @JvmField val a = NothingSerializer() }
object r_2 { @JvmField val a = Duration.serializer() }
