// Stand-in for the Ion library's symbol value; r() gives its text.
package com.amazon.ion;

public final class IonSymbol {
    private final String text;

    public IonSymbol(String text) {
        this.text = text;
    }

    public String r() {
        return text;
    }
}
