package com.amazon.tahoe.grownups.network;

import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.engine.HttpClientEngineFactory;
import io.ktor.client.engine.okhttp.OkHttp;
import io.ktor.client.engine.okhttp.OkHttpConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds no state; each engine it makes is ktor's OkHttp engine, set up by the caller's block.
 */
public final class HttpEngineFactory implements HttpClientEngineFactory<OkHttpConfig> {
    @Override
    public HttpClientEngine create(Function1<? super OkHttpConfig, Unit> block) {
        return OkHttp.INSTANCE.create(block);
    }
}
