// Stand-in for Hermes Intl's weekday option: each value's ICU skeleton symbol.
package intl;

public enum WeekdayOption {
    NARROW("EEEEE"),
    SHORT("EEE"),
    LONG("EEEE"),
    UNDEFINED("");

    private final String symbol;

    WeekdayOption(String symbol) {
        this.symbol = symbol;
    }

    public String getSkeleonSymbol() {
        return symbol;
    }
}
