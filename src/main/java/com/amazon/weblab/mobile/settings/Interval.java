/*
 * Holds a non-negative duration converted once to milliseconds, so intervals built with different
 * units compare and hash alike: 60 SECONDS equals 1 MINUTES.
 */
package com.amazon.weblab.mobile.settings;

import java.util.concurrent.TimeUnit;

public class Interval
{
    public long interval;

    public Interval( long duration, TimeUnit unit )
    {
        this.interval = 0;
        
        if( duration < 0 )
        {
            throw new IllegalArgumentException( "duration can't be less than 0." );
        }
        if( unit == null )
        {
            throw new IllegalArgumentException( "unit can't be null." ); 
        }
        // TimeUnit.toMillis saturates at Long.MAX_VALUE instead of overflowing for very large
        // durations.
        interval = unit.toMillis( duration );
    }

    public long getMillis()
    {
        return interval;
    }

    @Override
    public final boolean equals( Object obj )
    {        
        if( !(obj instanceof Interval) )
        {
            return false;
        }
        return ((Interval) obj).interval == interval;
    }

    @Override
    public final int hashCode()
    {
        return 31 + (int) (interval ^ (interval >>> 32));
    }

    @Override
    public final String toString()
    {
        // Converts back to whole minutes with truncation, so 90000 ms prints as "1 minutes".
        return String.format( "%d %s", TimeUnit.MINUTES.convert( interval, TimeUnit.MILLISECONDS ),
                              TimeUnit.MINUTES.toString().toLowerCase() );
    }
}
