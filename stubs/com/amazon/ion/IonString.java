// Stand-in for the Ion library's string value.
package com.amazon.ion;

public final class IonString {
    /**
     * The value is dropped in this stub, so it carries no text, unlike ion-java, where
     * stringValue() returns it.
     */
    public IonString(String value) {
    }
}
