// Stand-in for Ktor's StreamAdapterIOException: an IOException that wraps the real failure.
package streams;

import java.io.IOException;

/**
 * Unlike Ktor's class, this stub holds no wrapped cause.
 */
public class WrappedStreamException extends IOException {
}
