/*
 * Builds a weblab client that first checks each requested weblab name: a name must be at most 100
 * characters and match namePattern. In a debuggable app an invalid name throws. Otherwise the name
 * is recorded and left out of the attributes given to a new WeblabClientBase. The constructor then
 * wires that base client's metrics, session, executor, lock, cache policy, repository and service
 * proxy, loads or resets stored assignments, and may start an update. getWeblab answers recorded
 * invalid names with a weblab whose future fails at once, and every other call is forwarded to the
 * base client.
 */
package com.amazon.weblab.mobile;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.amazon.weblab.mobile.cache.CachePolicyFactory;
import com.amazon.weblab.mobile.cache.ICachePolicy;
import com.amazon.weblab.mobile.metrics.ApplicationContextHolder;
import com.amazon.weblab.mobile.metrics.Metrics;
import com.amazon.weblab.mobile.metrics.MobileWeblabMetricClient;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.repository.RepositoryFactory;
import com.amazon.weblab.mobile.repository.RepositoryType;
import com.amazon.weblab.mobile.service.BasePathProvider;
import com.amazon.weblab.mobile.service.ServiceProxyFactory;
import com.amazon.weblab.mobile.settings.ICacheConfiguration;
import com.amazon.weblab.mobile.settings.MobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.MobileWeblabRuntimeConfiguration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

/**
 * Wrapper of {@link WeblabClientBase} that validates weblab names.
 * If the weblab name is not valid, this client adaptor provides an
 * immediate failed future that returns the following exception
 * {@link com.amazon.weblab.mobile.model.MobileWeblabException} Exception Detail: invalid weblab name
 */
final class WeblabClientWithNameValidation implements IMobileWeblabClient
{
	/**
	 * One or more runs of uppercase letters or digits, each followed by an underscore, then
	 * trailing digits: "ABC_DEF_12" matches, while "abc_1" (lowercase) and "ABC" (no underscore
	 * and digit suffix) do not.
	 */
	public static final Pattern namePattern = Pattern.compile("^([A-Z0-9]+_)+[0-9]+$");

	/**
	 * Keeps the caller's original attributes, invalid treatments included; getWeblab reads the
	 * requested treatment of an invalid name from here.
	 */
	public final MobileWeblabClientAttributes clientAttributes;
	/**
	 * Decides whether an invalid name aborts construction or is only recorded.
	 */
	public final boolean debuggable;

	/**
	 * Keys are rejected weblab names; the constructor stores an empty string as each value, which
	 * getWeblab takes as a signal to look the treatment up in clientAttributes.
	 */
	public final ConcurrentHashMap invalidWeblabNames = new ConcurrentHashMap();
	public final IMobileWeblabClient delegate;

