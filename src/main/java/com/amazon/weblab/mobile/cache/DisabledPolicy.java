/*
 * Extends CachePolicy and overrides only isExpired, answering false for every assignment, null
 * included.
 */
package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

/**
 * Stored assignments never expire, so reads never start an update.
 */
class DisabledPolicy extends CachePolicy
{
	@Override
	public final boolean isExpired(TreatmentAssignment assignment)
	{
		return false;
	}
}
