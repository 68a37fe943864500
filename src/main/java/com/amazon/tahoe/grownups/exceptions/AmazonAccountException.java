/*
 * Checked exception that carries only a message, which both constructors pass to Exception.
 */
package com.amazon.tahoe.grownups.exceptions;

public class AmazonAccountException extends Exception {
    public AmazonAccountException(String message) {
        super(message);
    }

    public AmazonAccountException(String message, int marker) {
        super(message);
    }
}
