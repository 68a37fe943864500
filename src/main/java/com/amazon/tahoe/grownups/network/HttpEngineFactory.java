package com.amazon.tahoe.grownups.network;

/**
 * This class has no fields or methods and holds no state.
 */
public final class HttpEngineFactory {}
