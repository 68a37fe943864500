/*
 * A message-only subclass of MobileWeblabException, so callers can catch server failures apart
 * from other service errors.
 */
package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.model.MobileWeblabException;

/**
 * HTTP 5xx: the service failed. Not retried.
 */
public class InternalServerErrorException extends MobileWeblabException {
    public InternalServerErrorException(String message) {
        super(message);
    }
}
