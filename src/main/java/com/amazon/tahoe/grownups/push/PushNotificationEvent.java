/*
 * Models one push notification, builds it from a Firebase RemoteMessage, and carries a kotlinx
 * serializer so the same object can be written out and read back. Companion.fromMessage checks the
 * flat data map key by key, then parses the JSON held under "meta" for the topic, campaign and
 * message ids. It throws a RuntimeException naming the first value it finds missing. The
 * $serializer writes the ten fields by element index and, when reading, records each element it
 * saw as one bit in a mask. That mask goes to the int-first constructor, which rejects input
 * lacking any required field and stores absent optional fields as null.
 */
package com.amazon.tahoe.grownups.push;

import C.f_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

import com.amazon.tahoe.grownups.util.serialization.UriSerializer;

import app.types.O_2;

import g7.n_2;

import h7.C_2;
import h7.E_2;
import h7.y_2;

import java.util.Map;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import androidx.collection.ArrayMap;

public final class PushNotificationEvent {
    public static final Companion Companion = new Companion(0);
    public final Uri uri;
    /**
     * Holds the value of the "template" key when built by fromMessage.
     */
    public final String eventType;
    public final String templateName;
    /**
     * notificationTitle, body and subTopic are the three nullable fields; fromMessage requires at
     * least one of notificationTitle and body to be non-null.
     */
    public final String notificationTitle;
    public final String marketplace;
    public final String body;
    public final String messageId;
    public final String campaignId;
    public final String topic;
    public final String subTopic;

    /**
     * Used by deserialize: seen has bit 1<<i set for each element index i that was read, so uri is
     * bit 1 and subTopic is bit 512.
     */
    public PushNotificationEvent(int seen, Uri uri, String eventType, String templateName, String notificationTitle, String marketplace, String body, String messageId, String campaignId, String topic, String subTopic) {
        // Required fields are indexes 0, 1, 2, 4, 6, 7 and 8, whose bits sum to 471. For example,
        // seen = 471 passes and leaves the three optional fields null, while seen = 215 lacks bit
        // 256, so topic is reported missing.
        if ((1 != (seen & 1)) || (2 != (seen & 2)) || (4 != (seen & 4)) || (16 != (seen & 16)) || (64 != (seen & 64)) || (128 != (seen & 128)) || (256 != (seen & 256))) {
            // The call throws an exception that lists the missing fields; the throw after it only
            // ends the branch so the final fields need no assignment here.
            PluginExceptionsKt.throwMissingFieldException(seen, 471, $serializer.descriptor);
            throw null;
        }
        this.uri = uri;
        this.eventType = eventType;
        this.templateName = templateName;
        // An optional field that was never read is stored as null, whatever value was passed in
        // for it.
        if ((seen & 8) == 0) {
            this.notificationTitle = null;
        } else {
            this.notificationTitle = notificationTitle;
        }
        this.marketplace = marketplace;
        if ((seen & 32) == 0) {
            this.body = null;
        } else {
            this.body = body;
        }
        this.messageId = messageId;
        this.campaignId = campaignId;
        this.topic = topic;
        if ((seen & 512) == 0) {
            this.subTopic = null;
        } else {
            this.subTopic = subTopic;
        }
    }

