// Stand-in for Hermes Intl's marker of a JavaScript null option.
package intl;

public final class NullValue {
}
