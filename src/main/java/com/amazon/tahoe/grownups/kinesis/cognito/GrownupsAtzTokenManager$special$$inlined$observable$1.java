/*
 * Holds the cached ATZ token for its owning GrownupsAtzTokenManager; the token callback writes
 * value directly and performs the change check itself.
 */
package com.amazon.tahoe.grownups.kinesis.cognito;

public final class GrownupsAtzTokenManager$special$$inlined$observable$1 {
    public final GrownupsAtzTokenManager owner;
    public Object value;

    public GrownupsAtzTokenManager$special$$inlined$observable$1(GrownupsAtzTokenManager grownupsAtzTokenManager) {
        this.owner = grownupsAtzTokenManager;
        this.value = null;
    }

    @Override
    public final String toString() {
        Object str = this.value;
        return "ObservableProperty(value=" + str + ")";
    }
}