    /**
     * Used by fromMessage and checks nothing itself; serialize writes the seven fields other than
     * notificationTitle, body and subTopic with non-null string or Uri encoders, so those are
     * expected to be non-null.
     */
    public PushNotificationEvent(Uri uri, String eventType, String templateName, String notificationTitle, String marketplace, String body, String messageId, String campaignId, String topic, String subTopic) {
        this.uri = uri;
        this.eventType = eventType;
        this.templateName = templateName;
        this.notificationTitle = notificationTitle;
        this.marketplace = marketplace;
        this.body = body;
        this.messageId = messageId;
        this.campaignId = campaignId;
        this.topic = topic;
        this.subTopic = subTopic;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushNotificationEvent)) {
            return false;
        }
        PushNotificationEvent pushNotificationEvent = (PushNotificationEvent) obj;
        // Intrinsics.areEqual is null-safe, so two events with null in the same optional fields
        // compare equal.
        if (!Intrinsics.areEqual(this.uri, pushNotificationEvent.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventType, pushNotificationEvent.eventType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.templateName, pushNotificationEvent.templateName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notificationTitle, pushNotificationEvent.notificationTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.marketplace, pushNotificationEvent.marketplace)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, pushNotificationEvent.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageId, pushNotificationEvent.messageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.campaignId, pushNotificationEvent.campaignId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topic, pushNotificationEvent.topic)) {
            return false;
        }
        return Intrinsics.areEqual(this.subTopic, pushNotificationEvent.subTopic);
    }

    @Override
    public final int hashCode() {
        // The same ten fields feed both equals and this hash, so equal events hash alike. Each
        // nullable field adds 0 when null, so an event with no title, body or subTopic still
        // hashes, while uri.hashCode() is called directly on the uri.
        int result = f_2.b(f_2.b(this.uri.hashCode() * 31, 31, this.eventType), 31, this.templateName);
        String notificationTitle = this.notificationTitle;
        int result2 = f_2.b((result + (notificationTitle == null ? 0 : notificationTitle.hashCode())) * 31, 31, this.marketplace);
        String body = this.body;
        int result3 = f_2.b(f_2.b(f_2.b((result2 + (body == null ? 0 : body.hashCode())) * 31, 31, this.messageId), 31, this.campaignId), 31, this.topic);
        String subTopic = this.subTopic;
        return result3 + (subTopic != null ? subTopic.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Includes every field, title and body text among them, so logging the event logs the
        // message content.
        return "PushNotificationEvent(uri=" + this.uri + ", eventType=" + this.eventType + ", templateName=" + this.templateName + ", notificationTitle=" + this.notificationTitle + ", marketplace=" + this.marketplace + ", body=" + this.body + ", messageId=" + this.messageId + ", campaignId=" + this.campaignId + ", topic=" + this.topic + ", subTopic=" + this.subTopic + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The int argument is ignored; this constructor only lets the enclosing class create its
         * single Companion instance.
         */
        public Companion(int marker) {
            this();
        }

        /**
         * Returns the shared $serializer instance created in its static block.
         */
        public static KSerializer<Object> serializer() {
            return $serializer.INSTANCE;
        }

        /**
         * Builds an event from the message's data map. For example, meta
         * '{"pushTopic":"p","campaignId":"c","id.e":"m"}', template "T", d.url, d.templateName and
         * marketplace set, and alert "hi" give eventType "T", body "hi", topic "p", and null title
         * and subTopic. Any missing required value throws a RuntimeException instead of returning
         * null.
         */
        public static PushNotificationEvent fromMessage(RemoteMessage pushMessage) {
            Map data = pushMessage.getData();
            ArrayMap map = (ArrayMap) data;
            String meta = (String) map.getOrDefault("meta", null);
            if (meta != null) {
                String template = (String) map.getOrDefault("template", null);
                if (template != null) {
                    String url = (String) map.getOrDefault("d.url", null);
                    if (url != null) {
                        Uri uri = Uri.parse(url);
                        String templateName = (String) map.getOrDefault("d.templateName", null);
                        if (templateName != null) {
                            String notificationTitle = (String) map.getOrDefault("d.notificationTitle", null);
                            String marketplace = (String) map.getOrDefault("marketplace", null);
                            if (marketplace != null) {
                                String body = (String) map.getOrDefault("alert", null);
                                String subTopic = (String) map.getOrDefault("d.subTopic", null);
                                // Title and body are each optional, but an event needs at least
                                // one of them; subTopic may be absent without error.
                                if (body != null || notificationTitle != null) {
                                    // Parse the "meta" payload as a JSON object
                                    kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
                                    n_2 elementSerializer = n_2.a;
                                    h7.a_2 lexer = new C_2(meta);
                                    E_2 mode = E_2.OBJ;
                                    SerialDescriptor elementDescriptor = n_2.b;
                                    Object decoded = new y_2(json, mode, lexer, elementDescriptor, null).t(elementSerializer);
                                    lexer.p();
                                    JsonElement jsonElement = (JsonElement) decoded;
                                    JsonObject jsonObject;
                                    // Only a JSON object is accepted; any other element, such as
                                    // an array, falls to the branch below, which ends in an
                                    // exception.
                                    if (jsonElement instanceof JsonObject) {
                                        jsonObject = (JsonObject) jsonElement;
                                    } else {
                                        jsonObject = null;
                                    }
                                    if (jsonObject == null) {
                                        g7.k_2.a(jsonElement, "JsonObject");
                                        throw null;
                                    }
                                    JsonElement topicElement = jsonObject.get("pushTopic");
                                    if (topicElement != null) {
                                        // getJsonPrimitive throws if pushTopic holds an object or
                                        // array; a number or boolean is kept as its text, so 5
                                        // becomes "5". The same holds for campaignId and id.e.
                                        String topic = JsonElementKt.getJsonPrimitive(topicElement).getContent();
                                        JsonElement campaignIdElement = jsonObject.get("campaignId");
                                        if (campaignIdElement != null) {
                                            String campaignId = JsonElementKt.getJsonPrimitive(campaignIdElement).getContent();
                                            JsonElement messageIdElement = jsonObject.get("id.e");
                                            if (messageIdElement != null) {
                                                String messageId = JsonElementKt.getJsonPrimitive(messageIdElement).getContent();
                                                Intrinsics.checkNotNull(uri);
                                                // topic, campaignId and messageId come from the meta
                                                // JSON, not from the flat map, while eventType is
                                                // the "template" value.
                                                return new PushNotificationEvent(uri, template, templateName, notificationTitle, marketplace, body, messageId, campaignId, topic, subTopic);
                                            }
                                            throw new RuntimeException("id.e is missing from metadata payload");
                                        }
                                        throw new RuntimeException("campaignId is missing from metadata payload");
                                    }
                                    throw new RuntimeException("topic is missing from metadata payload");
                                }
                                throw new RuntimeException("both body and title are missing from payload");
                            }
                            throw new RuntimeException("marketplace is missing from payload");
                        }
                        throw new RuntimeException("templateName missing from payload");
                    }
                    throw new RuntimeException("url is missing from payload");
                }
                throw new RuntimeException("template is missing");
            }
            // Checks run outermost first: meta, template, d.url, d.templateName, marketplace,
            // title or body, then pushTopic, campaignId and id.e inside meta. So a payload missing
            // both marketplace and alert reports marketplace.
            throw new RuntimeException("metadata is missing");
        }
    }

    /**
     * Reads and writes the ten fields by element index 0 to 9. Index i corresponds to bit 1<<i in
     * the constructor's mask, so the descriptor, childSerializers, deserialize and serialize must
     * all keep the same order.
     */
    public static final class $serializer implements GeneratedSerializer<Object> {
        public static final $serializer INSTANCE;
        public static final O_2 descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            O_2 pluginGeneratedSerialDescriptor = new O_2("com.amazon.tahoe.grownups.push.PushNotificationEvent", serializer, 10);
            // Element names are registered in index order; the true flag marks notificationTitle,
            // body and subTopic, the three fields the mask constructor treats as optional.
            pluginGeneratedSerialDescriptor.m("uri", false);
            pluginGeneratedSerialDescriptor.m("eventType", false);
            pluginGeneratedSerialDescriptor.m("templateName", false);
            pluginGeneratedSerialDescriptor.m("notificationTitle", true);
            pluginGeneratedSerialDescriptor.m("marketplace", false);
            pluginGeneratedSerialDescriptor.m("body", true);
            pluginGeneratedSerialDescriptor.m("messageId", false);
            pluginGeneratedSerialDescriptor.m("campaignId", false);
            pluginGeneratedSerialDescriptor.m("topic", false);
            pluginGeneratedSerialDescriptor.m("subTopic", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One entry per element index. The nullable entries sit at indexes 3, 5 and 9,
            // matching the optional fields, and index 0 uses UriSerializer for the Uri.
            KSerializer stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
            KSerializer nullable = BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            KSerializer nullable2 = BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            return new KSerializer[]{UriSerializer.INSTANCE, stringSerializer, stringSerializer, nullable, stringSerializer, nullable2, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE))};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            O_2 serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Uri uri = null;
            boolean reading = true;
            String eventType = null;
            String templateName = null;
            String notificationTitle = null;
            String marketplace = null;
            String body = null;
            String messageId = null;
            String campaignId = null;
            String topic = null;
            String subTopic = null;
            // Bit 1<<i is set once element i is read; if an element appears twice, the later value
            // replaces the earlier one.
            int seen = 0;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                switch (decodeElementIndex) {
                    // -1 is the decoder's end-of-structure signal and stops the loop.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        uri = (Uri) beginStructure.decodeSerializableElement(serialDescriptor, 0, UriSerializer.INSTANCE, uri);
                        seen |= 1;
                        break;
                    case 1:
                        eventType = beginStructure.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        templateName = beginStructure.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        notificationTitle = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), notificationTitle);
                        seen |= 8;
                        break;
                    case 4:
                        marketplace = beginStructure.decodeStringElement(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        body = beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), body);
                        seen |= 32;
                        break;
                    case 6:
                        messageId = beginStructure.decodeStringElement(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        campaignId = beginStructure.decodeStringElement(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    case 8:
                        topic = beginStructure.decodeStringElement(serialDescriptor, 8);
                        seen |= 256;
                        break;
                    case 9:
                        subTopic = beginStructure.decodeNullableSerializableElement(serialDescriptor, 9, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), subTopic);
                        seen |= 512;
                        break;
                    default:
                        // An index outside 0 to 9 maps to no field and aborts decoding.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // Missing required fields are detected here in the constructor, not while reading;
            // input without campaignId, for example, leaves bit 128 clear and fails at that point.
            return new PushNotificationEvent(seen, uri, eventType, templateName, notificationTitle, marketplace, body, messageId, campaignId, topic, subTopic);
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            PushNotificationEvent pushNotificationEvent = (PushNotificationEvent) obj;
            O_2 serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Required fields are written unconditionally in index order, interleaved with the
            // optional ones.
            beginStructure.encodeSerializableElement(serialDescriptor, 0, UriSerializer.INSTANCE, pushNotificationEvent.uri);
            beginStructure.encodeStringElement(serialDescriptor, 1, pushNotificationEvent.eventType);
            beginStructure.encodeStringElement(serialDescriptor, 2, pushNotificationEvent.templateName);
            // Optional elements are written only when non-null or when shouldEncodeElementDefault
            // reports true. An omitted element decodes back to null, so round trips keep the value.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || pushNotificationEvent.notificationTitle != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), pushNotificationEvent.notificationTitle);
            }
            beginStructure.encodeStringElement(serialDescriptor, 4, pushNotificationEvent.marketplace);
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || pushNotificationEvent.body != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 5, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), pushNotificationEvent.body);
            }
            beginStructure.encodeStringElement(serialDescriptor, 6, pushNotificationEvent.messageId);
            beginStructure.encodeStringElement(serialDescriptor, 7, pushNotificationEvent.campaignId);
            beginStructure.encodeStringElement(serialDescriptor, 8, pushNotificationEvent.topic);
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 9) || pushNotificationEvent.subTopic != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 9, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), pushNotificationEvent.subTopic);
            }
            beginStructure.endStructure(serialDescriptor);
        }
    }
}
