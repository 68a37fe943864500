package com.amazon.weblab.mobile.model;

/**
 * Customer information. Only stores one entity id.
 */
public class CustomerInfo {

    /**
     * CustomerId of the corresponding entity.
     */
    public volatile String customerId;

    /**
     * The customerId can be null, so it's not checked in the constructor.
     * An empty customerId is stored as null.
     */
    public CustomerInfo(final String customerId) {
        if (customerId == null || customerId.isEmpty()) {
            this.customerId = null;
        } else {
            this.customerId = customerId;
        }
    }

    /**
     * Simple equals/hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CustomerInfo)) {
            return false;
        }
        final CustomerInfo entityInfo = (CustomerInfo)obj;
        // Because empty input is stored as null, CustomerInfo("") equals CustomerInfo(null).
        if (customerId == null) {
            return entityInfo.customerId == null;
        }
        return customerId.equals(entityInfo.customerId);
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;

        // A null id hashes to 31 * 1 + 0 = 31, which matches equals treating two null ids as
        // equal.
        result = prime * result + ((customerId == null) ? 0 : customerId.hashCode());
        return result;
    }
}
