/*
 * Abstract component type with no members of its own. It joins the activity and view-model
 * component-builder entry points with GeneratedComponent.
 */
package com.amazon.tahoe.grownups;

import hiltmanagers.ActivityComponentBuilderEntryPoint;
import hiltmanagers.ViewModelComponentBuilderEntryPoint;

import hiltinternal.GeneratedComponent;

public abstract class GrownupsApplication_HiltComponents$ActivityRetainedC implements ActivityComponentBuilderEntryPoint, ViewModelComponentBuilderEntryPoint, GeneratedComponent {
}
