// Stand-in for Play services' GoogleApiAvailabilityLight: 0 when the installed Play services
// package has at least the version asked, 1 when it is missing, 2 when it is too old.
package availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AvailabilityChecker {
    public int checkAvailability(Context context, int minVersion) {
        try {
            // A disabled or wrongly signed Play services package still gives 0 here; Play services
            // reports these as 3 and 9.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.getLongVersionCode() >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
