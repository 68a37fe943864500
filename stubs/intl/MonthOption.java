// Stand-in for Hermes Intl's month option: each value's ICU skeleton symbol.
package intl;

public enum MonthOption {
    NUMERIC("M"),
    DIGIT2("MM"),
    NARROW("MMMMM"),
    SHORT("MMM"),
    LONG("MMMM"),
    UNDEFINED("");

    private final String symbol;

    MonthOption(String symbol) {
        this.symbol = symbol;
    }

    public String getSkeleonSymbol() {
        return symbol;
    }
}
