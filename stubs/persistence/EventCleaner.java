// Stand-in for datatransport's EventStore interface; SQLiteEventStore (persistence.EventStore) implements it.
package persistence;

/**
 * Declares none of the methods of datatransport's EventStore interface.
 */
public interface EventCleaner {
}
