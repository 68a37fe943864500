package com.amazon.minerva.client.thirdparty.configuration;

import android.content.SharedPreferences;
import android.util.Log;

import com.amazonaws.mobileconnectors.remoteconfiguration.ConfigurationSyncCallback;
import com.amazonaws.mobileconnectors.remoteconfiguration.internal.ConfigurationImpl;

/**
 * Sync Customer Remote Configuration
 */
public class CustomRemoteMetricsConfigurationUpdater implements ConfigurationSyncCallback {
  private static final String LOG_TAG = "CustomRemoteMetricsConfigurationUpdater";
  /**
   * Both fields must be assigned before any callback fires, or these methods throw
   * NullPointerException.
   */
  public MetricsConfigurationHelper configurationHelper;
  public SharedPreferences sharedPreferences;

  /**
   * Called when the remote configuration sync was throttled.
   *
   * @param sleepTimeInMillis time to wait before the next attempt.
   */
  @Override
  public final void a(final long sleepTimeInMillis) {
    // Integer division truncates, so 90000 ms logs as 1 minute and anything under 60000 ms logs as
    // 0.
    Log.w(LOG_TAG, String.format("Customer's  Remote configuration sync was throttled, and can retry " +
                               "in %d minutes.", sleepTimeInMillis / 1000 / 60));
  }

  /**
   * The method that run when Remote Configuration sync successfully complete
   * and a configuration were updated from the remote service.
   *
   * @param configurationImpl updated configuration object.
   */
  @Override
  public final void b(final ConfigurationImpl configurationImpl) {
    configurationHelper.updateMetricsConfiguration(configurationImpl);
    Log.i(LOG_TAG, "Customer's Remote configuration is changed, and update local metric " +
                             "configurations.");
    // Written only after the helper update returns, so a throwing update leaves the previous sync
    // time in place; apply() persists asynchronously.
    sharedPreferences.edit()
            .putLong("lastCustomArcusSyncTimeMillis",
                     System.currentTimeMillis()).apply();
  }

  /**
   * The method that run when sync complete successfully but no configuration
   * has been changed.
   *
   * @param configurationImpl is the unchanged configuration object.
   */
  @Override
  public final void c(final ConfigurationImpl configurationImpl) {
    // Applied even when unchanged so the local metric configuration is brought back in line with
    // the remote one.
    configurationHelper.updateMetricsConfiguration(configurationImpl);
    Log.i(LOG_TAG, "Customer's  Remote configuration is unchanged, but still update local metric " +
                             "configurations to ensure the match.");
    sharedPreferences.edit()
            .putLong("lastCustomArcusSyncTimeMillis",
                     System.currentTimeMillis()).apply();
  }

  /**
   * The method that was invoked when a failure terminate the configuration refresh.
   *
   * @param exception The exception that caused the failure.
   */
  @Override
  public final void onFailure(final Exception exception) {
    // The sync time is not touched here, so it keeps marking the last successful sync.
    Log.e(LOG_TAG, "Customer's  Remote configuration sync failed, and wait for next cycle.", exception);
  }
}
