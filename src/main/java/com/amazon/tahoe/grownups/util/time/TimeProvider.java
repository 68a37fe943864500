/*
 * An empty final class with no fields or methods.
 */
package com.amazon.tahoe.grownups.util.time;

public final class TimeProvider {
}
