// Stand-in for androidx ViewModelProvider.Factory under its shrunk name: the served Factory.
package androidx.lifecycle;

public interface c0_2 extends ViewModelProvider.Factory {
}
