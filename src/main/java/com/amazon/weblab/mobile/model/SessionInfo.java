/*
 * Immutable pair of a session id and a marketplace id for a Weblabs API call; the constructor
 * rejects a null or empty value for either, and equality and hashing both use the two ids
 * together.
 */
package com.amazon.weblab.mobile.model;

/**
 * Represents the SessionInfo for a Weblabs API Call.
 */
public final class SessionInfo {

    public final String sessionId;

    public final String marketplaceId;

    /**
     * Basic constructor to differentiate session by marketplaces.
     * @param marketplace  --- The marketplace passed as a String.
     * @param session --- Representative String for the session.
     */
    public SessionInfo(final String session, final String marketplace) {
        if (session == null) {
            throw new IllegalArgumentException("Session can't be null");
        }
        if (session.isEmpty()) {
            throw new IllegalArgumentException("Session can't be empty");
        }
        // The session id is stored before the marketplace is checked, but a bad marketplace still
        // throws out of the constructor, so no half-built object is returned.
        this.sessionId = session;
        if (marketplace == null) {
            throw new IllegalArgumentException("Marketplace can't be null");
        }
        if (marketplace.isEmpty()) {
            throw new IllegalArgumentException("Marketplace can't be empty");
        }
        this.marketplaceId = marketplace;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj instanceof SessionInfo) {
            final SessionInfo sessionInfo = (SessionInfo)obj;
            return (sessionInfo.marketplaceId.equals(this.marketplaceId) && sessionInfo.sessionId.equals(this.sessionId));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // The constructor rejects null and the fields are final, so these null branches never
        // apply; marketplace is mixed in first, then session, the same two fields equals compares.
        result = prime * result + ((marketplaceId == null) ? 0 : marketplaceId.hashCode());
        result = prime * result + ((sessionId == null) ? 0 : sessionId.hashCode());
        return result;
    }
}
