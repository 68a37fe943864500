/*
 * Coroutine body that saves a data-URI style base64 resource as an image and settles a React
 * Native promise with the outcome. downloadResource in ResourceManagerModule builds it with the
 * resource, module, promise and name, then launches it. The launcher calls invoke, which makes a
 * fresh copy through create and runs invokeSuspend. invokeSuspend splits the resource into payload
 * and type prefix and hands them, with the name, to downloadImageFromBase64 on the current
 * activity. It then resolves with that method's result or rejects with its exception.
 */
package com.amazon.tahoe.grownups.util.resource;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;

import com.facebook.imagepipeline.nativecode.b_2;
import com.facebook.react.bridge.Promise;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "com.amazon.tahoe.grownups.util.resource.ResourceManagerModule$downloadResource$1",
        f = "ResourceManagerModule.kt",
        l = {},
        m = "invokeSuspend"
)
final class ResourceManagerModule$downloadResource$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Values captured from downloadResource; create copies all four into each new instance.
    public final String $resource;
    public final ResourceManagerModule this$0;
    public final Promise $promise;
    public final String $name;

    public ResourceManagerModule$downloadResource$1(
            String resource,
            ResourceManagerModule resourceManagerModule,
            Promise promise,
            String name,
            Continuation continuation) {
        // Arity 2 matches the scope and continuation parameters of invoke.
        super(2, continuation);

        this.$resource = resource;
        this.this$0 = resourceManagerModule;
        this.$promise = promise;
        this.$name = name;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return (
                (
                        com.amazon.tahoe.grownups.util.resource.ResourceManagerModule$downloadResource$1
                ) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation<?> continuation) {
        return new ResourceManagerModule$downloadResource$1(
                this.$resource,
                this.this$0,
                this.$promise,
                this.$name,
                continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        b_2.u(object);

        // Everything after the "base64," marker, or the whole resource when it is missing
        final int index = this.$resource.indexOf("base64,");
        final String encoded = index == -1
                ? this.$resource
                : this.$resource.substring(index + "base64,".length());


        // For "data:image/png;base64,AAAA" the "base64," marker sits at index 15, so encoded
        // starts at 22 ("AAAA") and parts[0] is "data:image/png", the text before the first
        // semicolon. A resource with no semicolon gives the whole string as parts[0].
        String[] parts = this.$resource
                .split(";", -1);

        final String mimeType = parts[0];
        // Stays null when there is no current activity, so the promise then resolves with null
        // instead of rejecting.
        Boolean result = null;
        final Activity activity = this.this$0.getCurrentActivity();

        if (activity != null) {
            try {
                result = this.this$0.downloadImageFromBase64(
                        activity,
                        encoded,
                        this.$name,
                        mimeType);
            } catch (Exception exception) {
                // Bad base64, data that is not an image or a failed write rejects the promise.
                this.$promise.reject(exception);
                return Unit.INSTANCE;
            }
        }

        this.$promise.resolve(result);
        return Unit.INSTANCE;
    }
}
