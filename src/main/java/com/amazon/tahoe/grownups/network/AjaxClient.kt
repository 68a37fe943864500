package com.amazon.tahoe.grownups.network

import android.os.Bundle
import com.amazon.tahoe.grownups.auth.AmazonAccountManager
import com.amazon.tahoe.grownups.deviceinfo.DeviceInfoProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.userAgent
import io.ktor.http.withCharset
import kotlin.time.Duration

/**
 * A wrapper around [HttpClient] intended to provide sign-on capabilities within the context an Android
 * application. This class also provides a basic encapsulation of headers
 * that are common to all requests, such as user agent, content
 * type, etc.
 */
class AjaxClient(
    deviceInfoProvider: DeviceInfoProvider,
    private val accountManager: AmazonAccountManager,
    engineFactory: HttpEngineFactory,
) {
    private val httpClient = HttpClient(
        engineFactory.create {
            it.config {
                // Redirects are followed by the engine, so the returned status and body come from
                // the final response.
                followRedirects(true)
            }
        }
    ) {
        // The per-request timeout set in fetch depends on this plugin being installed.
        install(HttpTimeout)
        install(DefaultRequest) {
            contentType(ContentType.Application.Json.withCharset(Charsets.UTF_8))
            header(HttpHeaders.Origin, "app://client.example".toString())
            userAgent(deviceInfoProvider.userAgent.value as String)
        }
    }

    /**
     * Makes an HTTP request carrying the account's auth cookies and returns its status code and body.
     */
    suspend fun fetch(
        urlString: String,
        domain: String,
        authOptions: Bundle,
        method: HttpMethod,
        body: String?,
        requestTimeout: Duration
    ): FetchResponse {
        // Cookies are looked up on every call for the given domain, not for the host of urlString.
        val cookies = accountManager.getAuthCookies(domain, authOptions)
        // ["a=1", "b=2"] becomes "a=1; b=2". An empty list still sends an empty Cookie header.
        val cookieHeader = cookies.joinToString("; ")

        val requestBuilder = HttpRequestBuilder().apply {
            this.method = method
            this.url(urlString)
            // A null or empty body sends no body, though the default JSON Content-Type is still
            // set.
            if (!body.isNullOrEmpty()) {
                setBody(body)
            }
            headers {
                append(HttpHeaders.Cookie, cookieHeader)
            }
            timeout {
                // Truncated to whole milliseconds, so 1.5 seconds becomes 1500.
                this.requestTimeoutMillis = requestTimeout.inWholeMilliseconds
            }
        }

        val response = httpClient.request(requestBuilder)
        return FetchResponse(response.status.value, response.bodyAsText())
    }

    data class FetchResponse(val statusCode: Int, val body: String)

    companion object
}
