// Stand-in for WorkManager's NetworkType under its shrunk name; each constant names the real one.
package D0;

public enum w_2 {
    NOT_REQUIRED, CONNECTED
}
