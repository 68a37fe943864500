/*
 * Defines how an integer weight is computed for a given value.
 */
package app.holder;

public interface Weigher {
  int weigh(Object value);
}
