/*
 * Treats an assignment as expired once its modification time plus the ttl, in milliseconds, falls
 * before the current time.
 */
package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.concurrent.TimeUnit;

class OnFirstPolicy extends LocalPolicy
{
	@Override
	public final boolean isExpired(final TreatmentAssignment assignment)
	{
		long refreshInterval = TimeUnit.MILLISECONDS.convert(ttl.getMillis(), TimeUnit.MILLISECONDS);
		return assignment.getDateModified() + refreshInterval < System.currentTimeMillis();
	}
}
