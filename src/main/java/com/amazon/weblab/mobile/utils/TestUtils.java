package com.amazon.weblab.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.amazon.weblab.mobile.metrics.ApplicationContextHolder;

public abstract class TestUtils
{
    /**
     * Null means the preference has not been read yet. Once set, it is kept for the life of the
     * process, so later preference changes are not seen.
     */
    public static volatile Boolean isTestFlag;
    
    public static boolean isTestMode()
    {
        if(isTestFlag == null)
        {
            // get the preference to determine if we are in test mode. Throws
            // exception if there is no application Context
            Context context;
            // Without a context this returns false and caches nothing, so a call made after the
            // context is set still reads the preference.
            try
            {
                    context = ApplicationContextHolder.applicationContext;
                    if( context == null )
                    {
                        throw new IllegalStateException( "application context has not been set" );
                    }
            }
            catch ( IllegalStateException ex )
            {
                   // there is no basic Android stuff setup, we can't be in test mode given that
                return false;
            }
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( context );
            
            isTestFlag = sp.getBoolean( "com.amazon.mobile.weblab.test.isTest", false );
        }
        
        return isTestFlag;
    }
    public static void logDebug(String message)
    {
        Log.d( "MWAC", message );        
    }
}
