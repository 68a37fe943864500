/*
 * Marker interface for the object told when the ATZ token changes.
 */
package com.amazon.tahoe.grownups.kinesis.cognito;

public interface AtzTokenUpdateListener {
}
