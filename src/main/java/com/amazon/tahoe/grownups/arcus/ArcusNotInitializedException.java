package com.amazon.tahoe.grownups.arcus;

/**
 * Thrown when Arcus is used before it has been initialized.
 */
public final class ArcusNotInitializedException extends Exception {}
