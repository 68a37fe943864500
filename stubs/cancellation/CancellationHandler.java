// Stand-in for the cancellation handler of Room's execute with a CancellationSignal: when the
// waiting continuation is cancelled, the signal and the launched job are cancelled too.
package cancellation;

import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

public final class CancellationHandler implements Function1<Throwable, Unit> {
    private final CancellationSignal signal;
    private final Job job;

    public CancellationHandler(CancellationSignal signal, int kind, Job job) {
        this.signal = signal;
        this.job = job;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (signal != null) {
            signal.cancel();
        }
        job.cancel(null);
        return Unit.INSTANCE;
    }
}
