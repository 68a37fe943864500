// Stand-in for Hermes Intl's day option: each value's ICU skeleton symbol.
package intl;

public enum DayOption {
    NUMERIC("d"),
    DIGIT2("dd"),
    UNDEFINED("");

    private final String symbol;

    DayOption(String symbol) {
        this.symbol = symbol;
    }

    public String getSkeleonSymbol() {
        return symbol;
    }
}
