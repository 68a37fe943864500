// Stand-in for Kotlin's UNINITIALIZED_VALUE: marks a lazy value not yet computed.
package lazy;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
