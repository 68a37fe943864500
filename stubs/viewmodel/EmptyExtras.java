// Stand-in for androidx CreationExtras.Empty under an invented name: hands on to the served one.
package viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class EmptyExtras {
    public static final CreationExtras INSTANCE = CreationExtras.Empty.INSTANCE;

    private EmptyExtras() {
    }
}
