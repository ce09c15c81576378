// Stand-in for SQLiteEventStore.Function: a step applied to a database or a cursor.
package persistence;

public interface CursorFunction {
    Object apply(Object input);
}
