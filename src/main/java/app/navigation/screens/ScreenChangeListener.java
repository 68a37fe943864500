/*
 * A callback with a single method, run with no arguments when a change is signalled.
 */
package app.navigation.screens;

public interface ScreenChangeListener {
    void onChange();
}
