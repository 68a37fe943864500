// Stand-in for React Native's JSEngineResolutionAlgorithm under the invented name the host uses
// (the code also names it h2.e_2): which JavaScript engine the instance manager loads.
package app.react;

public enum JsEngine {
    JSC,
    HERMES
}
