/*
 * Coroutine body that shares a resource through the system chooser and settles a React Native
 * promise. shareResource in ResourceManagerModule builds it with the resource, module, promise and
 * prompt title, then launches it; invoke builds a fresh copy through create and runs
 * invokeSuspend. A resource containing "base64," is split into payload and type prefix and shared
 * as an image with shareImageFromBase64. Any other string goes to shareText as plain text. Both
 * routes need the current activity.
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
        c = "com.amazon.tahoe.grownups.util.resource.ResourceManagerModule$shareResource$1",
        f = "ResourceManagerModule.kt",
        l = {},
        m = "invokeSuspend"
)
final class ResourceManagerModule$shareResource$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Captured arguments of shareResource, copied by create into each new instance.
    public final String $resourceEncoded;
    public final ResourceManagerModule this$0;
    public final Promise $promise;
    public final String $promptTitle;

    public ResourceManagerModule$shareResource$1(
            String resourceEncoded,
            ResourceManagerModule resourceManagerModule,
            Promise promise,
            String promptTitle,
            Continuation continuation) {
        super(2, continuation);

        this.$resourceEncoded = resourceEncoded;
        this.this$0 = resourceManagerModule;
        this.$promise = promise;
        this.$promptTitle = promptTitle;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return (
                (
                        com.amazon.tahoe.grownups.util.resource.ResourceManagerModule$shareResource$1
                ) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation<?> continuation) {
        return new ResourceManagerModule$shareResource$1(
                this.$resourceEncoded,
                this.this$0,
                this.$promise,
                this.$promptTitle,
                continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        b_2.u(object);

        // This marker test picks the route, so inside this branch the index below is never -1.
        if (this.$resourceEncoded.contains("base64,")) {

            // Everything after the "base64," marker, or the whole resource when it is missing
            final int index = this.$resourceEncoded.indexOf("base64,");
            final String encoded = index == -1
                    ? this.$resourceEncoded
                    : this.$resourceEncoded.substring(index + "base64,".length());


            // For "data:image/jpeg;base64,AAAA" parts[0] is "data:image/jpeg";
            // shareImageFromBase64 later splits it on "/" and uses "jpeg" as the cache file
            // extension.
            String[] parts = this.$resourceEncoded.split(";", -1);
            String mimeType = parts[0];
            Activity activity = this.this$0.getCurrentActivity();

            if (activity != null) {
                try {
                    this.this$0.shareImageFromBase64(
                            activity,
                            encoded,
                            mimeType,
                            this.$promptTitle);
                } catch (Exception exception) {
                    // Bad base64, an undecodable image, a type without "/" or a failed write
                    // rejects the promise.
                    this.$promise.reject(exception);
                    return Unit.INSTANCE;
                }
            }

        } else {
            Activity activity = this.this$0.getCurrentActivity();

            // With no current activity neither branch shares anything, yet the promise still
            // resolves true below.
            if (activity != null) {
                // This call sits outside any try, so an exception from starting the chooser is not
                // turned into a rejection here.
                this.this$0.shareText(
                        activity,
                        this.$resourceEncoded,
                        this.$promptTitle);
            }
        }

        // true means sharing was started, not completed by the user.
        this.$promise.resolve(true);
        return Unit.INSTANCE;
    }
}
