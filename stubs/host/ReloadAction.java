// Stand-in for React Native's reload action (invented name): its owner holds the developer support
// manager that reloads the JavaScript.
package host;

import com.facebook.react.devsupport.interfaces.DevSupportManager;

public final class ReloadAction {
    public final Owner owner;

    public ReloadAction(DevSupportManager devSupportManager) {
        this.owner = new Owner(devSupportManager);
    }

    public static final class Owner {
        public final DevSupportManager devSupportManager;

        Owner(DevSupportManager devSupportManager) {
            this.devSupportManager = devSupportManager;
        }
    }
}
