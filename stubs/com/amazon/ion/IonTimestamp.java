// Stand-in for the Ion library's timestamp value (epoch milliseconds).
package com.amazon.ion;

public final class IonTimestamp {
    /**
     * The millis are dropped in this stub, unlike ion-java, whose getMillis() returns them.
     */
    public IonTimestamp(long millis) {
    }
}
