/*
 * Defers reading each property of a treatment assignment until its getter is first called, then
 * asks the inflator for the value stored under this weblab's name and the property's key, and
 * keeps it in the inherited field. A per-property resolved flag records that the lookup has run,
 * so later calls return the kept field without asking again. The constructor stores only the
 * weblab name, so the inflator field has to be assigned before any getter is called.
 */
package com.amazon.weblab.mobile.model;

import android.util.Log;

import com.amazon.weblab.mobile.repository.LazyJSONKeys;
import com.amazon.weblab.mobile.repository.LazyParser;

import org.json.JSONException;

/**
 * A {@link TreatmentAssignment} that doesn't deserialize the JSON until a property is required.
 */
public class LazyTreatmentAssignment extends TreatmentAssignment {

    /**
     * Supplies every property value; nothing in this class assigns it, so it must be set from
     * outside before the first getter call.
     */
    public LazyParser.Inflator inflator;

    public boolean lockedResolved;

    public boolean treatmentResolved;

    public boolean versionResolved;

    public boolean dateModifiedResolved;

    public boolean suggestedExpirationResolved;

    public boolean canTriggerResolved;

    public boolean keepInCacheResolved;

    @Override
    public final boolean canTrigger() {
        if (!canTriggerResolved) {
            // On a JSONException the error is logged and the field keeps its prior value, false by
            // default; the finally block marks the property resolved either way, so a failed
            // lookup is not retried.
            try {
                canTriggerFlag = inflator.getBoolean(weblab, LazyJSONKeys.CAN_TRIGGER_KEY);
            } catch (JSONException e) {
                Log.e("MWAC", "canTrigger Exception", e);
            } finally {
                canTriggerResolved = true;
            }
        }
        return canTriggerFlag;
    }

    @Override
    public final Long getDateModified() {
        if (!dateModifiedResolved) {
            try {
                // A failed lookup leaves dateModified null, so this getter can return null, and
                // clone, which passes it to the validating base constructor, would then throw
                // IllegalArgumentException.
                dateModified = inflator.getLong(weblab, LazyJSONKeys.DATE_MODIFIED_KEY);
            } catch (JSONException e) {
                Log.e("MWAC", "getDateModified Exception", e);
            } finally {
                dateModifiedResolved = true;
            }
        }
        return dateModified;
    }

    @Override
    public final long getKeepInCacheDateInMillis() {
        if (!keepInCacheResolved) {
            // The field is a primitive long, so a failed lookup leaves it at 0 unless it was set
            // earlier.
            try {
                keepInCacheMillis = inflator.getLong(weblab, LazyJSONKeys.KEEP_IN_CACHE_DATE_KEY);
            } catch (JSONException e) {
                Log.e("MWAC", "getKeepInCacheDateInMillis Exception", e);
            } finally {
                keepInCacheResolved = true;
            }
        }
        return keepInCacheMillis;
    }

    @Override
    public final Long getSuggestedExpiration() {
        if (!suggestedExpirationResolved) {
            // Left null if the lookup fails; equals and hashCode in the base class accept null
            // here.
            try {
                suggestedExpiration = inflator.getLong(weblab,
                        LazyJSONKeys.SUGGESTED_EXPIRATION_KEY);
            } catch (JSONException e) {
                Log.e("MWAC", "getSuggestedExpiration Exception", e);
            } finally {
                suggestedExpirationResolved = true;
            }
        }
        return suggestedExpiration;
    }

    @Override
    public final String getTreatment() {
        if (!treatmentResolved) {
            // Left null on failure, so callers may see a null treatment even though the full base
            // constructor forbids one.
            try {
                treatment = inflator.getString(weblab, LazyJSONKeys.TREATMENT_KEY);
            } catch (JSONException e) {
                Log.e("MWAC", "getTreatment Exception", e);
            } finally {
                treatmentResolved = true;
            }
        }
        return treatment;
    }

    @Override
    public final String getVersion() {
        if (!versionResolved) {
            try {
                version = inflator.getString(weblab, LazyJSONKeys.VERSION_KEY);
            } catch (JSONException e) {
                Log.e("MWAC", "getVersion Exception", e);
            } finally {
                versionResolved = true;
            }
        }
        return version;
    }

    /**
     * Constructor for a Lazy Treatment Assigment
     *
     * @param weblab --- Representative String for the weblab
     */
    public LazyTreatmentAssignment(final String weblab) {
        super(weblab);
    }

    @Override
    public final boolean isLocked() {
        if (!lockedResolved) {
            // A failed lookup leaves locked at its default of false unless setLocked changed it
            // first.
            try {
                locked = inflator.getBoolean(weblab, LazyJSONKeys.IS_LOCKED_KEY);
            } catch (JSONException e) {
                Log.e("MWAC", "isLocked Exception", e);
            } finally {
                lockedResolved = true;
            }
        }
        return locked;
    }

}
