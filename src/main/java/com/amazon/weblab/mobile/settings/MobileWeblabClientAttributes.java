/*
 * Validates and holds the identity of a client app and its OS, plus a map of weblab names to
 * treatment values whose growth setTreatment caps. The main constructor checks each required
 * string, and checks both versions against versionPattern. The copy constructor reruns those
 * checks, then copies treatments, overrides and the platform counter. It then applies each given
 * PlatformWeblabs default through setTreatment, so the same limit holds for the copy. Equality and
 * hashing cover every field, including the mutable maps and the counter.
 */
package com.amazon.weblab.mobile.settings;

import com.amazon.weblab.mobile.TooManyRegisteredWeblabsException;
import com.amazon.weblab.mobile.experimental.PlatformWeblabs;
import com.amazon.weblab.mobile.service.MobileWeblabDomain;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Attributes describing the client application and its weblab treatments.
 * To create an instance of this class see {@link #MobileWeblabClientAttributes(String, String, String, MobileWeblabOS, String, MobileWeblabDomain)} or
 * {@link #MobileWeblabClientAttributes(MobileWeblabClientAttributes, PlatformWeblabs[])}.
 */
public final class MobileWeblabClientAttributes implements IMobileWeblabClientAttributes
{
    public final String appVersion;
    public final MobileWeblabOS osName; 
    public final String osVersion;
    public final String appName;
    public final String identifier;    
    public final MobileWeblabDomain domain;
    public final HashMap<String, String> overrides = new HashMap<String, String>();
    
    /* Number of platform weblabs registered; they don't count against the limit */
    public int weblabCount = 0; 
    
    public final static Pattern versionPattern = Pattern.compile( "^(\\d+\\.)*\\d+$" );   // e.g. 1.2.3.4
    /**
     * A concurrent map, so that setTreatment's unlocked update of an existing key and readers of
     * getTreatments can run alongside the locked insert path.
     */
    public final ConcurrentHashMap<String, String> treatments = new ConcurrentHashMap<String, String>();
        
    /**
     * Checks run in the order appVersion, appName, osName, osVersion, identifier, so the first bad
     * argument decides the message. Only domain may be null.
     */
    public MobileWeblabClientAttributes( String identifier, String appName, String appVersion, MobileWeblabOS osName,
                                         String osVersion, MobileWeblabDomain domain )
    {
        if( appVersion == null )
        {
            throw new IllegalArgumentException( "appVersion cannot be null" );
        }
        if( appVersion.isEmpty() )
        {
            throw new IllegalArgumentException( "appVersion cannot be empty" );
        }
        // This runs after the empty test so that "" gets the more specific message, though the
        // pattern would reject it too.
        if( !versionPattern.matcher( appVersion ).matches() )
        {
            throw new IllegalArgumentException( "appVersion must be in the form of w.x.y.z" );
        }
        this.appVersion = appVersion;
        if( appName == null )
        {
            throw new IllegalArgumentException( "appName cannot be null" );
        }
        if( appName.isEmpty() )
        {
            throw new IllegalArgumentException( "appName cannot be empty" );
        }
        this.appName = appName;
        if( osName == null )
        {
            throw new IllegalArgumentException( "osName cannot be null" );
        }
        this.osName = osName;
        if( osVersion == null )
        {
            throw new IllegalArgumentException( "osVersion cannot be null" );
        }
        if( osVersion.isEmpty() )
        {
            throw new IllegalArgumentException( "osVersion cannot be empty" );
        }
        if( !versionPattern.matcher( osVersion ).matches() )
        {
            throw new IllegalArgumentException( "osVersion must be in the form of w.x.y.z" );
        }
        this.osVersion = osVersion;
        if( identifier == null )
        {
            throw new IllegalArgumentException( "identifier cannot be null" );
        }
        if( identifier.isEmpty() )
        {
            throw new IllegalArgumentException( "identifier cannot be empty" );
        }
        this.identifier = identifier;
        this.domain = domain;
    }

    public MobileWeblabClientAttributes( MobileWeblabClientAttributes clientAttributes, PlatformWeblabs[] defaultTreatments )
    {
        // Passing the source's fields back through the validating constructor repeats its checks.
        // A null clientAttributes throws NullPointerException here.
        this( clientAttributes.identifier, clientAttributes.appName, clientAttributes.appVersion,
              clientAttributes.osName, clientAttributes.osVersion, clientAttributes.domain );
        // Treatments are copied before the defaults are set. A default for a weblab that is
        // already present therefore overwrites the copied value through the existing-key path,
        // without touching the counter.
        this.treatments.putAll( clientAttributes.treatments );
        this.overrides.putAll( clientAttributes.overrides );
        // Carrying the counter over gives the copy the same ceiling as the source: 3000 plus the
        // platform weblabs already counted.
        this.weblabCount = clientAttributes.weblabCount;
        // A null defaultTreatments array throws NullPointerException, and an empty one yields a
        // plain copy.
        for(PlatformWeblabs defaultTreatment : defaultTreatments)
        {
            setTreatment( defaultTreatment.getWeblabName(), defaultTreatment.getDefaultTreatment() );
        }
    }
    
    /**
     * Returns the same map instance this object uses, so callers see later setTreatment updates.
     */
    public ConcurrentHashMap<String, String> getTreatments()
    {
        return treatments;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public String getAppName()
    {
        return appName;
    }

    public String getAppVersion()
    {
        return appVersion;
    }

    public MobileWeblabOS getOSName()
    {
        return osName;
    }

    public String getOSVersion()
    {
        return osVersion;
    }

    public MobileWeblabDomain getDomain()
    {
        return domain;
    }

    /**
     * Replacing the value of a known weblab takes no lock and never counts against the limit. Only
     * a new name enters the synchronized block. There, a platform weblab name first raises
     * weblabCount, and with it the ceiling, before the size check.
     */
    public final void setTreatment( String weblabName, String treatmentValue )
    {
        if( weblabName == null )
        {
            throw new IllegalArgumentException( "name cannot be null" );
        }
        if( weblabName.isEmpty() )
        {
            throw new IllegalArgumentException( "name cannot be empty" );
        }
        if( treatmentValue == null )
        {
            throw new IllegalArgumentException( "value cannot be null" );
        }
        if( treatmentValue.isEmpty() )
        {
            throw new IllegalArgumentException( "value cannot be empty" );
        }
        if( treatments.containsKey( weblabName ) )
        {
            treatments.put( weblabName, treatmentValue );
        }
        else
        {
            synchronized( this )
            {
                /* check to see if the weblab is a platform weblab */
                for(PlatformWeblabs weblab : PlatformWeblabs.values())
                {
                    if( weblab.getWeblabName().equals( weblabName ) )
                    {
                        weblabCount++;
                        break;
                    }
                }
                /* At most 3000 weblabs besides the platform weblabs */
                if( treatments.size() >= weblabCount + 3000 )
                {
                    throw new TooManyRegisteredWeblabsException( "Maximum number of weblabs has been reached at 3000. No aditional weblabs can be added" );
                }
                // Putting the entry inside the lock keeps the size check and the insert together
                // for concurrent adders of new names.
                treatments.put( weblabName, treatmentValue );
            }
        }
    }

    @Override
    public final boolean equals( Object obj )
    {
        if( !(obj instanceof MobileWeblabClientAttributes) )
        {
            return false;
        }
        // domain is compared with ==, so two null domains match. The other fields are non-null by
        // construction and use equals. Because treatments can change, two instances can stop being
        // equal later.
        return ((MobileWeblabClientAttributes) obj).appName.equals( this.appName )
               && ((MobileWeblabClientAttributes) obj).appVersion.equals( this.appVersion )
               && ((MobileWeblabClientAttributes) obj).overrides.equals( this.overrides )
               && ((MobileWeblabClientAttributes) obj).identifier.equals( this.identifier )
               && ((MobileWeblabClientAttributes) obj).osName.equals( this.osName )
               && ((MobileWeblabClientAttributes) obj).osVersion.equals( this.osVersion )
               && ((MobileWeblabClientAttributes) obj).treatments.equals( this.treatments )
               && ((MobileWeblabClientAttributes) obj).weblabCount == this.weblabCount
               && ((MobileWeblabClientAttributes) obj).domain == this.domain;
    }

    /**
     * Combines the same fields as equals, so equal instances hash alike.
     */
    @Override
    public final int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((appName == null) ? 0 : appName.hashCode());
        result = prime * result + ((appVersion == null) ? 0 : appVersion.hashCode());
        result = prime * result + ((overrides == null) ? 0 : overrides.hashCode());
        result = prime * result + ((identifier == null) ? 0 : identifier.hashCode());
        result = prime * result + ((osName == null) ? 0 : osName.hashCode());
        result = prime * result + ((osVersion == null) ? 0 : osVersion.hashCode());
        // The hash includes the mutable maps, so it changes as treatments are set. An instance
        // used as a key in a hash-based collection needs to stay unchanged while it is stored
        // there.
        result = prime * result + ((treatments == null) ? 0 : treatments.hashCode());
        result = prime * result + weblabCount;
        result = prime * result + ((domain == null) ? 0 : domain.hashCode());
        return result;
    }
}
