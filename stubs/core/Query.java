// Stand-in for Firestore's core.Query; only carried.
package core;

public final class Query {
}
