// Stand-in for Hermes Intl's era option: each value's ICU skeleton symbol.
package intl;

public enum EraOption {
    NARROW("GGGGG"),
    SHORT("GGG"),
    LONG("GGGG"),
    UNDEFINED("");

    private final String symbol;

    EraOption(String symbol) {
        this.symbol = symbol;
    }

    public String getSkeleonSymbol() {
        return symbol;
    }
}
