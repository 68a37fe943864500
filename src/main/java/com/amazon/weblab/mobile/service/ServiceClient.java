package com.amazon.weblab.mobile.service;

import android.net.TrafficStats;
import android.net.Uri;

import com.amazon.weblab.mobile.model.MobileWeblabException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * ServiceClient performs all HTTP related tasks to talk to the mobile weblab service.
 *
 *Exceptions:
 *IllegalArgumentException - Thrown when the base path passed in is null or empty.
 */
class ServiceClient
{
    // Maximum number of retries.
    public int maxRetries;
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public ServiceClient()
    {
    }

    /**
     * Execute a HTTP request.
     *
     * @param baseUrl   The mobile weblab base URL.
     * @param request   The request to be executed.
     * @return  The response from mobile weblab service.
     */
    public final ServiceResponse execute(final String baseUrl, final ServiceRequest request)
            throws MobileWeblabException, IOException
    {
        if (baseUrl == null || baseUrl.isEmpty())
        {
            throw new IllegalArgumentException("basePath can't be null.");
        }

        // A base path carries no scheme and gets https; a configured base URL keeps its own.
        int schemeEnd = baseUrl.indexOf("://");
        Uri.Builder builder = (new Uri.Builder()).scheme(schemeEnd < 0 ? "https" : baseUrl.substring(0, schemeEnd));
        builder.encodedAuthority(baseUrl.substring(schemeEnd < 0 ? 0 : schemeEnd + 3));
        request.appendQueryParameters(builder);
        // Checked before any connection opens, so an over-long URI fails without a network call.
        if (builder.toString().length() >= 8190)
        {
            throw new UriTooLongException("Request line too long");
        }
        URL url = new URL(builder.toString());

        // The tag in force is saved so that each attempt's finally block can restore it.
        int previousStatsTag = TrafficStats.getThreadStatsTag();

        int retry = 0;
        // A maxRetries of 2 allows up to three attempts. Each attempt is tagged, opens a fresh
        // connection and sends the headers and body again.
        while (retry <= maxRetries)
        {
            TrafficStats.setThreadStatsTag(87561);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            try
            {
                // Set before the request's headers, so a request header with the same name
                // replaces it.
                conn.setRequestProperty("Cache-Control", "no-cache");
                for (Map.Entry<String, String> header : request.getHeaders().entrySet())
                {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
                String body = request.getBody();
                if (body != null)
                {
                    byte[] data = body.getBytes(UTF8);
                    // HttpURLConnection needs setDoOutput(true) before getOutputStream. With a
                    // null body nothing is written.
                    conn.setDoOutput(true);
                    conn.getOutputStream().write(data);
                    conn.getOutputStream().close();
                }

                int responseCode = conn.getResponseCode();
                // 204 means no content.
                if (responseCode == 204)
                {
                    // There is no body to read, so the response carries only the headers.
                    return new ServiceResponse(conn.getHeaderFields());
                }
                // 200 means success.
                else if (responseCode == 200)
                {
                    return readResponse(conn);
                }
                else if (responseCode == 414)
                {
                    throw new UriTooLongException("Request too long");
                }
                else if (responseCode == 429)
                {
                    throw new ThrottledServiceCallException("Request was throttled");
                }
                else
                {
                    String errorDetail = "Unknown";
                    if (responseCode >= 500 && responseCode <= 599)
                    {
                        if (conn.getErrorStream() != null)
                        {
                            errorDetail = readStream(conn.getErrorStream());
                        }
                        throw new InternalServerErrorException(
                                "Service doesn't respond OK or No Content. Response message: "
                                        + conn.getResponseMessage() + ". Detail: "
                                        + errorDetail);
                    }
                    else
                    {
                        if (conn.getErrorStream() != null)
                        {
                            errorDetail = readStream(conn.getErrorStream());
                        }
                        // Thrown inside the try, so the IOException handler below catches it and
                        // the request is retried while attempts remain.
                        throw new IOException(
                                "Service doesn't respond OK or No Content. Response message: "
                                        + conn.getResponseMessage() + ". Detail: "
                                        + errorDetail);
                    }
                }
            }
            catch (ArrayIndexOutOfBoundsException ex)
            {
                // This handler sits beside the IOException one, so the wrapped exception is not
                // retried.
                throw new IOException("OkHttp client threw an ArrayIndexOutOfBoundsException",
                        ex);
            }
            catch (IOException ex)
            {
                // On the last attempt the exception propagates. On earlier attempts it is dropped
                // and the loop tries again.
                if (retry >= maxRetries)
                {
                    throw ex;
                }
            }
            finally
            {
                if (conn != null)
                {
                    // Each close is guarded on its own. getInputStream throws on an error status,
                    // and neither may stop the disconnect. The body's stream is closed once
                    // written: asking for it after the response starts another request on the
                    // JDK's connection.
                    try
                    {
                        if (conn.getInputStream() != null)
                        {
                            conn.getInputStream().close();
                        }
                    }
                    catch (IOException ignored)
                    {
                    }
                    try
                    {
                        if (conn.getErrorStream() != null)
                        {
                            conn.getErrorStream().close();
                        }
                    }
                    catch (IOException ignored)
                    {
                    }
                    conn.disconnect();
                }
                // The previous stats tag is restored after every attempt.
                TrafficStats.setThreadStatsTag(previousStatsTag);
            }
            retry++;
        }
        // Reached only when maxRetries is negative, so the loop makes no attempt.
        throw new IOException("Exceeds max number of retries.");
    }

    public final ServiceResponse readResponse(HttpURLConnection conn) throws IOException
    {
        String body = readStream(conn.getInputStream());
        return new ServiceResponse(body, conn.getHeaderFields());
    }

    public static String readStream(InputStream is) throws IOException
    {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(is, UTF8));
        try
        {
            int numRead;
            char[] part = new char[1024];
            // Reads until end of stream. Closing the reader in finally also closes the stream
            // passed in.
            while ((numRead = br.read(part)) > 0)
            {
                sb.append(part, 0, numRead);
            }

        }
        finally
        {
            br.close();
        }
        return sb.toString();
    }
}
