// Stand-in for the metrics client's batch codec. A batch here is an event count, then per event its
// name, category, epoch milliseconds and payload (java.io.DataOutput form).
package com.amazon.minerva.client.thirdparty.serializer;

import com.amazon.ion.IonString;
import com.amazon.ion.IonStruct;
import com.amazon.ion.IonSymbol;
import com.amazon.ion.IonTimestamp;
import com.amazon.minerva.client.thirdparty.metric.IonMetricEvent;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MetricBatchSerializer {
    public ArrayList<IonMetricEvent> deserialize(byte[] batch) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(batch));
        int count = in.readInt();
        ArrayList<IonMetricEvent> events = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            events.add(new IonMetricEvent(new IonSymbol(in.readUTF()), new IonSymbol(in.readUTF()),
                    new IonTimestamp(in.readLong()), new IonString(in.readUTF()), new IonStruct()));
        }
        return events;
    }
}
