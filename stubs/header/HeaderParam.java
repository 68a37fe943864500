// Stand-in for Ktor's HeaderValueParam: a header parameter's name and value.
package header;

public final class HeaderParam {
    public final String name;
    public final String value;

    public HeaderParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
