/*
 * A policy gets its refresher through setRefresher and looks at one assignment per maybeRefresh
 * call, which returns nothing.
 */
package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

/**
 * Decides when a stored assignment has expired, and then asks its refresher for an update.
 */
public interface ICachePolicy {
    void setRefresher(ICacheRefresher refresher);

    void maybeRefresh(TreatmentAssignment assignment);
}
