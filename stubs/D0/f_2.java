// Stand-in for WorkManager's Constraints under its shrunk name; builds the real
// androidx.work.Constraints from the same eight arguments.
package D0;

import androidx.work.Constraints;
import androidx.work.NetworkType;

import java.util.Set;

public final class f_2 {
    public final Constraints a;

    @SuppressWarnings("unchecked")
    public f_2(w_2 networkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow,
            boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis,
            Set contentUriTriggers) {
        a = new Constraints(NetworkType.valueOf(networkType.name()), requiresCharging, requiresDeviceIdle,
                requiresBatteryNotLow, requiresStorageNotLow, contentTriggerUpdateDelayMillis,
                contentTriggerMaxDelayMillis, contentUriTriggers);
    }
}
