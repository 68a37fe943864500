// Stand-in for the Ion library's string value.
package com.amazon.ion;

public final class IonString {
    public final String value;

    public IonString(String value) {
        this.value = value;
    }
}
