// Stand-in for Hermes Intl's year option: each value's ICU skeleton symbol.
package intl;

public enum YearOption {
    NUMERIC("yyyy"),
    DIGIT2("yy"),
    UNDEFINED("");

    private final String symbol;

    YearOption(String symbol) {
        this.symbol = symbol;
    }

    public String getSkeleonSymbol() {
        return symbol;
    }
}
