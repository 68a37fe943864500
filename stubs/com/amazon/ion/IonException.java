// Stand-in for the Ion library's unchecked error.
package com.amazon.ion;

public class IonException extends RuntimeException {
    public IonException(String message) {
        super(message);
    }
}
