// Stand-in for the screens controller that holds a React Native host object.
package controllers;

public class HostController {
    public final Object host;

    public HostController(Object host) {
        this.host = host;
    }
}
