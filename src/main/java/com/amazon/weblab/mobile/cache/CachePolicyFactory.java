package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.settings.Interval;
import com.amazon.weblab.mobile.settings.MobileWeblabCachePolicyType;

/**
 * Creates policy based on the configured type.
 */
public abstract class CachePolicyFactory
{
	/**
	 * Returns instance of {@link ICachePolicy} implementation based on the given type.
	 *
	 * @param type the policy type.
	 * @param refreshInterval time to live, required for {@link MobileWeblabCachePolicyType#ON_FIRST}.
	 * @return {@link ICachePolicy} for the given type.
	 * @throws UnsupportedOperationException if the type is not supported.
	 */
	public static ICachePolicy create(final MobileWeblabCachePolicyType type, final Interval refreshInterval)
	{
		// The refresh interval is used only by ON_FIRST; DISABLED and AUTO ignore it.
		ICachePolicy cachePolicy = null;
		// A null type throws NullPointerException from the enum switch.
		switch (type)
		{
		case DISABLED:
			cachePolicy = new DisabledPolicy();
			break;
		case ON_FIRST:
			OnFirstPolicy onFirstPolicy = new OnFirstPolicy();
			// ON_FIRST has no default interval, so a null interval is rejected.
			if (refreshInterval == null)
			{
				throw new IllegalArgumentException("ttl can't be null.");
			}
			onFirstPolicy.ttl = refreshInterval;
			cachePolicy = onFirstPolicy;
			break;
		case AUTO:
			cachePolicy = new AutoPolicy();
			break;
		default:
			// This is reached only by enum values that have no case above.
			throw new UnsupportedOperationException(type + " is not supported");
		}
		return cachePolicy;
	}
}
