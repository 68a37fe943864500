// Stand-in for React Native's ReactInstanceManagerBuilder under the invented name the host uses:
// the settings the host fills in before it builds the instance manager.
package app.react;

import android.app.Application;

import app.reactconfig.InstanceExtension;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DevSupportManagerFactory;

import java.util.ArrayList;

public class InstanceManagerBuilder {
    public final ArrayList<BridgePackage> packages = new ArrayList<>();
    public Application application;
    public String mainModulePath;
    public boolean useDeveloperSupport;
    public DevSupportManagerFactory devSupportManagerFactory;
    public boolean requireActivity;
    public InstanceExtension instanceExtension;
    public JavaScriptExecutorFactory javaScriptExecutorFactory;
    public LifecycleState initialLifecycleState;
    public JsEngine jsEngine;
    public String bundleAssetUrl;
    public JSBundleLoader bundleLoader;
    public int minNumShakes = 1;
    public int minTimeLeftInFrameMs = -1;
}
