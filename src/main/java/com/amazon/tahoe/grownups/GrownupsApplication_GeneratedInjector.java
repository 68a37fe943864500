/*
 * Empty interface that declares no methods. The singleton component type below implements it.
 */
package com.amazon.tahoe.grownups;

public interface GrownupsApplication_GeneratedInjector {
}
