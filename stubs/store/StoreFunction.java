// Stand-in for Firebase datatransport's SQLiteEventStore.Function: a step run on a database or cursor.
package store;

public interface StoreFunction {
    Object apply(Object input);
}
