// Stand-in for OkHttp's internal utilities (Util.kt) that the web-socket callback uses.
package internal;

import http.HttpResponse;

public final class HttpUtils {
    public static final String CLIENT_NAME = "okhttp/4.12.0";

    private HttpUtils() {
    }

    public static void closeQuietly(HttpResponse response) {
        try {
            response.close();
        } catch (RuntimeException ignored) {
        }
    }

    /** The index of the first delimiter in [start, end), or end. */
    public static int delimiterOffset(String text, char delimiter, int start, int end) {
        for (int i = start; i < end; i++) {
            if (text.charAt(i) == delimiter) {
                return i;
            }
        }
        return end;
    }

    /** delimiterOffset with defaults: mask bit 4 = end omitted (the text's length). */
    public static int delimiterOffsetDefault(String text, char delimiter, int start, int end, int mask) {
        if ((mask & 4) != 0) {
            end = text.length();
        }
        return delimiterOffset(text, delimiter, start, end);
    }

    /** text[start, end) without leading and trailing ASCII white space. */
    public static String trimSubstring(int start, int end, String text) {
        while (start < end && " \t\n\f\r".indexOf(text.charAt(start)) >= 0) {
            start++;
        }
        while (end > start && " \t\n\f\r".indexOf(text.charAt(end - 1)) >= 0) {
            end--;
        }
        return text.substring(start, end);
    }
}
