// Stand-in for the Ion library's timestamp value (epoch milliseconds).
package com.amazon.ion;

public final class IonTimestamp {
    public final long millis;

    public IonTimestamp(long millis) {
        this.millis = millis;
    }
}
