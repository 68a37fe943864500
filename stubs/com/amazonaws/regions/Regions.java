// Stand-in for the AWS SDK's region list (the three regions the app uses).
package com.amazonaws.regions;

public enum Regions {
    US_EAST_1("us-east-1"), EU_WEST_1("eu-west-1"), US_WEST_2("us-west-2");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
