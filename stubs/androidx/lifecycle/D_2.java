// Stand-in for androidx MutableLiveData under its shrunk name.
package androidx.lifecycle;

public class D_2 extends C_2 {
}
