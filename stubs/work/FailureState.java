// Stand-in for WorkManager's Operation.State.FAILURE: the failed state and its cause.
package work;

public final class FailureState extends com.facebook.imagepipeline.nativecode.b_2 {
    public final Throwable cause;

    public FailureState(Throwable cause) {
        this.cause = cause;
    }
}
