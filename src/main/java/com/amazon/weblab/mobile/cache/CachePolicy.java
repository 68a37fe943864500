package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

/**
 * Implements refresher management and basic maintenance using template method pattern.
 */
abstract class CachePolicy implements ICachePolicy
{
	/**
	 * Refresher details.
	 */
	public ICacheRefresher refresher;

	/**
	 * Checks whether the given assignment has expired.
	 * @param assignment the assignment is being considered for expiration
	 * @return <code>true</code> if the assignment is expired, <code>false</code> otherwise.
	 */
	public abstract boolean isExpired(final TreatmentAssignment assignment);

	@Override
	public final void maybeRefresh(final TreatmentAssignment assignment)
	{
		// Without a refresher, expiry is not checked at all.
		if ((refresher != null) && (isExpired(assignment)))
		{
			refresher.refresh();
		}
	}

	@Override
	public final void setRefresher(final ICacheRefresher refresher)
	{
		this.refresher = refresher;
	}
}
