// Stand-in for the AWS Kinesis recorder's DeadLetterListener, under the short method name the code
// implements: f is called with the stream name when a record is dropped.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

public interface DeadLetterListener {
    /**
     * The SDK's listener also receives the dropped records, not only the stream name.
     */
    void f(String streamName);
}
