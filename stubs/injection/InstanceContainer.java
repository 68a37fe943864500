// Stand-in for Firebase's ComponentContainer: hands out the instances registered under a key.
package injection;

import java.util.Set;

import components.QualifiedKey;

public interface InstanceContainer {
    Set getAll(QualifiedKey key);
}
