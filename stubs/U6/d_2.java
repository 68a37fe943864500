// Stand-in for a kotlinx-datetime TimeZone under the shrunk name the code calls: b(zoneId) makes
// the time zone of a java.time zone, and field a is its zone id.
package U6;

import java.time.ZoneId;

import kotlinx.datetime.ConvertersKt;
import kotlinx.datetime.TimeZone;

public final class d_2 {
    public final ZoneId a;

    private d_2(TimeZone timeZone) {
        this.a = ConvertersKt.toJavaZoneId(timeZone);
    }

    public static d_2 b(ZoneId zoneId) {
        return new d_2(ConvertersKt.toKotlinTimeZone(zoneId));
    }
}
