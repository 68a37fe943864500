// Stand-in for WorkManager's ExistingWorkPolicy under its shrunk name; each constant names the real
// one.
package D0;

public enum j {
    APPEND_OR_REPLACE
}
