// Stand-in for Hermes Intl's minute option: each value's ICU skeleton symbol.
package intl;

public enum MinuteOption {
    NUMERIC("m"),
    DIGIT2("mm"),
    UNDEFINED("");

    private final String symbol;

    MinuteOption(String symbol) {
        this.symbol = symbol;
    }

    public String getSkeleonSymbol() {
        return symbol;
    }
}
