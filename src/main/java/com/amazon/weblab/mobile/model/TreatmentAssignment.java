package com.amazon.weblab.mobile.model;

import java.util.Objects;

/**
 * Represents a treatment assignment.
 */
public class TreatmentAssignment implements Cloneable {

    public final String weblab;

    public String treatment;

    public boolean locked = false;

    public String version;

    public Long dateModified;

    public Long suggestedExpiration;

    public boolean dirty;

    public boolean canTriggerFlag = false;

    public long keepInCacheMillis;

    /**
     * @param weblab --- Representative String for the weblab
     */
    public TreatmentAssignment(final String weblab) {
        // Only the weblab name is required. Other fields keep their defaults: null treatment,
        // version and dates, false flags, and 0 keepInCacheMillis.
        if (weblab == null || weblab.isEmpty()) {
            throw new IllegalArgumentException("Weblab can't be null nor empty");
        }

        this.weblab = weblab;
    }

    /**
     * Whether the treatment assignment can trigger.
     *
     * @return true if it can trigger, false if it cannot
     */
    public boolean canTrigger() {
        return canTriggerFlag;
    }

    @Override
    public final Object clone() {
        // Goes through the validating constructor and reads getters, so an assignment built with
        // only the weblab name copies the values its subclass reads. The copy always has dirty set
        // to false.
        final TreatmentAssignment ta = new TreatmentAssignment(weblab, getTreatment(), getVersion(), getDateModified(), getSuggestedExpiration(), canTrigger(), getKeepInCacheDateInMillis());
        // locked is not a constructor argument, so it is copied separately.
        ta.locked = isLocked();
        return ta;
    }

    /**
     * @return the dateModified
     */
    public Long getDateModified() {
        return dateModified;
    }

    /**
     * @return the date in milliseconds until which the assignment is kept in cache
     */
    public long getKeepInCacheDateInMillis() {
        return keepInCacheMillis;
    }

    /**
     * @return the suggestedExpiration
     */
    public Long getSuggestedExpiration() {
        return suggestedExpiration;
    }

    /**
     * @return the treatment
     */
    public String getTreatment() {
        return treatment;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @return the locked
     */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * @return whether the expiry the service suggested has passed
     */
    public boolean isExpired() {
        return getSuggestedExpiration() < System.currentTimeMillis();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof TreatmentAssignment) {
            TreatmentAssignment other = (TreatmentAssignment) o;
            // Compared through the getters, which an assignment built with only the weblab name
            // overrides; any of them may give null.
            return other.canTrigger() == canTrigger() && Objects.equals(other.getDateModified(), getDateModified()) && other.isLocked() == isLocked()
                    && Objects.equals(other.getSuggestedExpiration(), getSuggestedExpiration())
                    && Objects.equals(other.getTreatment(), getTreatment()) && Objects.equals(other.getVersion(), getVersion()) && other.weblab
                    .equals(weblab)
                    && other.getKeepInCacheDateInMillis() == getKeepInCacheDateInMillis();
        } else {
            // Object.equals compares identity, so this branch always returns false.
            return super.equals(o);
        }
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (canTrigger() ? 1231 : 1237);
        result = prime * result + ((getDateModified() == null) ? 0 : getDateModified().hashCode());
        result = prime * result + (isLocked() ? 1231 : 1237);
        result = prime * result
                + ((getSuggestedExpiration() == null) ? 0 : getSuggestedExpiration().hashCode());
        result = prime * result + ((getTreatment() == null) ? 0 : getTreatment().hashCode());
        result = prime * result + ((getVersion() == null) ? 0 : getVersion().hashCode());
        result = prime * result + ((weblab == null) ? 0 : weblab.hashCode());
        // Only whether the keep-in-cache date is zero affects the hash: 0 gives 4721, and any
        // other value gives 1472.
        result = prime * result + (getKeepInCacheDateInMillis() != 0 ? 1472 : 4721);
        return result;
    }

    public TreatmentAssignment(final String weblab,
                               final String treatment,
                               final String version,
                               final Long dateModified,
                               final Long suggestedExpiration,
                               final boolean canTrigger,
                               final long keepInCacheMillis) {

        // Every reference field is required here, and the result always starts with dirty and
        // locked both false.
        if (weblab == null || weblab.isEmpty()) {
            throw new IllegalArgumentException("weblab can't be null nor empty");
        }
        if (treatment == null || treatment.isEmpty()) {
            throw new IllegalArgumentException("treatment can't be null nor empty");
        }
        if (version == null || version.isEmpty()) {
            throw new IllegalArgumentException("version can't be null nor empty");
        }
        if (dateModified == null) {
            throw new IllegalArgumentException("dateModified can't be null");
        }
        if (suggestedExpiration == null) {
            throw new IllegalArgumentException("suggestedExpiration can't be null");
        }

        this.suggestedExpiration = suggestedExpiration;

        this.weblab = weblab;
        this.treatment = treatment;
        this.version = version;
        this.dateModified = dateModified;
        this.canTriggerFlag = canTrigger;
        this.dirty = false;
        this.keepInCacheMillis = keepInCacheMillis;
    }
}
