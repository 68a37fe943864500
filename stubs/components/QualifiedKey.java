// Stand-in for Firebase's Qualified: the key a component is registered under (here its class).
package components;

public final class QualifiedKey {
    public final Class type;

    private QualifiedKey(Class type) {
        this.type = type;
    }

    public static QualifiedKey of(Class type) {
        return new QualifiedKey(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QualifiedKey && ((QualifiedKey) other).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