	/**
	 * @param args client attributes, including the requested treatments
	 */
	public WeblabClientWithNameValidation(MobileWeblabClientAttributes args,
			MobileWeblabRuntimeConfiguration runtimeConfiguration, String sessionId, String marketplaceId,
			String directedId, Context nativeContext)
	{
		// Fail fast if we get a null context
		if (nativeContext == null)
		{
			throw new IllegalArgumentException("Context is null");
		}
		clientAttributes = args;
		debuggable = (nativeContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

		// Invalid names throw in debuggable builds; otherwise they are remembered and left out of the client
		HashMap<String, String> validWeblabs = new HashMap<String, String>();
		// Walks the caller's requested treatments through a read-only view, so this loop cannot
		// change them.
		for (Map.Entry<String, String> entry : Collections.unmodifiableMap(args.getTreatments()).entrySet())
		{
			String weblabName = entry.getKey();
			// The length test runs first, so a 101-character name is rejected even if it fits the
			// pattern, and the matcher is never run on it.
			boolean isValid = (weblabName.length() <= 100)
					&& (namePattern.matcher(weblabName).matches());
			if (!isValid && debuggable) {
				throw new IllegalArgumentException(weblabName + " is not valid");
			}

			if (!isValid) {
				// putIfAbsent keeps the first recorded value if the same name is seen again.
				invalidWeblabNames.putIfAbsent(weblabName, "");
			}
			if (isValid)
			{
				validWeblabs.put(entry.getKey(), entry.getValue());
			}
		}

		Map<String, String> customAttributes = Collections.unmodifiableMap(args.overrides);
		// A fresh attributes object with the same identity fields; only valid treatments are added
		// below, so the base client never sees rejected names. args now refers to the copy, while
		// clientAttributes still holds the original.
		args = new MobileWeblabClientAttributes(args.getIdentifier(),
				args.getAppName(),
				args.getAppVersion(),
				args.getOSName(),
				args.getOSVersion(),
				args.getDomain());
		// Overrides are carried over from the original attributes before the valid treatments are
		// set.
		args.overrides.putAll(customAttributes);
		for (Map.Entry<String, String> e: validWeblabs.entrySet()) {
			args.setTreatment(e.getKey(), e.getValue());
		}

		WeblabClientBase base = new WeblabClientBase();
		// The initialization metric is measured from here, so name filtering is not counted.
		long startTime = System.nanoTime();
		if (sessionId == null || sessionId.isEmpty())
		{
			// Checked before the executor or repository exist, so failing here starts no threads.
			throw new IllegalArgumentException("sessionId can't be null nor empty");
		}
		if (marketplaceId == null || marketplaceId.isEmpty())
		{
			throw new IllegalArgumentException("marketplaceId can't be null nor empty");
		}
		BasePathProvider basePathProvider = new BasePathProvider();
		String packageName = nativeContext.getPackageName();
		// The marketplace's region is passed to the metric client.
		String region = basePathProvider.lookupMarketplace(marketplaceId);
		base.metricClient = new MobileWeblabMetricClient(nativeContext, packageName, region);
		base.sessionInfo = new SessionInfo(sessionId, marketplaceId);
		base.customerInfo = new CustomerInfo(directedId);
		base.attributes = args;
		base.runtimeConfiguration = runtimeConfiguration;
		// A static field, so each construction overwrites the context seen process-wide.
		ApplicationContextHolder.applicationContext = nativeContext.getApplicationContext();
		// Bound to base and set as the cache policy's refresher below, so an expired assignment
		// makes the base client refresh.
		WeblabClientBase.CacheListener cacheListener = base.new CacheListener();
		// No core threads, up to maxThreadPoolSize threads, a 5000 ms idle timeout and an
		// unbounded queue.
		base.executor = new ExceptionLoggingThreadPoolExecutor(0, runtimeConfiguration.maxThreadPoolSize, 5000L,
				TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
		// A fair lock, so waiting readers and writers are served in arrival order.
		base.lock = new ReentrantReadWriteLock(true);
		base.assignments = new ConcurrentHashMap();
		ICachePolicy cachePolicy = CachePolicyFactory.create(runtimeConfiguration.cachePolicy,
				runtimeConfiguration.refreshInterval);
		cachePolicy.setRefresher(cacheListener);
		// Only cache configurations choose the repository type; everything else uses files
		RepositoryType repositoryType = base.runtimeConfiguration instanceof ICacheConfiguration
				? ((MobileWeblabRuntimeConfiguration) base.runtimeConfiguration).repositoryType
				: RepositoryType.FILE;
		// The repository is keyed by the directory and the client identifier and consults the
		// cache policy.
		base.repository = RepositoryFactory.createRepository(repositoryType, runtimeConfiguration.directory,
				args.getIdentifier(), cachePolicy);
		// The service proxy is stored as rateLimiter; its ServiceListener is bound to base.
		base.rateLimiter = ServiceProxyFactory.create(base.new ServiceListener(), args, runtimeConfiguration,
				base.metricClient);
		// Stored assignments are kept only when they load and their session matches the current
		// one; otherwise the repository starts over. A load failure is not rethrown.
		if (base.repository.isLoaded())
		{
			try
			{
				// Assignments are loaded before the stored session is compared with the current
				// one.
				base.loadWithFallback(0);
				SessionInfo storedSession = base.repository.getSessionInfo();
				if (!base.sessionInfo.equals(storedSession))
				{
					// When the stored session differs, updateOnCreate is passed instead of
					// cacheUpdateEnabled.
					base.reloadForRepositoryType(false, runtimeConfiguration.updateOnCreate, repositoryType);
				}
				else
				{
					base.reloadForRepositoryType(true, runtimeConfiguration.cacheUpdateEnabled, repositoryType);
				}
			}
			catch (MobileWeblabException exception)
			{
				base.reloadForRepositoryType(false, runtimeConfiguration.cacheUpdateEnabled, repositoryType);
			}
		}
		else
		{
			base.reloadForRepositoryType(false, runtimeConfiguration.cacheUpdateEnabled, repositoryType);
		}
		// Starts only after the repository has been reloaded above.
		if (runtimeConfiguration.updateOnCreate)
		{
			base.updateAsync();
		}
		// Records elapsed nanoseconds since startTime.
		base.metricClient.recordValue(Metrics.WMCInitializationTime, System.nanoTime() - startTime, false);
		delegate = base;
	}

	/**
	 * @see com.amazon.weblab.mobile.IMobileWeblabClient#getWeblab(java.lang.String)
	 */
	@Override
	public IMobileWeblab getWeblab(String weblabName)
	{
		// Only names rejected by the constructor take this path; valid and unknown names go to the
		// delegate.
		if (invalidWeblabNames.containsKey(weblabName))
		{
			return new IMobileWeblab()
			{
				// Built once per returned weblab, and fails immediately with an invalid-name
				// exception.
				private final Future future = new MobileWeblabFailedImmediateFuture(new MobileWeblabException("Weblab " + weblabName + " does not have a valid name"));
				@Override
				public IMobileWeblabTreatmentAndTriggerResult getTreatmentAndTriggerResult()
				{
					String treatment = (String) invalidWeblabNames.get(weblabName);
					// With the constructor's empty marker, the treatment becomes the one
					// originally requested, e.g. "C" for a rejected name requested as "C".
					if (treatment.equals(""))
					{
						treatment = (String) Collections.unmodifiableMap(clientAttributes.getTreatments()).get(weblabName);
					}
					return new MobileWeblabTreatmentAndTriggerResult(treatment, future);
				}
			};
		}
		// Names that were not rejected are served by the base client.
		return delegate.getWeblab(weblabName);
	}


	/**
	 * @see IMobileWeblabClient#getMarketplaceId()
	 */
	@Override
	public String getMarketplaceId() {
		return delegate.getMarketplaceId();
	}

	/**
	 * @see IMobileWeblabClient#setMarketplaceId(String)
	 */
	@Override
	public void setMarketplaceId(String marketplaceId) {
		// delegate to base implementation
		delegate.setMarketplaceId(marketplaceId);
	}

	/**
	 * @see IMobileWeblabClient#updateAsync()
	 */
	@Override
	public Future updateAsync() {
		return delegate.updateAsync();
	}

	/**
	 * @see IMobileWeblabClient#setDirectedId(String)
	 */
	@Override
	public void setDirectedId(String directedId) {
		// delegate to base implementation
		delegate.setDirectedId(directedId);
	}

	/**
	 * @see IMobileWeblabClient#getDirectedId()
	 */
	@Override
	public String getDirectedId() {
		// delegate to base implementation
		return delegate.getDirectedId();
	}

}
