// Stand-in for datatransport's ClientHealthMetricsStore; SQLiteEventStore (persistence.EventStore) implements it.
package persistence;

/**
 * Declares none of ClientHealthMetricsStore's methods.
 */
public interface MetricsStore {
}
