// Stand-in for React Native's JSCExecutorFactory under the invented name the host uses.
package app.runtime;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

public final class JscRuntimeFactory implements JavaScriptExecutorFactory {
    /**
     * Both names are ignored; React Native's factory keeps them for the executors it creates.
     */
    public JscRuntimeFactory(String appName, String deviceName) {
    }

    @Override
    public String toString() {
        return "JSIExecutor+JSCRuntime";
    }
}
