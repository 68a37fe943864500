/*
 * Static lookup tables for AWS settings, most keyed first by Stage and then by AWS region. A
 * caller maps a Pfm to its region through pfmRegions, then reads a stage's inner map with that
 * region. For example, Pfm.DE in PROD gives EU_WEST_1, which selects
 * grownups-client-metrics-prod-eu and the PROD EU_WEST_1 access role. Every table is built once,
 * when the class loads.
 */
package com.amazon.tahoe.grownups.kinesis;

import com.amazon.tahoe.grownups.auth.Pfm;
import com.amazonaws.regions.Regions;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/**
 * AWS identity pool ids, IAM roles and Kinesis stream names per stage and region,
 * and the AWS region used for each PFM: UK and DE use eu-west-1, US uses us-east-1, JP uses us-west-2.
 */
public final class AWSConfigurationConstants {

    public static final AWSConfigurationConstants INSTANCE = new AWSConfigurationConstants();

    /**
     * Only GAMMA and PROD have entries, so a BETA lookup yields null. Within each stage, all three
     * regions share one value.
     */
    public static final Map<Stage, Map<Regions, String>> identityPoolIds = MapsKt.mapOf(
            new Pair(Stage.GAMMA, MapsKt.mapOf(
                    new Pair(Regions.US_EAST_1, "IDENTITY_POOL_ID_GAMMA"),
                    new Pair(Regions.EU_WEST_1, "IDENTITY_POOL_ID_GAMMA"),
                    new Pair(Regions.US_WEST_2, "IDENTITY_POOL_ID_GAMMA")
            )),
            new Pair(Stage.PROD, MapsKt.mapOf(
                    new Pair(Regions.US_EAST_1, "IDENTITY_POOL_ID_PROD"),
                    new Pair(Regions.EU_WEST_1, "IDENTITY_POOL_ID_PROD"),
                    new Pair(Regions.US_WEST_2, "IDENTITY_POOL_ID_PROD")
            ))
    );
    /**
     * Same shape as identityPoolIds: there is no BETA entry, and each stage repeats one role for
     * all three regions.
     */
    public static final Map<Stage, Map<Regions, String>> authRoles = MapsKt.mapOf(
            new Pair(Stage.GAMMA, MapsKt.mapOf(
                    new Pair(Regions.US_EAST_1, "arn:aws:iam::975049897577:role/service-role/Auth_Meribel_Kinesis_Metrics"),
                    new Pair(Regions.EU_WEST_1, "arn:aws:iam::975049897577:role/service-role/Auth_Meribel_Kinesis_Metrics"),
                    new Pair(Regions.US_WEST_2, "arn:aws:iam::975049897577:role/service-role/Auth_Meribel_Kinesis_Metrics")
            )),
            new Pair(Stage.PROD, MapsKt.mapOf(
                    new Pair(Regions.US_EAST_1, "arn:aws:iam::767398062611:role/service-role/Auth_Meribel_Kinesis_Metrics"),
                    new Pair(Regions.EU_WEST_1, "arn:aws:iam::767398062611:role/service-role/Auth_Meribel_Kinesis_Metrics"),
                    new Pair(Regions.US_WEST_2, "arn:aws:iam::767398062611:role/service-role/Auth_Meribel_Kinesis_Metrics")
            ))
    );
    /**
     * Covers all three stages. BETA and GAMMA each use one role for every region, while PROD has a
     * distinct role string per region.
     */
    public static final Map<Stage, Map<Regions, String>> kinesisAccessRoles = MapsKt.mapOf(
            new Pair(Stage.BETA, MapsKt.mapOf(
                    new Pair(Regions.US_EAST_1, "arn:aws:iam::146957546342:role/kinesis-access-role-grownups"),
                    new Pair(Regions.EU_WEST_1, "arn:aws:iam::146957546342:role/kinesis-access-role-grownups"),
                    new Pair(Regions.US_WEST_2, "arn:aws:iam::146957546342:role/kinesis-access-role-grownups")
            )),
            new Pair(Stage.GAMMA, MapsKt.mapOf(
                    new Pair(Regions.US_EAST_1, "arn:aws:iam::478845178473:role/kinesis-access-role-grownups"),
                    new Pair(Regions.EU_WEST_1, "arn:aws:iam::478845178473:role/kinesis-access-role-grownups"),
                    new Pair(Regions.US_WEST_2, "arn:aws:iam::478845178473:role/kinesis-access-role-grownups")
            )),
            new Pair(Stage.PROD, MapsKt.mapOf(
                    new Pair(Regions.US_EAST_1, "arn:aws:iam::519124051631:role/kinesis-access-role-grownups"),
                    new Pair(Regions.EU_WEST_1, "arn:aws:iam::019501427033:role/kinesis-access-role-grownups"),
                    new Pair(Regions.US_WEST_2, "arn:aws:iam::300483836540:role/kinesis-access-role-grownups")
            ))
    );
    /**
     * Names are grownups-client-metrics, then the stage, then us, eu or fe for US_EAST_1,
     * EU_WEST_1 and US_WEST_2. For example, GAMMA with EU_WEST_1 gives
     * grownups-client-metrics-gamma-eu.
     */
    public static final Map<Stage, Map<Regions, String>> clientMetricsNames = MapsKt.mapOf(
            new Pair(Stage.BETA, MapsKt.mapOf(
                    new Pair(Regions.US_EAST_1, "grownups-client-metrics-beta-us"),
                    new Pair(Regions.EU_WEST_1, "grownups-client-metrics-beta-eu"),
                    new Pair(Regions.US_WEST_2, "grownups-client-metrics-beta-fe")
            )),
            new Pair(Stage.GAMMA, MapsKt.mapOf(
                    new Pair(Regions.US_EAST_1, "grownups-client-metrics-gamma-us"),
                    new Pair(Regions.EU_WEST_1, "grownups-client-metrics-gamma-eu"),
                    new Pair(Regions.US_WEST_2, "grownups-client-metrics-gamma-fe")
            )),
            new Pair(Stage.PROD, MapsKt.mapOf(
                    new Pair(Regions.US_EAST_1, "grownups-client-metrics-prod-us"),
                    new Pair(Regions.EU_WEST_1, "grownups-client-metrics-prod-eu"),
                    new Pair(Regions.US_WEST_2, "grownups-client-metrics-prod-fe")
            ))
    );
    /**
     * Only UK, DE, US and JP are mapped. Any other Pfm returns null here, and the region-keyed
     * tables above then return null for it too.
     */
    public static final Map<Pfm, Regions> pfmRegions = MapsKt.mapOf(
            new Pair(Pfm.UK, Regions.EU_WEST_1), new Pair(Pfm.DE, Regions.EU_WEST_1), new Pair(Pfm.US, Regions.US_EAST_1),
            new Pair(Pfm.JP, Regions.US_WEST_2)
    );

    /**
     * The only instance is INSTANCE, and all of the data lives in static fields.
     */
    private AWSConfigurationConstants() {}

}
