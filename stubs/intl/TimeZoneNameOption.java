// Stand-in for Hermes Intl's timeZoneName option: each value's ICU skeleton symbol.
package intl;

public enum TimeZoneNameOption {
    SHORT("z"),
    LONG("zzzz"),
    UNDEFINED("");

    private final String symbol;

    TimeZoneNameOption(String symbol) {
        this.symbol = symbol;
    }

    public String getSkeleonSymbol() {
        return symbol;
    }
}
