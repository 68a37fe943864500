// Stand-in for React Native's ReactInstanceManager under the invented name the host uses (v and m()
// are its shrunk members). It runs no JavaScript: creating the React context makes a context on the
// application, whose modules the packages build, and the manager keeps that context, the packages
// and the activity at the front.
package app.react;

import android.app.Activity;
import android.content.Context;

import app.holder.DefaultExtension;
import app.runtime.Conditions;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DevSupportManagerFactory;

import java.lang.ref.WeakReference;
import java.util.List;

public class InstanceManager {
    private final Context applicationContext;
    private final List<BridgePackage> packages;
    private LifecycleState lifecycleState;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private ReactApplicationContext currentReactContext;

    /** Whether creating the first React context has begun (mHasStartedCreatingInitialContext). */
    public boolean v;

    /**
     * Only the application context, the packages and the starting lifecycle state are kept; the
     * executor factory, bundle loader, module path, dev support settings and extension are
     * ignored, whereas React Native uses them to load and run the bundle.
     */
    public InstanceManager(Context applicationContext, JavaScriptExecutorFactory javaScriptExecutorFactory,
            JSBundleLoader bundleLoader, String jsMainModulePath, List<BridgePackage> packages,
            DevSupportManagerFactory devSupportManagerFactory, boolean requireActivity,
            LifecycleState initialLifecycleState, int minNumShakes, int minTimeLeftInFrameMs,
            DefaultExtension extension) {
        this.applicationContext = applicationContext;
        this.packages = packages;
        this.lifecycleState = initialLifecycleState;
    }

    public List<BridgePackage> getPackages() {
        return packages;
    }

    public boolean hasStartedCreatingInitialContext() {
        return v;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void createReactContextInBackground() {
        UiThreadUtil.assertOnUiThread();
        if (!v) {
            v = true;
            m();
        }
    }

    public void recreateReactContextInBackground() {
        Conditions.requireTrue(v, "recreateReactContextInBackground should only be called after the initial createReactContextInBackground call.");
        m();
    }

    /** Makes a new React context in place of the current one (recreateReactContextInBackgroundInner). */
    public void m() {
        UiThreadUtil.assertOnUiThread();
        if (currentReactContext != null) {
            currentReactContext.destroy();
        }
        ReactApplicationContext reactContext = new ReactApplicationContext(applicationContext);
        reactContext.initializeWithInstance(new CatalystInstance(reactContext, packages));
        currentReactContext = reactContext;
        Activity activity = currentActivity.get();
        if (lifecycleState == LifecycleState.RESUMED && activity != null) {
            reactContext.onHostResume(activity);
        }
    }

    public void onHostResume(Activity activity) {
        UiThreadUtil.assertOnUiThread();
        currentActivity = new WeakReference<>(activity);
        lifecycleState = LifecycleState.RESUMED;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostDestroy(Activity activity) {
        UiThreadUtil.assertOnUiThread();
        if (activity != currentActivity.get()) {
            return;
        }
        currentActivity = new WeakReference<>(null);
        lifecycleState = LifecycleState.BEFORE_CREATE;
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy();
        }
    }
}
