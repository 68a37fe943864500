/*
 * Holds no logic: the list starts empty and capacity is fixed at construction.
 */
package com.amazon.weblab.mobile.service.ratelimiter;

import java.util.LinkedList;

/**
 * The most recent calls, oldest first, at most capacity of them.
 */
class RequestHistory {
    public final LinkedList<RequestEntry> requests = new LinkedList<>();
    public final int capacity;

    public RequestHistory(int capacity) {
        this.capacity = capacity;
    }
}
