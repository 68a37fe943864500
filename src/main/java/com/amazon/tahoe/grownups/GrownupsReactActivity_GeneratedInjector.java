package com.amazon.tahoe.grownups;

/**
 * Declares no members.
 */
public interface GrownupsReactActivity_GeneratedInjector {}
