// Stand-in for the Ion library's struct value.
package com.amazon.ion;

/**
 * This stub is empty, unlike ion-java's IonStruct, which holds named fields.
 */
public final class IonStruct {
}
