// Stand-in for React Native's ReactModuleInfo: what the host knows of a module before it builds it.
// A Kotlin class, as React Native's is, so Kotlin callers may name its arguments. The
// seven-argument form is the one the library packages' infos use; its last argument is unused.
package com.facebook.react.module.model

/**
 * The override, eager-init and C++ flags are dropped, unlike React Native's, which answers them
 * through accessors.
 */
class ReactModuleInfo(
    private val name: String,
    private val className: String,
    canOverrideExistingModule: Boolean,
    needsEagerInit: Boolean,
    isCxxModule: Boolean,
    private val isTurboModule: Boolean,
) {
    constructor(
        name: String,
        className: String,
        canOverrideExistingModule: Boolean,
        needsEagerInit: Boolean,
        isCxxModule: Boolean,
        isTurboModule: Boolean,
        unused: Int,
    ) : this(name, className, canOverrideExistingModule, needsEagerInit, isCxxModule, isTurboModule)

    fun name(): String = name

    fun className(): String = className

    fun isTurboModule(): Boolean = isTurboModule
}
