// Stand-in for Firebase's ComponentFactory: makes a component from the container.
package components;

import injection.InstanceContainer;

public interface InstanceFactory {
    Object create(InstanceContainer container);
}
