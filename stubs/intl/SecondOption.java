// Stand-in for Hermes Intl's second option: each value's ICU skeleton symbol.
package intl;

public enum SecondOption {
    NUMERIC("s"),
    DIGIT2("ss"),
    UNDEFINED("");

    private final String symbol;

    SecondOption(String symbol) {
        this.symbol = symbol;
    }

    public String getSkeleonSymbol() {
        return symbol;
    }
}
