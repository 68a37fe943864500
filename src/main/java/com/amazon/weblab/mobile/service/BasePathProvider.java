package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.settings.MobileWeblabServiceEndpoint;

/**
 * An object of this class provides base paths for the treatment server.
 *
 */

public class BasePathProvider
{
    public final Marketplaces marketplaces;

    /** Ctor. */
    public BasePathProvider()
    {
        marketplaces = new Marketplaces();
    }

    /**
     * Retrieves a base path for a marketplace.
     * @param obfuscatedMarketplaceId The marketplace ID.
     * @param endpointType The endpoint.
     * @return The base path.
     */
    public final String resolveBasePath(String obfuscatedMarketplaceId,
                                        MobileWeblabServiceEndpoint endpointType)
    {
        // Empty IDs are rejected too, though the message names only null.
        if (obfuscatedMarketplaceId == null || obfuscatedMarketplaceId.isEmpty())
        {
            throw new IllegalArgumentException("obfuscatedMarketplaceId cannot be null.");
        }

        if (endpointType == null)
        {
            throw new IllegalArgumentException("endpointType cannot be null.");
        }

        // An unknown ID is an error here, unlike lookupMarketplace, which falls back to "xx".
        String countryISOCode = marketplaces.marketplaceCodes.get(obfuscatedMarketplaceId);
        if (countryISOCode == null)
        {
            throw new IllegalStateException("obfuscatedMarketplaceId is not supported.");
        }

        // The mapped value is used as an enum constant name, so it must be exactly NA, EU, FE or
        // CN; anything else makes valueOf throw IllegalArgumentException.
        BasePath basePath = BasePath.valueOf(countryISOCode);
        return basePath.getBasePath(endpointType);
    }

    /**
     * Look up marketplace.
     * @param obfuscatedMarketplaceId The marketplace ID.
     * @return The corresponding country code, or "xx" if the marketplace is unknown.
     */
    public final String lookupMarketplace(String obfuscatedMarketplaceId)
    {
        String value = this.marketplaces.marketplaceCodes.get(obfuscatedMarketplaceId);
        return value == null ? "xx" : value;
    }

    /**
     * Set of base paths of the treatment server's various regional end points.
     *
     */
    public enum BasePath
    {
        /**
         * Arguments are the prod, gamma and beta paths, in that order; every region shares one
         * beta path.
         */
        NA("msh.service-na.example/mwl",
            "shm.service-na.example/mwl",
            "mobileweblab-dev-beta.corp.example/mwl"),
        EU("msh.service-eu.example/mwl",
           "shm.service-eu.example/mwl",
           "mobileweblab-dev-beta.corp.example/mwl"),
        FE("msh.service-fe.example/mwl",
           "shm.service-fe.example/mwl",
           "mobileweblab-dev-beta.corp.example/mwl"),
        CN("msh.service-cn.example/mwl",
           "shm.service-cn.example/mwl",
           "mobileweblab-dev-beta.corp.example/mwl");

        BasePath(String prodBasePath, String gammaBasePath, String betaBasePath)
        {
            this.mExternalProdBasePath = prodBasePath;
            this.mExternalGammaBasePath = gammaBasePath;
            this.mInternalBetaBasePath = betaBasePath;
        }

        /**
         * Gets the basepath.
         * @param serviceEndosint The service endpoint.
         * @return The basepath.
         */
        private String getBasePath(MobileWeblabServiceEndpoint serviceEndosint)
        {
            // resolveBasePath rejects a null endpoint before this, since switching on a null enum
            // throws NullPointerException.
            switch (serviceEndosint)
            {
                case PROD:
                    return mExternalProdBasePath;
                case GAMMA:
                    return mExternalGammaBasePath;
                case BETA:
                    return mInternalBetaBasePath;
                // Reached only by endpoint values other than PROD, GAMMA and BETA.
                default:
                    throw new IllegalArgumentException(serviceEndosint.name()
                                    + " is not a supported endpoint.");
            }
        }

        private String mExternalProdBasePath;
        private String mExternalGammaBasePath;
        private String mInternalBetaBasePath;
    }
}
