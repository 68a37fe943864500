// Stand-in for the identity SDK's exception for a package's MAP info provider that can't be queried.
package com.amazon.identity.auth.device.framework;

public class RemoteMAPException extends Exception {
    public RemoteMAPException(String message) {
        super(message);
    }
}
