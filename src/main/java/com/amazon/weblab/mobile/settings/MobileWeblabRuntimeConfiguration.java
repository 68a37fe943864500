package com.amazon.weblab.mobile.settings;

import com.amazon.weblab.mobile.repository.RepositoryType;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * All configurations needed to establish connection with weblab service and the configuration for cache file.
 * To create an instance of this class please see {@link #MobileWeblabRuntimeConfiguration(Interval, int, int, MobileWeblabCachePolicyType, MobileWeblabServiceEndpoint, boolean, boolean, RepositoryType, String)}.
 */
public final class MobileWeblabRuntimeConfiguration implements IMobileWeblabRuntimeConfiguration, ICacheConfiguration
{
    /**
     * 1440 minutes is 24 hours, stored as 86,400,000 ms.
     */
    public final static Interval DEFAULT_INTERVAL = new Interval( 1440, TimeUnit.MINUTES ); // interval in minutes  
    public final static MobileWeblabCachePolicyType DEFAULT_CACHE_POLICY = MobileWeblabCachePolicyType.AUTO;
    public final static MobileWeblabServiceEndpoint DEFAULT_ENDPOINT = MobileWeblabServiceEndpoint.PROD;
    public final static RepositoryType DEFAULT_REPOSITORY = RepositoryType.FILE;

    public final String directory;
    public final Interval refreshInterval;
    public final MobileWeblabCachePolicyType cachePolicy;
    public final RepositoryType repositoryType;
    public final int timeoutSeconds;
    public final int retryCount;
    
    /**
     * Note: <code>cacheDirectory</code> must already exist and be readable and writable, whatever the repository type.
     */
    public MobileWeblabRuntimeConfiguration( Interval refreshInterval, int retryCount, int timeoutSeconds, 
                                             MobileWeblabCachePolicyType cachePolicyType, MobileWeblabServiceEndpoint endpoint,
                                             boolean allowNetwork, boolean verbose, RepositoryType repositoryType, String cacheDirectory )
    {
        // These fields are set before the directory checks, but if a check throws the instance is
        // never returned. Only the directory is validated.
        this.refreshInterval = refreshInterval;
        this.retryCount = retryCount;
        this.timeoutSeconds = timeoutSeconds;
        this.cachePolicy = cachePolicyType;
        this.endpoint = endpoint;
        this.allowNetwork = allowNetwork;
        this.verbose = verbose;        
        this.repositoryType = repositoryType;     
        // directory must be given, exist and be readable and writable
        if( cacheDirectory == null || cacheDirectory.isEmpty() )
        {
            throw new IllegalArgumentException( "directory cannot be null or empty" ); 
        }

        File f = new File( cacheDirectory );
        // Checked in order of existence, then directory type, then access, so the message names
        // the first problem found.
        if( !f.exists() )
        {
            throw new IllegalArgumentException( cacheDirectory + " doesn't exist" );
        }
        if( !f.isDirectory() )
        {
            throw new IllegalArgumentException( cacheDirectory + " is not a directory" );
        }
        // Both read and write access are required, so a read-only directory is rejected.
        if( !f.canRead() || !f.canWrite() )
        {
            throw new IllegalArgumentException( "Application needs read and write access to " + cacheDirectory );
        }        
        this.directory = cacheDirectory;        
    }

    /**
     * allowNetwork, verbose and endpoint stay mutable and take part in equals and hashCode.
     * Changing one while the instance is a hash key changes its hash.
     */
    public boolean allowNetwork;

    public boolean verbose;

    public MobileWeblabServiceEndpoint endpoint;

    /**
     * Base URL of the assignment service, scheme included, e.g. "http://127.0.0.1:8080/mwl". When
     * set it replaces the endpoint's regional base path. Defaults to the system property
     * {@link #SERVICE_BASE_URL_PROPERTY}.
     */
    public String serviceBaseUrl = System.getProperty( SERVICE_BASE_URL_PROPERTY );

    public final static String SERVICE_BASE_URL_PROPERTY = "com.amazon.weblab.mobile.serviceBaseUrl";

    /**
     * Whether the client starts an update as soon as it is created.
     */
    public boolean updateOnCreate;

    /**
     * Whether a client whose stored session matches starts from an empty repository rather than
     * from the stored assignments.
     */
    public boolean cacheUpdateEnabled;

    /**
     * Threads the client's executor may run at once.
     */
    public final int maxThreadPoolSize = 1;

    public boolean isAllowNetwork()
    {
        return allowNetwork;
    }

    public void setAllowNetwork( boolean allowNetwork )
    {
        this.allowNetwork = allowNetwork;
    }

    public boolean isVerbose()
    {
        return verbose;
    }

    public void setVerbose( boolean verbose )
    {
        this.verbose = verbose;
    }
    
    /**
     * endpoint is compared with equals, repositoryType by reference.
     */
    @Override
    public final boolean equals( Object obj )
    {
        if( !(obj instanceof MobileWeblabRuntimeConfiguration) )
        {
            return false;
        }
        return ((MobileWeblabRuntimeConfiguration) obj).directory.equals( this.directory )
               && ((MobileWeblabRuntimeConfiguration) obj).endpoint.equals( this.endpoint )
               && ((MobileWeblabRuntimeConfiguration) obj).timeoutSeconds == this.timeoutSeconds
               && ((MobileWeblabRuntimeConfiguration) obj).retryCount == this.retryCount
               && ((MobileWeblabRuntimeConfiguration) obj).refreshInterval.equals( this.refreshInterval )
               && ((MobileWeblabRuntimeConfiguration) obj).cachePolicy.equals( this.cachePolicy )
               && ((MobileWeblabRuntimeConfiguration) obj).allowNetwork == this.allowNetwork
               && ((MobileWeblabRuntimeConfiguration) obj).verbose == this.verbose
               && ((MobileWeblabRuntimeConfiguration) obj).repositoryType == this.repositoryType;
    }

    /**
     * Uses the fields compared in equals except repositoryType, so equal instances still hash
     * alike. 1231 and 1237 are the values Boolean.hashCode uses.
     */
    @Override
    public final int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ( allowNetwork ? 1231 : 1237 );
        result = prime * result + ( ( directory == null ) ? 0 : directory.hashCode() );
        result = prime * result + ( ( endpoint == null ) ? 0 : endpoint.hashCode() );
        result = prime * result + timeoutSeconds;
        result = prime * result + retryCount;
        result = prime * result + ( ( refreshInterval == null ) ? 0 : refreshInterval.hashCode() );
        result = prime * result + ( verbose ? 1231 : 1237 );
        result = prime * result + ( ( cachePolicy == null ) ? 0 : cachePolicy.hashCode() );
        return result;
    }

}
