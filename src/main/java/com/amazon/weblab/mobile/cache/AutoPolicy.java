package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

/**
 * Policy using expiration date suggested by the service.
 */
class AutoPolicy extends CachePolicy
{
	@Override
	public final boolean isExpired(TreatmentAssignment assignment)
	{
		// An assignment whose suggested expiration equals the current millisecond is not yet
		// expired.
		return assignment.getSuggestedExpiration() < System.currentTimeMillis();
	}
}
