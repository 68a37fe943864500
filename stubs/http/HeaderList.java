// Stand-in for OkHttp's Headers: an immutable list of header names and values.
package http;

public final class HeaderList {
    private final String[] namesAndValues;

    /**
     * Takes the array unchecked; OkHttp builds Headers only through builders that check names and
     * values.
     */
    public HeaderList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }
}
