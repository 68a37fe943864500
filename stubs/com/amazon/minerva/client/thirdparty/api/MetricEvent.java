// Stand-in for the metrics client's metric event: a program id (namespace), a schema id (category),
// typed data points and the predefined device fields it asks for.
package com.amazon.minerva.client.thirdparty.api;

import com.amazon.minerva.client.thirdparty.metric.Timestamp;
import com.amazon.minerva.client.thirdparty.utils.CustomDeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MetricEvent {
    public final String namespace;
    public final String category;
    /** The data points; its text is the event's payload. */
    public JSONObject dataPoints = new JSONObject();
    public final Set<Predefined> predefined = EnumSet.noneOf(Predefined.class);
    public Timestamp timestamp;

    public MetricEvent(String namespace, String category) {
        this.namespace = namespace;
        this.category = category;
    }

    public void f(String key, String value) {
        put(key, value);
    }

    public void b(String key, boolean value) {
        put(key, value);
    }

    public void d(String key, long value) {
        put(key, value);
    }

    public void c(String key, double value) {
        put(key, value);
    }

    /** A date is kept as its epoch milliseconds. */
    public void g(String key, Date value) {
        put(key, value.getTime());
    }

    public void e(Predefined field) {
        predefined.add(field);
    }

    /** The predefined fields asked for, with the values the device has now. */
    public Map<String, String> getMetadata() {
        Map<String, String> metadata = new LinkedHashMap<>();
        for (Predefined field : predefined) {
            metadata.put(field.name(), CustomDeviceUtil.INSTANCE.valueOf(field));
        }
        return metadata;
    }

    public void clear() {
        dataPoints = new JSONObject();
        predefined.clear();
    }

    private void put(String key, Object value) {
        try {
            dataPoints.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
