// Stand-in for Firebase's FidListener: told the new installation id when it changes.
package installations;

public interface IdListener {
    void onIdChanged(String id);
}
