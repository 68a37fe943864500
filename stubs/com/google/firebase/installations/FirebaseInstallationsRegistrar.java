// Stand-in for Firebase's FirebaseInstallationsRegistrar; a is its component factory: the
// installations client of the container's app.
package com.google.firebase.installations;

import components.QualifiedKey;
import core.AppInstance;
import injection.InstanceContainer;
import installations.Installations;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Installations a(InstanceContainer container) {
        return new Installations((AppInstance) container.getAll(QualifiedKey.of(AppInstance.class)).iterator().next());
    }
}
