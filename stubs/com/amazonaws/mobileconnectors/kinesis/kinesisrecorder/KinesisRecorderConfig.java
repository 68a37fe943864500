// Stand-in for the AWS Kinesis recorder's settings, under the shrunk field names the code sets: c is
// the partition key, d the dead-letter listener.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

public class KinesisRecorderConfig {
    public String c;
    public DeadLetterListener d;
}
