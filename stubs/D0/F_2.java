// Stand-in for two classes the shrinker merged under one name: WorkManager (androidx.work.WorkManager),
// whose h enqueues a request with the real WorkManager it holds, and a kotlinx-serialization helper
// whose static l() is the nullable String serializer.
package D0;

import androidx.work.WorkManager;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

public class F_2 {
    public final WorkManager a;

    public F_2(WorkManager workManager) {
        this.a = workManager;
    }

    public final void h(y_2 request) {
        a.enqueue(request.a);
    }

    public static b7.a_2 l() {
        return new b7.a_2.Delegate(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE));
    }
}
