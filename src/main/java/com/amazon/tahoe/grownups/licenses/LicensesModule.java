/*
 * React Native module that reads the bundled dependency list and returns it to JavaScript grouped
 * by license. getLicenses launches a coroutine on the application scope, decodes a raw JSON
 * resource into Licenses, drops modules without a license and groups the remaining names under
 * each license string. It resolves the promise with the array built by Companion.toWritableArray.
 * Any exception while reading, decoding or grouping rejects the promise instead, so the caller
 * gets either the array or the error.
 */
package com.amazon.tahoe.grownups.licenses;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import M5.i_2;

import android.content.Context;
import android.util.Log;

import com.amazon.tahoe.grownups.LicensesModuleSpec;
import com.facebook.imagepipeline.nativecode.b_2;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.model.ReactModuleInfo;

import h7.E_2;
import h7.w_2;
import h7.y_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.text.Charsets;

import kotlinx.serialization.KSerializer;

public final class LicensesModule extends LicensesModuleSpec {
    public static final Companion Companion = new Companion(0);
    public static final String TAG = "LicensesModule";
    public static final ReactModuleInfo MODULE_INFO = new ReactModuleInfo("LicensesModule", "LicensesModule", false,
            false, false, false);
    /**
     * getLicenses only launches work here and returns, so the result reaches JavaScript solely
     * through the promise.
     */
    private final CoroutineScope applicationCoroutineScope;
    /**
     * Only its resources are used, to open the raw JSON file.
     */
    private final Context context;

    public LicensesModule(ReactApplicationContext reactApplicationContext, CoroutineScope applicationCoroutineScope, Context context) {
        super(reactApplicationContext);
        Intrinsics.checkNotNullParameter(reactApplicationContext, "reactContext");
        Intrinsics.checkNotNullParameter(applicationCoroutineScope, "applicationCoroutineScope");
        Intrinsics.checkNotNullParameter(context, "context");
        this.applicationCoroutineScope = applicationCoroutineScope;
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override // com.amazon.tahoe.grownups.LicensesModuleSpec
    @ReactMethod
    public void getLicenses(Promise promise) {
        Intrinsics.checkNotNullParameter(promise, "promise");
        // Coroutine body for one getLicenses call; it captures the promise and the enclosing
        // module, and all of its work happens in n.
        @DebugMetadata(c = "com.amazon.tahoe.grownups.licenses.LicensesModule$getLicenses$1", f = "LicensesModule.kt", l = {}, m = "invokeSuspend")
        final class LicensesModule$getLicenses$1 extends w6.h_2 implements Function2<Object, Object, Object> {
            public LicensesModule$getLicenses$1(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                // l builds a fresh instance and n then runs on it with Unit; n has no suspension
                // point, so invoke finishes the whole body before returning.
                LicensesModule$getLicenses$1 coroutine = (LicensesModule$getLicenses$1) l((CoroutineScope) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.n(unit);
                return unit;
            }

            @Override
            public final Continuation l(Object value, Continuation completion) {
                // The value argument is ignored; the coroutine holds no state besides what it
                // captures.
                return new LicensesModule$getLicenses$1(completion);
            }

            @Override
            public final Object n(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                b_2.u(result);
                try {
                    kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
                    // Raw JSON resource listing the bundled dependencies
                    InputStream stream = LicensesModule.this.context.getResources().openRawResource(2131623937);
                    Intrinsics.checkNotNullExpressionValue(stream, "openRawResource(...)");
                    KSerializer deserializer = Licenses.Companion.serializer();
                    Intrinsics.checkNotNullParameter(deserializer, "deserializer");
                    i_2 reader = new i_2();
                    // The resource bytes are read as UTF-8.
                    reader.a = new h7.i_2(stream, Charsets.UTF_8);
                    Object decoded;
                    // The inner finally runs before the outer one, so both cleanup calls happen
                    // even when decoding throws, and the exception then reaches the catch.
                    try {
                        Intrinsics.checkNotNullParameter(json, "json");
                        w_2 lexer = new w_2(reader);
                        try {
                            // With Json.Default the top level must be an object whose dependencies
                            // key holds module objects; a module lacking name or version, or any
                            // mismatch, throws.
                            decoded = new y_2(json, E_2.OBJ, lexer, deserializer.getDescriptor(), null).t(deserializer);
                            lexer.p();
                        } finally {
                            lexer.E();
                        }
                    } finally {
                        reader.H();
                    }
                    // The cast holds because the deserializer used is Licenses' own serializer.
                    List<Module> dependencies = ((Licenses) decoded).dependencies;
                    ArrayList<Module> licensed = new ArrayList<>();
                    for (Module module : dependencies) {
                        // A module whose license key is absent or null is dropped and never
                        // appears in the result.
                        if (module.moduleLicense != null) {
                            licensed.add(module);
                        }
                    }
                    // Group module names by their license
                    LinkedHashMap<String, List<String>> byLicense = new LinkedHashMap<>();
                    // Example: modules a and b under license L1 and c under L2 give {L1: [a, b],
                    // L2: [c]}; the LinkedHashMap keeps licenses in first-seen order, names stay
                    // in input order, and a repeated name is listed twice.
                    for (Module module : licensed) {
                        String license = module.moduleLicense;
                        // Cannot fail, because the filter above kept only modules with a license.
                        Intrinsics.checkNotNull(license);
                        List<String> names = byLicense.get(license);
                        if (names == null) {
                            names = new ArrayList<>();
                            byLicense.put(license, names);
                        }
                        names.add(module.moduleName);
                    }
                    // An empty or fully unlicensed dependency list still resolves, with an empty
                    // array.
                    promise.resolve(Companion.toWritableArray(LicensesModule.Companion, byLicense));
                } catch (Exception e) {
                    Log.e("LicensesModule", "Unable to get the licenses", e);
                    // The log and the rejection both carry the original exception.
                    promise.reject(e);
                }
                return Unit.INSTANCE;
            }
        }
        // getLicenses does not wait for the body; the promise is settled from inside it.
        BuildersKt.launch(this.applicationCoroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LicensesModule$getLicenses$1(null));
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under the name LicensesModule, the same name given in
        // MODULE_INFO.
        return TAG;
    }

    public interface Factory {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }

        /**
         * Turns each entry into a map with content set to the license and dependencies set to its
         * module names, keeping the map's order. Example: {L1: [a, b]} becomes [{content: L1,
         * dependencies: [a, b]}]; an empty map gives an empty array.
         */
        public static final WritableArray toWritableArray(Companion companion, LinkedHashMap map) {
            WritableArray array = Arguments.createArray();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                List value = (List) entry.getValue();
                WritableMap item = Arguments.createMap();
                item.putString("content", key);
                item.putArray("dependencies", Arguments.fromList(value));
                array.pushMap(item);
            }
            return array;
        }
    }
}
