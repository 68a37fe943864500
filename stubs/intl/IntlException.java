// Stand-in for Hermes Intl's checked range error (JSRangeErrorException).
package intl;

public class IntlException extends Exception {
    public IntlException(String message, int code, boolean unused) {
        super(message);
    }
}
