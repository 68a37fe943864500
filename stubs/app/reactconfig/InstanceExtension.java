// Stand-in for the extension point the instance manager builder takes, under its invented name.
package app.reactconfig;

public interface InstanceExtension {
}
