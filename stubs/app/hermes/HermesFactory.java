// Stand-in for React Native's HermesExecutorFactory under the invented name the host uses (the int
// picks the variant of the merged class).
package app.hermes;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

public final class HermesFactory implements JavaScriptExecutorFactory {
    /**
     * The kind argument is ignored, so every variant is the same factory.
     */
    public HermesFactory(int kind) {
    }

    @Override
    public String toString() {
        return "JSIExecutor+HermesRuntime";
    }
}
