/*
 * A message-only subclass of MobileWeblabException, so callers can catch 429 failures apart from
 * other service errors.
 */
package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.model.MobileWeblabException;

/**
 * HTTP 429: the service throttles this client. Not retried.
 */
public class ThrottledServiceCallException extends MobileWeblabException {
    public ThrottledServiceCallException(String message) {
        super(message);
    }
}
