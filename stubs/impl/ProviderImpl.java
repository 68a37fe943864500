// Stand-in for androidx ViewModelProviderImpl: the view model kept in the store under a key, or a
// new one from the factory, then kept.
package impl;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import runtime.ClassRef;

public final class ProviderImpl {
    private final ViewModelStore store;
    private final ViewModelProvider.Factory factory;
    private final CreationExtras extras;

    public ProviderImpl(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public synchronized ViewModel getViewModel(ClassRef modelClass, String key) {
        ViewModel viewModel = store.get(key);
        if (modelClass.jClass.isInstance(viewModel)) {
            // androidx calls an OnRequeryFactory's onRequery here.
            return viewModel;
        }
        // The extras lack the VIEW_MODEL_KEY entry that androidx adds.
        viewModel = factory.create(modelClass.jClass, extras);
        store.put(key, viewModel);
        return viewModel;
    }
}
