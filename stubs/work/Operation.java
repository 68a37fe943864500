// Stand-in for WorkManager's Operation as the code implements it (it declares nothing to
// implement): the initial state of an operation.
package work;

public interface Operation {
    InProgressState INITIAL_STATE = new InProgressState();

    /** The IN_PROGRESS state. */
    final class InProgressState extends com.facebook.imagepipeline.nativecode.b_2 {
        @Override
        public String toString() {
            return "IN_PROGRESS";
        }
    }
}
