// Stand-in for Kotlin's Intrinsics under another invented name: the checks of checks.ChecksKt.
package runtime;

public final class ChecksKt extends checks.ChecksKt {
    private ChecksKt() {
    }
}
