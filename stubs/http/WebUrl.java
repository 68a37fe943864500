// Stand-in for OkHttp's HttpUrl: redact() is the URL without user info, path or query.
package http;

import java.net.URI;

public final class WebUrl {
    private final URI uri;

    public WebUrl(String url) {
        this.uri = URI.create(url);
    }

    public String redact() {
        // An explicit default port such as :443 stays here; OkHttp's redact leaves it out.
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort()) + "/...";
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
