/*
 * Each constant holds three values fixed by its constructor and exposed by getters: the weblab
 * name, a default treatment and the updateOnlyOnce flag. MBM_MINERVA's default treatment is "C",
 * not "T1", so with only that default its metrics stay off. Its flag is false, so later
 * assignments in a run are not ignored.
 */
package com.amazon.weblab.mobile.experimental;

/**
 * Weblabs the library registers in every client for its own behaviour. They are requested with the
 * app's weblabs, and their assignments are copied to {@link PlatformWeblabsGlobalState}.
 */
public enum PlatformWeblabs {
    /** Metrics are reported only while this weblab's treatment is "T1". */
    MBM_MINERVA("MOBILE_WEBLAB_MINERVA_METRICS_1", "C", false);

    private final String weblabName;
    private final String defaultTreatment;
    private final boolean updateOnlyOnce;

    PlatformWeblabs(String weblabName, String defaultTreatment, boolean updateOnlyOnce) {
        this.weblabName = weblabName;
        this.defaultTreatment = defaultTreatment;
        this.updateOnlyOnce = updateOnlyOnce;
    }

    public String getWeblabName() {
        return weblabName;
    }

    public String getDefaultTreatment() {
        return defaultTreatment;
    }

    /**
     * True when the first assignment seen in a run is kept for the rest of the run.
     */
    public boolean isUpdateOnlyOnce() {
        return updateOnlyOnce;
    }
}
