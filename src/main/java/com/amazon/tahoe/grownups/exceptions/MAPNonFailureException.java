/*
 * Account exception that also exposes a numeric error code as a public final field.
 */
package com.amazon.tahoe.grownups.exceptions;

public final class MAPNonFailureException extends AmazonAccountException {
    public final int errorCode;

    public MAPNonFailureException(String message, int errorCode) {
        super(message, 0);
        this.errorCode = errorCode;
    }
}
