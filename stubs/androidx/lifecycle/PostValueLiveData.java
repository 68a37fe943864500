// Stand-in for androidx LiveData with its postValue machinery in view (private there), over the
// served LiveData: dataLock is the lock, pendingData the value waiting to be posted (NOT_SET when
// none is), postValueRunnable the runnable that the main thread runs to set it.
package androidx.lifecycle;

public class PostValueLiveData extends LiveData<Object> {
    public static final Object NOT_SET = new Object();

    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public final Runnable postValueRunnable = () -> {
        Object value;
        synchronized (dataLock) {
            value = pendingData;
            pendingData = NOT_SET;
        }
        setValue(value);
    };
}
