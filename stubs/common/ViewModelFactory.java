// Stand-in for androidx ViewModelProvider.NewInstanceFactory: makes a view model with its
// no-argument constructor.
package common;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

public class ViewModelFactory implements c0_2 {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
