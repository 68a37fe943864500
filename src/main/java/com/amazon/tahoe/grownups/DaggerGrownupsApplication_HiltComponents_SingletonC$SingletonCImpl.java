/*
 * Holds every application-wide binding and builds objects on request. Each binding is an
 * InstanceProvider field whose core is a SwitchingProvider carrying an id. Its get() switches on
 * that id to construct the object and reads other bindings through the component reference, so
 * dependencies are resolved only when asked for. Most providers are wrapped by
 * SingletonProviders.of or ScopedProviders.of. Helper methods such as createAmazonAccountManager
 * build a new object on every call. The inject methods fill initializer fields, and the builder
 * methods start service and retained components that share this instance.
 */
package com.amazon.tahoe.grownups;

import androidx.core.app.NotificationManagerCompat;

import dagger.hilt.android.internal.Contexts;

import common.AppProvider;
import dagger.internal.Preconditions;

import builders.RetainedScopeBuilder;
import builders.ServiceScopeBuilder;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import providers.InstanceProvider;
import providers.ScopedProviders;
import providers.SingletonProviders;

import app.holder.TypedHolder;


import androidx.datastore.core.DataStore;

import kotlin.coroutines.CoroutineContext;

import workfactory.MappedWorkerFactory;

import android.app.Application;
import android.content.Context;

