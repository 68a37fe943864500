/*
 * Unchecked, unlike MobileWeblabException, so callers need not declare it; carries only a message.
 */
package com.amazon.weblab.mobile;

/**
 * Thrown when a client's attributes would register more than 3000 weblabs besides the platform
 * weblabs.
 */
public class TooManyRegisteredWeblabsException extends RuntimeException {
    public TooManyRegisteredWeblabsException(String message) {
        super(message);
    }
}
