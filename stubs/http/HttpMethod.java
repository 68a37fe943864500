// Stand-in for Ktor's HttpMethod: a request method by name, with the standard ones as constants.
package http;

public final class HttpMethod {
    public static final HttpMethod Get = new HttpMethod("GET");
    public static final HttpMethod Post = new HttpMethod("POST");
    public static final HttpMethod Put = new HttpMethod("PUT");
    public static final HttpMethod Patch = new HttpMethod("PATCH");
    public static final HttpMethod Delete = new HttpMethod("DELETE");
    public static final HttpMethod Head = new HttpMethod("HEAD");
    public static final HttpMethod Options = new HttpMethod("OPTIONS");

    public final String value;

    public HttpMethod(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HttpMethod && value.equals(((HttpMethod) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
