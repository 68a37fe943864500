// Stand-in for androidx LiveData's postValue machinery under its shrunk names, over the served
// LiveData: a is the lock, f the value waiting to be posted (k when none is), j the runnable that
// the main thread runs to set it.
package androidx.lifecycle;

public class C_2 extends LiveData<Object> {
    public static final Object k = new Object();

    public final Object a = new Object();
    public volatile Object f = k;
    public final Runnable j = () -> {
        Object value;
        synchronized (a) {
            value = f;
            f = k;
        }
        setValue(value);
    };
}
