// Stand-in for kotlinx-datetime's TimeZone class under the shrunk name whose companion the code
// touches; the companion is the real one.
package U6;

import kotlinx.datetime.TimeZone;

public final class e_2 {
    public static final TimeZone.Companion Companion = TimeZone.Companion;

    private e_2() {
    }
}
