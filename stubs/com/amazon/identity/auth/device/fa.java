// Stand-in for the identity SDK's shrunk tracer type: the name of the operation it traces.
package com.amazon.identity.auth.device;

public class fa {
    public final String name;

    public fa(String name) {
        this.name = name;
    }
}
