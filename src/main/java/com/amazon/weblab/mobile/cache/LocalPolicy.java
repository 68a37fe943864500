package com.amazon.weblab.mobile.cache;

import com.amazon.weblab.mobile.settings.Interval;

/**
 * Computes expiration date based on last refresh time.
 */
abstract class LocalPolicy extends CachePolicy {
	/**
	 * Time to live for the assignment.
	 */
	public Interval ttl;
}
