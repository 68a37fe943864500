// Stand-in for WorkManager's OneTimeWorkRequest.Builder under its shrunk name: b is the work spec,
// c the tags, a() builds the real request from them.
package M0;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

import D0.y_2;

import java.util.LinkedHashSet;

public final class m_2 {
    private final Class<? extends ListenableWorker> workerClass;
    public final o_2 b = new o_2();
    public final LinkedHashSet<String> c = new LinkedHashSet<>();

    public m_2(Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
    }

    public y_2 a() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(workerClass);
        if (b.e != null) {
            builder.setInputData(b.e.a);
        }
        if (b.j != null) {
            builder.setConstraints(b.j.a);
        }
        for (String tag : c) {
            builder.addTag(tag);
        }
        return new y_2(builder.build());
    }
}
