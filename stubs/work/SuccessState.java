// Stand-in for WorkManager's Operation.State.SUCCESS.
package work;

public final class SuccessState extends com.facebook.imagepipeline.nativecode.b_2 {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
