// Stand-in for the AWS SDK's region list (the three regions the app uses).
package com.amazonaws.regions;

public enum Regions {
    /**
     * Only three regions exist here, unlike the AWS SDK's Regions, which lists many more.
     */
    US_EAST_1, EU_WEST_1, US_WEST_2
}
