// Stand-in for React Native's ReactModuleInfo: what the host knows of a module before it builds it.
// A Kotlin class, as React Native's is, so Kotlin callers may name its arguments.
package com.facebook.react.module.model

class ReactModuleInfo(
    private val name: String,
    private val className: String,
    canOverrideExistingModule: Boolean,
    needsEagerInit: Boolean,
    isCxxModule: Boolean,
    isTurboModule: Boolean,
) {
    /** The form shrunk Java callers use, with Kotlin's mask of defaulted arguments (none here). */
    constructor(
        name: String,
        className: String,
        canOverrideExistingModule: Boolean,
        needsEagerInit: Boolean,
        isCxxModule: Boolean,
        isTurboModule: Boolean,
        mask: Int,
    ) : this(name, className, canOverrideExistingModule, needsEagerInit, isCxxModule, isTurboModule)

    fun name(): String = name

    fun className(): String = className
}
