// Stand-in for ion-java's IonException: the unchecked error of the Ion reader and writer.
package com.amazon.ion;

public class IonException extends RuntimeException {
    public IonException(String message) {
        super(message);
    }
}
