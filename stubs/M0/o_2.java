// Stand-in for WorkManager's WorkSpec under its shrunk name, as a request builder holds it: e is the
// input data, j the constraints.
package M0;

import D0.f_2;
import D0.i_2;

public final class o_2 {
    public i_2 e;
    public f_2 j;
}
