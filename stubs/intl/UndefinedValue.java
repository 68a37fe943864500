// Stand-in for Hermes Intl's marker of a JavaScript undefined option.
package intl;

public final class UndefinedValue {
}
