package com.amazon.tahoe.grownups;

/**
 * Holds no state. The int constructor is its only public way to create one.
 */
public final class DaggerGrownupsApplication_HiltComponents_SingletonC$Builder {
    // The int parameter only sets this constructor apart from the private one.
    public DaggerGrownupsApplication_HiltComponents_SingletonC$Builder(int marker) {
        this();
    }

    private DaggerGrownupsApplication_HiltComponents_SingletonC$Builder() {
    }
}
