// Stand-in for androidx MutableLiveData, with LiveData's postValue machinery in view.
package androidx.lifecycle;

public class PostValueMutableLiveData extends PostValueLiveData {
}
