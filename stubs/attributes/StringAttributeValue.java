// Stand-in for a library attribute value holding a string.
package attributes;

public final class StringAttributeValue {
    public final String value;

    public StringAttributeValue(String value) {
        this.value = value;
    }
}
