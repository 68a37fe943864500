/*
 * A message-only MobileWeblabException subclass; for example, a request URI of exactly 8190
 * characters already qualifies.
 */
package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.model.MobileWeblabException;

/**
 * HTTP 414, or a request URI of 8190 characters or more. Not retried.
 */
public class UriTooLongException extends MobileWeblabException {
    public UriTooLongException(String message) {
        super(message);
    }
}
