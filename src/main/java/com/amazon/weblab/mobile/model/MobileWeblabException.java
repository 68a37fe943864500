/*
 * Three constructors: message only, cause only, or both. Subclasses such as
 * ThrottledServiceCallException, InternalServerErrorException and UriTooLongException let callers
 * catch particular service failures.
 */
package com.amazon.weblab.mobile.model;

/**
 * The library's checked exception: a failed service call, a rejected request, or storage that
 * could not be read or written.
 */
public class MobileWeblabException extends Exception {
    public MobileWeblabException(String message) {
        super(message);
    }

    public MobileWeblabException(Throwable cause) {
        super(cause);
    }

    public MobileWeblabException(String message, Throwable cause) {
        super(message, cause);
    }
}
