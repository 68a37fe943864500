// Stand-in for the AWS Kinesis recorder, under the shrunk names the code calls: b(stream, data)
// saves a record to a file in its directory, c() submits every saved record. Submitting needs
// credentials from its provider; submitted records are handed on to the stream (submitted), a
// record with no stream name goes to the dead-letter listener, and the file is emptied.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KinesisRecorder {
    public final File directory;
    public final AWSCredentialsProvider credentialsProvider;
    public final KinesisRecorderConfig config;
    public final List<Record> submitted = Collections.synchronizedList(new ArrayList<>());

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider,
            KinesisRecorderConfig config) {
        this.directory = directory;
        this.credentialsProvider = credentialsProvider;
        this.config = config;
    }

    public synchronized void b(String streamName, byte[] data) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(), true))) {
            out.writeUTF(streamName);
            out.writeInt(data.length);
            out.write(data);
        }
    }

    public synchronized void c() throws IOException {
        // This stub fetches credentials but never uses them, while the SDK signs its Kinesis
        // requests with them.
        credentialsProvider.getCredentials();
        for (Record record : savedRecords()) {
            // Here only an empty stream name counts as dropped, while the SDK drops the records
            // that the service rejects.
            if (record.streamName.isEmpty()) {
                config.d.f(record.streamName);
            } else {
                submitted.add(record);
            }
        }
        // This stub clears every record, while the SDK keeps records whose upload failed so it can
        // retry them.
        new FileOutputStream(file()).close();
    }

    /** The records saved and not yet submitted, in order. */
    public synchronized List<Record> savedRecords() throws IOException {
        List<Record> records = new ArrayList<>();
        if (!file().exists()) {
            return records;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file()))) {
            while (true) {
                String streamName;
                try {
                    streamName = in.readUTF();
                } catch (EOFException end) {
                    return records;
                }
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                records.add(new Record(streamName, data));
            }
        }
    }

    private File file() {
        return new File(directory, "kinesis_records");
    }

    public static final class Record {
        public final String streamName;
        public final byte[] data;

        public Record(String streamName, byte[] data) {
            this.streamName = streamName;
            this.data = data;
        }
    }
}