import com.amazon.identity.auth.device.api.CustomerAttributeStore;
import com.amazon.identity.auth.device.api.DeviceDataStore;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MultipleAccountManager;
import com.amazon.identity.auth.device.api.TokenManagement;
import com.amazon.tahoe.grownups.arcus.ArcusManager;
import com.amazon.tahoe.grownups.arcus.ArcusModule;
import com.amazon.tahoe.grownups.arcus.RemoteConfigurationManagerFactory;
import com.amazon.tahoe.grownups.auth.AmazonAccountManager;
import com.amazon.tahoe.grownups.auth.AmazonAccountManagerModule;
import com.amazon.tahoe.grownups.auth.AmazonAccountParser;
import com.amazon.tahoe.grownups.coroutines.CoroutinesModule$provideCoroutineScope$$inlined$CoroutineExceptionHandler$1;
import com.amazon.tahoe.grownups.crashes.CrashCollector;
import com.amazon.tahoe.grownups.crashes.CrashManagerModule;
import com.amazon.tahoe.grownups.deviceinfo.DeviceInfoModule;
import com.amazon.tahoe.grownups.deviceinfo.DeviceInfoProvider;
import com.amazon.tahoe.grownups.initializer.ActivityLifecycleHandlerInitializer;
import com.amazon.tahoe.grownups.initializer.CrashDetectionHelperInitializer;
import com.amazon.tahoe.grownups.initializer.WorkManagerInitializer;
import com.amazon.tahoe.grownups.kinesis.AWSRegionProvider;
import com.amazon.tahoe.grownups.kinesis.DeferredBusinessEventRecorder;
import com.amazon.tahoe.grownups.kinesis.KinesisRecorderProvider;
import com.amazon.tahoe.grownups.kinesis.cognito.CognitoCredentialsManager;
import com.amazon.tahoe.grownups.kinesis.cognito.GrownupsAtzTokenManager;
import com.amazon.tahoe.grownups.licenses.LicensesModule;
import com.amazon.tahoe.grownups.metrics.BusinessEventRecorder;
import com.amazon.tahoe.grownups.metrics.BusinessMetricsRecorderModule;
import com.amazon.tahoe.grownups.metrics.GlobalAttributesProvider;
import com.amazon.tahoe.grownups.metrics.MAPOAuthProvider;
import com.amazon.tahoe.grownups.metrics.MinervaClientFactory;
import com.amazon.tahoe.grownups.metrics.MinervaMetricsRecorder;
import com.amazon.tahoe.grownups.metrics.OperationalMetricsRecorderModule;
import com.amazon.tahoe.grownups.navigation.NavigationManagerModule;
import com.amazon.tahoe.grownups.network.AjaxClient;
import com.amazon.tahoe.grownups.network.AjaxClientModule;
import com.amazon.tahoe.grownups.network.HttpEngineFactory;
import com.amazon.tahoe.grownups.preferences.PreferencesModule_ProvidePreferencesDataStoreFactory;
import com.amazon.tahoe.grownups.push.PushNotificationManager;
import com.amazon.tahoe.grownups.push.PushNotificationManagerModule;
import com.amazon.tahoe.grownups.util.log.LogManagerModule;
import com.amazon.tahoe.grownups.util.pfm.PfmManagerModule;
import com.amazon.tahoe.grownups.util.resource.ResourceManagerModule;
import com.amazon.tahoe.grownups.util.review.InAppReviewModule;
import com.amazon.tahoe.grownups.util.time.TimeProvider;
import com.amazon.tahoe.grownups.weblab.WeblabClientFactory;
import com.amazon.tahoe.grownups.weblab.WeblabManager;
import com.amazon.tahoe.grownups.weblab.WeblabManagerModule;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl
        extends GrownupsApplication_HiltComponents$SingletonC {

    /**
     * Self reference handed to the builders and to each nested SwitchingProvider, which reach
     * every field through it.
     */
    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl =
            this;

    /**
     * Holds the application Context in its value field. Every binding that needs a Context casts
     * that value and checks it for null before use.
     */
    public final TypedHolder applicationContextModule;

    /**
     * Ids 2 to 6 cover this field and the next four; each of those five bindings is built only
     * from the application context.
     */
    public final InstanceProvider mapAccountManagerProvider;

    public final InstanceProvider deviceDataStoreProvider;

    public final InstanceProvider multipleAccountManagerProvider;

    public final InstanceProvider customerAttributeStoreProvider;

    public final InstanceProvider tokenManagementProvider;

    /**
     * Id 7: the preferences DataStore, read by every account manager and by the push preference
     * manager in ServiceCImpl.
     */
    public final InstanceProvider preferencesDataStoreProvider;

    /**
     * Id 8 returns Dispatchers.IO. It is used by the account manager, ArcusManager, the Weblab
     * client factory and both worker creators.
     */
    public final InstanceProvider ioDispatcherProvider;

    /**
     * Id 10 returns Dispatchers.Default, which is the base dispatcher of the application scope
     * built by id 9.
     */
    public final InstanceProvider defaultDispatcherProvider;

    /**
     * Id 9: the application coroutine scope handed to activities, services, the crash collector
     * and every metrics recorder.
     */
    public final InstanceProvider applicationCoroutineScopeProvider;

    public final InstanceProvider amazonAccountParserProvider;

    /**
     * This field and the other module factory fields use ids 1, 12, 13, 14, 17, 23, 24, 27, 28,
     * 29, 30, 34, 35, 36 and 38. Case 0 passes those fifteen factories to GrownupsPackage.
     */
    public final InstanceProvider amazonAccountManagerModuleFactoryProvider;

    public final InstanceProvider navigationManagerModuleFactoryProvider;

    public final InstanceProvider logManagerModuleFactoryProvider;

    /**
     * Id 16: the remote configuration factory that ArcusManager of id 15 is built from.
     */
    public final InstanceProvider remoteConfigurationManagerFactoryProvider;

    public final InstanceProvider arcusManagerProvider;

    public final InstanceProvider arcusModuleFactoryProvider;

    /**
     * Id 18: the FirebaseMessaging instance read by pushNotificationManager().
     */
    public final InstanceProvider firebaseMessagingProvider;

    /**
     * Id 19: each run of that case wraps a new account manager.
     */
    public final InstanceProvider mapOAuthProviderProvider;

    public final InstanceProvider minervaClientFactoryProvider;

    public final InstanceProvider timeProviderProvider;

    /**
     * Id 22 yields a NotificationManagerCompat for the application context.
     */
    public final InstanceProvider pushRegistrationClientProvider;

    public final InstanceProvider pushNotificationManagerModuleFactoryProvider;

    public final InstanceProvider operationalMetricsRecorderModuleFactoryProvider;

    /**
     * Id 26: the client factory that WeblabManager of id 25 depends on.
     */
    public final InstanceProvider weblabClientFactoryProvider;

    public final InstanceProvider weblabManagerProvider;

    public final InstanceProvider weblabManagerModuleFactoryProvider;

    public final InstanceProvider licensesModuleFactoryProvider;

    public final InstanceProvider inAppReviewModuleFactoryProvider;

    public final InstanceProvider crashManagerModuleFactoryProvider;

    /**
     * Id 32: shared by AjaxClient and by the global attributes of every business event recorder.
     */
    public final InstanceProvider deviceInfoProviderProvider;

    public final InstanceProvider httpEngineFactoryProvider;

    public final InstanceProvider ajaxClientProvider;

    public final InstanceProvider ajaxClientModuleFactoryProvider;

    public final InstanceProvider deviceInfoModuleFactoryProvider;

    public final InstanceProvider pfmManagerModuleFactoryProvider;

    /**
     * Id 37: the only dependency of the activity lifecycle handler of id 39.
     */
    public final InstanceProvider deferredBusinessEventRecorderProvider;

    public final InstanceProvider businessMetricsRecorderModuleFactoryProvider;

    public final InstanceProvider resourceManagerModuleFactoryProvider;

    /**
     * Id 0, with no wrapper, so every get() runs case 0 again and builds a new
     * GrownupsReactNativeHost around a new GrownupsPackage.
     */
    public final InstanceProvider reactNativeHostProvider;

    public final InstanceProvider activityLifecycleHandlerProvider;

    public final InstanceProvider crashCollectorProvider;

    /**
     * Id 42: the credentials manager used by every business event recorder and by the recorder
     * provider of id 43.
     */
    public final InstanceProvider cognitoCredentialsManagerProvider;

    public final InstanceProvider kinesisRecorderProviderProvider;

    /**
     * Ids 41 and 44 are the worker creators that injectWorkManager puts into its map.
     */
    public final InstanceProvider saveRecordWorkerFactoryProvider;

    public final InstanceProvider submitRecordsWorkerFactoryProvider;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl(
            final TypedHolder applicationContextModuleParam) {
        // Each SwitchingProvider stores only this component and its id, and a binding looks up its
        // dependencies through singletonCImpl inside get(), not here. The id given must match the
        // case that builds the field's type, for example id 15 for arcusManagerProvider; otherwise
        // get() returns a different object and the casts at the call sites fail.
        this.applicationContextModule = applicationContextModuleParam;
        this.mapAccountManagerProvider = SingletonProviders.of(new SwitchingProvider<>(this, 2));
        this.deviceDataStoreProvider = SingletonProviders.of(new SwitchingProvider<>(this, 3));
        this.multipleAccountManagerProvider = SingletonProviders.of(new SwitchingProvider<>(this, 4));
        this.customerAttributeStoreProvider = SingletonProviders.of(new SwitchingProvider<>(this, 5));
        this.tokenManagementProvider = SingletonProviders.of(new SwitchingProvider<>(this, 6));
        this.preferencesDataStoreProvider = SingletonProviders.of(new SwitchingProvider<>(this, 7));
        // The dispatchers and most factories go through ScopedProviders.of, while the account
        // objects, the DataStore and the application scope go through SingletonProviders.of. The
        // wrapper, not SwitchingProvider, decides whether a result is reused.
        this.ioDispatcherProvider = ScopedProviders.of(new SwitchingProvider<>(this, 8));
        this.defaultDispatcherProvider = ScopedProviders.of(new SwitchingProvider<>(this, 10));
        this.applicationCoroutineScopeProvider = SingletonProviders.of(new SwitchingProvider<>(this, 9));
        this.amazonAccountParserProvider = ScopedProviders.of(new SwitchingProvider<>(this, 11));
        this.amazonAccountManagerModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 1));
        this.navigationManagerModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 12));
        this.logManagerModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 13));
        this.remoteConfigurationManagerFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 16));
        this.arcusManagerProvider = SingletonProviders.of(new SwitchingProvider<>(this, 15));
        this.arcusModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 14));
        this.firebaseMessagingProvider = SingletonProviders.of(new SwitchingProvider<>(this, 18));
        this.mapOAuthProviderProvider = SingletonProviders.of(new SwitchingProvider<>(this, 19));
        this.minervaClientFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 20));
        this.timeProviderProvider = SingletonProviders.of(new SwitchingProvider<>(this, 21));
        this.pushRegistrationClientProvider = SingletonProviders.of(new SwitchingProvider<>(this, 22));
        this.pushNotificationManagerModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 17));
        this.operationalMetricsRecorderModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 23));
        this.weblabClientFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 26));
        this.weblabManagerProvider = SingletonProviders.of(new SwitchingProvider<>(this, 25));
        this.weblabManagerModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 24));
        this.licensesModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 27));
        this.inAppReviewModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 28));
        this.crashManagerModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 29));
        this.deviceInfoProviderProvider = ScopedProviders.of(new SwitchingProvider<>(this, 32));
        this.httpEngineFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 33));
        this.ajaxClientProvider = ScopedProviders.of(new SwitchingProvider<>(this, 31));
        this.ajaxClientModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 30));
        this.deviceInfoModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 34));
        this.pfmManagerModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 35));
        this.deferredBusinessEventRecorderProvider = ScopedProviders.of(new SwitchingProvider<>(this, 37));
        this.businessMetricsRecorderModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 36));
        this.resourceManagerModuleFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 38));
        // This is the only provider here that neither SingletonProviders.of nor ScopedProviders.of
        // wraps.
        this.reactNativeHostProvider = new SwitchingProvider<>(this, 0);
        this.activityLifecycleHandlerProvider = SingletonProviders.of(new SwitchingProvider<>(this, 39));
        this.crashCollectorProvider = SingletonProviders.of(new SwitchingProvider<>(this, 40));
        this.cognitoCredentialsManagerProvider = SingletonProviders.of(new SwitchingProvider<>(this, 42));
        this.kinesisRecorderProviderProvider = SingletonProviders.of(new SwitchingProvider<>(this, 43));
        this.saveRecordWorkerFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 41));
        this.submitRecordsWorkerFactoryProvider = ScopedProviders.of(new SwitchingProvider<>(this, 44));
    }

    /**
     * Builds a new BusinessEventRecorder on each call. It calls createAmazonAccountManager twice,
     * so one recorder brings two separate account managers: one inside GlobalAttributesProvider
     * and one inside the region provider. The credentials manager, the recorder provider and the
     * device info come from their shared providers. The method is static and takes the component
     * as a parameter, so ActivityCImpl and the worker creators pass in the instance they hold.
     */
    public static BusinessEventRecorder createBusinessEventRecorder(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        return new BusinessEventRecorder((CognitoCredentialsManager) singletonCImpl.cognitoCredentialsManagerProvider.get(),
                (KinesisRecorderProvider) singletonCImpl.kinesisRecorderProviderProvider.get(),
                new GlobalAttributesProvider(singletonCImpl.createAmazonAccountManager(),
                        (DeviceInfoProvider) singletonCImpl.deviceInfoProviderProvider.get()),
                new AWSRegionProvider(singletonCImpl.createAmazonAccountManager()));
    }

    /**
     * Builds a new PushNotificationManager on each call. Its inputs are the application context,
     * the FirebaseMessaging instance of id 18, a fresh metrics recorder and the
     * NotificationManagerCompat of id 22. The context check throws on a null value before any
     * provider is touched.
     */
    public static PushNotificationManager pushNotificationManager(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        Context context = (Context) singletonCImpl.applicationContextModule.value;
        Preconditions.checkNotNullFromProvides(context);
        FirebaseMessaging messaging = (FirebaseMessaging) singletonCImpl.firebaseMessagingProvider.get();
        MinervaMetricsRecorder recorder = singletonCImpl.createMinervaMetricsRecorder();
        NotificationManagerCompat pushRegistrationClient =
                (NotificationManagerCompat) singletonCImpl.pushRegistrationClientProvider.get();
        return new PushNotificationManager(context, messaging, recorder, pushRegistrationClient);
    }

    @Override
    public final void injectWorkManager(final WorkManagerInitializer initializer) {
        // Maps each worker's fully qualified class name to the provider of its creator. The value
        // is the provider itself, so no creator is made while this map is built.
        final Map<String, InstanceProvider> mapBuilder = new LinkedHashMap<>(3);
        mapBuilder.put("com.amazon.tahoe.grownups.kinesis.SaveRecordWorker", saveRecordWorkerFactoryProvider);
        mapBuilder.put("com.amazon.tahoe.grownups.kinesis.SubmitRecordsWorker", submitRecordsWorkerFactoryProvider);
        // Both entries are always present, so the unmodifiable wrapper is what this method always
        // uses.
        final Map<String, InstanceProvider> workerCreatorMap =
                mapBuilder.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder);
        // Every call replaces the initializer's factory with a new one over a fresh map.
        initializer.workerFactory = new MappedWorkerFactory(workerCreatorMap);
    }

    @Override
    public final ServiceScopeBuilder serviceComponentBuilder() {
        // Each call returns a new builder, and the service must still be supplied before build().
        return new DaggerGrownupsApplication_HiltComponents_SingletonC$ServiceCBuilder(singletonCImpl);
    }

    @Override
    public final void injectActivityLifecycleHandler(final ActivityLifecycleHandlerInitializer initializer) {
        // Unwraps the stored context to its Application. checkNotNullFromProvides throws if that
        // yields null, and it does so before the lifecycle handler is fetched.
        Application application = Contexts.getApplication((Context) applicationContextModule.value);
        Preconditions.checkNotNullFromProvides(application);
        initializer.application = application;
        initializer.activityLifecycleHandler = (ActivityLifecycleHandler) activityLifecycleHandlerProvider.get();
    }

    @Override
    public final RetainedScopeBuilder activityRetainedComponentBuilder() {
        // Returns a new builder each time, and a RetainedHolder must be set on it before build().
        return new DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public final void injectCrashDetectionHelper(final CrashDetectionHelperInitializer initializer) {
        // Gets an account manager of its own rather than one shared with other consumers.
        initializer.amazonAccountManager = createAmazonAccountManager();
        initializer.crashCollector = (CrashCollector) crashCollectorProvider.get();
    }

    /**
     * Builds a new account manager on every call from eight dependencies: the four account objects
     * of ids 2 to 5, the application context, token management (id 6), the preferences DataStore
     * (id 7) and the IO dispatcher (id 8). Reuse of those parts depends on their provider
     * wrappers, but the manager itself is never cached here; createBusinessEventRecorder, for
     * example, calls this method twice and gets two managers. The first four providers run before
     * the context check, so a null context fails after they have already been called.
     */
    public final AmazonAccountManager createAmazonAccountManager() {
        MAPAccountManager mapAccountManager = (MAPAccountManager) mapAccountManagerProvider.get();
        DeviceDataStore deviceDataStore = (DeviceDataStore) deviceDataStoreProvider.get();
        MultipleAccountManager multipleAccountManager = (MultipleAccountManager) multipleAccountManagerProvider.get();
        CustomerAttributeStore customerAttributeStore = (CustomerAttributeStore) customerAttributeStoreProvider.get();
        Context context = (Context) applicationContextModule.value;
        Preconditions.checkNotNullFromProvides(context);
        TokenManagement tokenManagement = (TokenManagement) tokenManagementProvider.get();
        DataStore preferencesDataStore = (DataStore) preferencesDataStoreProvider.get();
        CoroutineDispatcher ioDispatcher = (CoroutineDispatcher) ioDispatcherProvider.get();
        return new AmazonAccountManager(mapAccountManager, deviceDataStore, multipleAccountManager,
                customerAttributeStore, context, tokenManagement, preferencesDataStore, ioDispatcher);
    }

    /**
     * Builds a new recorder on each call, including a new account manager. The other inputs are
     * the OAuth provider (id 19), the client factory (id 20), the time provider (id 21) and the
     * application scope (id 9).
     */
    public final MinervaMetricsRecorder createMinervaMetricsRecorder() {
        return new MinervaMetricsRecorder(createAmazonAccountManager(), (MAPOAuthProvider) mapOAuthProviderProvider.get(),
                (MinervaClientFactory) minervaClientFactoryProvider.get(), (TimeProvider) timeProviderProvider.get(),
                (CoroutineScope) applicationCoroutineScopeProvider.get());
    }

    /**
     * One class serves every binding of this component: the id picks the case in get(), and the
     * component reference lets each case reach the other bindings.
     */
    public static final class SwitchingProvider<T> implements InstanceProvider {

        public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

        /**
         * Fixed at construction and must be one of the cases 0 to 44, since any other value
         * reaches the default branch.
         */
        public final int id;

        public SwitchingProvider(final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
                final int id) {
            this.singletonCImpl = singletonCImpl;
            this.id = id;
        }

        // Creates the binding selected by id.
        @Override
        public final Object get() {
            // Each case builds its object from scratch, and the wrapper around this provider
            // decides whether that object is reused. An id outside 0 to 44, such as 45, falls to
            // the default branch and throws an AssertionError that carries the id.
            switch (id) {
                case 0: // com/amazon/tahoe/grownups/GrownupsReactNativeHost
                {
                    // Resolves the Application first, so a null one throws before any factory is
                    // requested. It then fetches the fifteen module factories one by one through
                    // their providers and passes them to GrownupsPackage in the same order.
                    Application application =
                            Contexts.getApplication((Context) singletonCImpl.applicationContextModule.value);
                    Preconditions.checkNotNullFromProvides(application);
                    AmazonAccountManagerModule.Factory amazonAccountManagerFactory =
                            (AmazonAccountManagerModule.Factory) singletonCImpl.amazonAccountManagerModuleFactoryProvider.get();
                    NavigationManagerModule.Factory navigationManagerFactory =
                            (NavigationManagerModule.Factory) singletonCImpl.navigationManagerModuleFactoryProvider.get();
                    LogManagerModule.Factory logManagerFactory =
                            (LogManagerModule.Factory) singletonCImpl.logManagerModuleFactoryProvider.get();
                    ArcusModule.Factory arcusFactory =
                            (ArcusModule.Factory) singletonCImpl.arcusModuleFactoryProvider.get();
                    PushNotificationManagerModule.Factory pushNotificationManagerFactory =
                            (PushNotificationManagerModule.Factory) singletonCImpl.pushNotificationManagerModuleFactoryProvider.get();
                    OperationalMetricsRecorderModule.Factory operationalMetricsRecorderFactory =
                            (OperationalMetricsRecorderModule.Factory) singletonCImpl.operationalMetricsRecorderModuleFactoryProvider.get();
                    WeblabManagerModule.Factory weblabManagerFactory =
                            (WeblabManagerModule.Factory) singletonCImpl.weblabManagerModuleFactoryProvider.get();
                    LicensesModule.Factory licensesFactory =
                            (LicensesModule.Factory) singletonCImpl.licensesModuleFactoryProvider.get();
                    InAppReviewModule.Factory inAppReviewFactory =
                            (InAppReviewModule.Factory) singletonCImpl.inAppReviewModuleFactoryProvider.get();
                    CrashManagerModule.Factory crashManagerFactory =
                            (CrashManagerModule.Factory) singletonCImpl.crashManagerModuleFactoryProvider.get();
                    AjaxClientModule.Factory ajaxClientFactory =
                            (AjaxClientModule.Factory) singletonCImpl.ajaxClientModuleFactoryProvider.get();
                    DeviceInfoModule.Factory deviceInfoFactory =
                            (DeviceInfoModule.Factory) singletonCImpl.deviceInfoModuleFactoryProvider.get();
                    PfmManagerModule.Factory pfmManagerFactory =
                            (PfmManagerModule.Factory) singletonCImpl.pfmManagerModuleFactoryProvider.get();
                    BusinessMetricsRecorderModule.Factory businessMetricsRecorderFactory =
                            (BusinessMetricsRecorderModule.Factory) singletonCImpl.businessMetricsRecorderModuleFactoryProvider.get();
                    ResourceManagerModule.Factory resourceManagerFactory =
                            (ResourceManagerModule.Factory) singletonCImpl.resourceManagerModuleFactoryProvider.get();
                    GrownupsPackage grownupsPackage = new GrownupsPackage(amazonAccountManagerFactory,
                            navigationManagerFactory, logManagerFactory, arcusFactory, pushNotificationManagerFactory,
                            operationalMetricsRecorderFactory, weblabManagerFactory, licensesFactory, inAppReviewFactory,
                            crashManagerFactory, ajaxClientFactory, deviceInfoFactory, pfmManagerFactory,
                            businessMetricsRecorderFactory, resourceManagerFactory);
                    return new GrownupsReactNativeHost(application, grownupsPackage);
                }

                case 1: // com/amazon/tahoe/grownups/auth/AmazonAccountManagerModule$Factory
                // Case 1 and the other module factory cases pass this provider into the new object
                // so that it can later reach singletonCImpl.
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1(this);

                case 2: // com/amazon/identity/auth/device/api/MAPAccountManager
                {
                    // Cases 2 to 7 all start from the application context and throw if it is null.
                    // Cases 2, 4 and 6 call constructors, cases 3 and 5 use getInstance, and case
                    // 7 calls the preferences factory method.
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    return new MAPAccountManager(context);
                }

                case 3: // com/amazon/identity/auth/device/api/DeviceDataStore
                {
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    return DeviceDataStore.getInstance(context);
                }

                case 4: // com/amazon/identity/auth/device/api/MultipleAccountManager
                {
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    return new MultipleAccountManager(context);
                }

                case 5: // com/amazon/identity/auth/device/api/CustomerAttributeStore
                {
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    return CustomerAttributeStore.getInstance(context);
                }

                case 6: // com/amazon/identity/auth/device/api/TokenManagement
                {
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    return new TokenManagement(context);
                }

                case 7: // prefs/PreferencesDataStore
                {
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    return PreferencesModule_ProvidePreferencesDataStoreFactory.providePreferencesDataStore(context);
                }

                case 8: // dispatchers/IoDispatcher
                {
                    // Dispatchers.getIO() is how Java reads Kotlin's Dispatchers.IO property.
                    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioDispatcher);
                    return ioDispatcher;
                }

                case 9: // tasks/TaskScope
                {
                    // Adds to the default dispatcher of id 10 a SupervisorJob with no parent, so a
                    // failed child coroutine does not cancel its siblings. It also adds a
                    // coroutine name and the exception handler registered under
                    // CoroutineExceptionHandler.Key. Unlike the dispatcher cases, this case
                    // returns its scope without a null check.
                    CoroutineDispatcher defaultDispatcher = (CoroutineDispatcher) singletonCImpl.defaultDispatcherProvider.get();
                    CoroutineContext scopeContext = defaultDispatcher.plus(SupervisorKt.SupervisorJob(null))
                            .plus(new CoroutineName("ApplicationCoroutineScope"));
                    CoroutineExceptionHandler.Key errorHandlerKey = CoroutineExceptionHandler.Key;
                    return CoroutineScopeKt.CoroutineScope(scopeContext.plus(
                            new CoroutinesModule$provideCoroutineScope$$inlined$CoroutineExceptionHandler$1(errorHandlerKey)));
                }

                case 10: // dispatchers/DefaultDispatcher
                {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    Preconditions.checkNotNullFromProvides(defaultDispatcher);
                    return defaultDispatcher;
                }

                case 11: // com/amazon/tahoe/grownups/auth/AmazonAccountParser
                return new AmazonAccountParser();

                case 12: // com/amazon/tahoe/grownups/navigation/NavigationManagerModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$2(this);

                case 13: // com/amazon/tahoe/grownups/util/log/LogManagerModule$Factory
                // Case 13 builds its factory with no arguments, and case 28 does the same.
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3();

                case 14: // com/amazon/tahoe/grownups/arcus/ArcusModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$4(this);

                case 15: // com/amazon/tahoe/grownups/arcus/ArcusManager
                // Needs the remote configuration factory of case 16, fetched through its provider,
                // and the IO dispatcher of case 8.
                return new ArcusManager((RemoteConfigurationManagerFactory) singletonCImpl.remoteConfigurationManagerFactoryProvider.get(),
                        (CoroutineDispatcher) singletonCImpl.ioDispatcherProvider.get());

                case 16: // com/amazon/tahoe/grownups/arcus/RemoteConfigurationManagerFactory
                {
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    return new RemoteConfigurationManagerFactory(context);
                }

                case 17: // com/amazon/tahoe/grownups/push/PushNotificationManagerModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$5(this);

                case 18: // com/google/firebase/messaging/FirebaseMessaging
                {
                    FirebaseMessaging instance;
                    // Holds the FirebaseMessaging class lock while getting the instance for
                    // AppProvider's default app, so overlapping calls through this case run one at
                    // a time.
                    synchronized (FirebaseMessaging.class) {
                        instance = FirebaseMessaging.getInstance(AppProvider.getDefault());
                    }
                    return instance;
                }

                case 19: // com/amazon/tahoe/grownups/metrics/MAPOAuthProvider
                // Each run of this case builds its own account manager for the OAuth provider.
                return new MAPOAuthProvider(singletonCImpl.createAmazonAccountManager());

                case 20: // com/amazon/tahoe/grownups/metrics/MinervaClientFactory
                {
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    return new MinervaClientFactory(context);
                }

                case 21: // com/amazon/tahoe/grownups/util/time/TimeProvider
                return new TimeProvider();

                case 22: // pushclient/PushRegistrationClient
                {
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    return NotificationManagerCompat.from(context);
                }

                case 23: // com/amazon/tahoe/grownups/metrics/OperationalMetricsRecorderModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$6(this);

                case 24: // com/amazon/tahoe/grownups/weblab/WeblabManagerModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$7(this);

                case 25: // com/amazon/tahoe/grownups/weblab/WeblabManager
                // Depends only on the client factory of case 26, which in turn takes the context
                // and the IO dispatcher.
                return new WeblabManager((WeblabClientFactory) singletonCImpl.weblabClientFactoryProvider.get());

                case 26: // com/amazon/tahoe/grownups/weblab/WeblabClientFactory
                {
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    return new WeblabClientFactory(context, (CoroutineDispatcher) singletonCImpl.ioDispatcherProvider.get());
                }

                case 27: // com/amazon/tahoe/grownups/licenses/LicensesModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$8(this);

                case 28: // com/amazon/tahoe/grownups/util/review/InAppReviewModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$9();

                case 29: // com/amazon/tahoe/grownups/crashes/CrashManagerModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$10(this);

                case 30: // com/amazon/tahoe/grownups/network/AjaxClientModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$11(this);

                case 31: // com/amazon/tahoe/grownups/network/AjaxClient
                // Combines the device info provider of case 32, a fresh account manager and the
                // HTTP engine factory of case 33.
                return new AjaxClient((DeviceInfoProvider) singletonCImpl.deviceInfoProviderProvider.get(),
                        singletonCImpl.createAmazonAccountManager(),
                        (HttpEngineFactory) singletonCImpl.httpEngineFactoryProvider.get());

                case 32: // com/amazon/tahoe/grownups/deviceinfo/DeviceInfoProvider
                return new DeviceInfoProvider();

                case 33: // com/amazon/tahoe/grownups/network/HttpEngineFactory
                return new HttpEngineFactory();

                case 34: // com/amazon/tahoe/grownups/deviceinfo/DeviceInfoModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$12(this);

                case 35: // com/amazon/tahoe/grownups/util/pfm/PfmManagerModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$13(this);

                case 36: // com/amazon/tahoe/grownups/metrics/BusinessMetricsRecorderModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$14(this);

                case 37: // com/amazon/tahoe/grownups/kinesis/DeferredBusinessEventRecorder
                {
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    return new DeferredBusinessEventRecorder(context);
                }

                case 38: // com/amazon/tahoe/grownups/util/resource/ResourceManagerModule$Factory
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$15(this);

                case 39: // com/amazon/tahoe/grownups/ActivityLifecycleHandler
                // Takes the deferred recorder of case 37 through its provider and needs no
                // context.
                return new ActivityLifecycleHandler(
                        (DeferredBusinessEventRecorder) singletonCImpl.deferredBusinessEventRecorderProvider.get());

                case 40: // com/amazon/tahoe/grownups/crashes/CrashCollector
                // Gets its own account manager and the application scope of case 9.
                return new CrashCollector(singletonCImpl.createAmazonAccountManager(),
                        (CoroutineScope) singletonCImpl.applicationCoroutineScopeProvider.get());

                case 41: // workfactory/WorkerCreator
                // Case 41 gives the SaveRecordWorker creator and case 44 the SubmitRecordsWorker
                // creator, although both are listed under the same binding type.
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$16(this);

                case 42: // com/amazon/tahoe/grownups/kinesis/cognito/CognitoCredentialsManager
                {
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    // The token manager is built inline from a fresh account manager and the
                    // TokenManagement of case 6, then handed to the credentials manager along with
                    // the context.
                    GrownupsAtzTokenManager tokenManager = new GrownupsAtzTokenManager(
                            singletonCImpl.createAmazonAccountManager(),
                            (TokenManagement) singletonCImpl.tokenManagementProvider.get());
                    return new CognitoCredentialsManager(context, tokenManager);
                }

                case 43: // com/amazon/tahoe/grownups/kinesis/KinesisRecorderProvider
                {
                    Context context = (Context) singletonCImpl.applicationContextModule.value;
                    Preconditions.checkNotNullFromProvides(context);
                    // Uses the credentials manager of case 42 and calls createAmazonAccountManager
                    // twice, once directly and once for the region provider, so each run makes two
                    // account managers.
                    return new KinesisRecorderProvider(context,
                            (CognitoCredentialsManager) singletonCImpl.cognitoCredentialsManagerProvider.get(),
                            singletonCImpl.createAmazonAccountManager(),
                            new AWSRegionProvider(singletonCImpl.createAmazonAccountManager()));
                }

                case 44: // workfactory/WorkerCreator
                return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$17(this);

                default: throw new AssertionError(id);
            }
        }

    }

}
