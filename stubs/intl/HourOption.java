// Stand-in for Hermes Intl's hour option: its ICU skeleton symbol for 12- and 24-hour clocks.
package intl;

public enum HourOption {
    NUMERIC("h", "k"),
    DIGIT2("hh", "kk"),
    UNDEFINED("", "");

    private final String symbol12;
    private final String symbol24;

    HourOption(String symbol12, String symbol24) {
        this.symbol12 = symbol12;
        this.symbol24 = symbol24;
    }

    public String getSkeleonSymbol12() {
        return symbol12;
    }

    public String getSkeleonSymbol24() {
        return symbol24;
    }
}
