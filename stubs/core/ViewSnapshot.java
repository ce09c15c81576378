// Stand-in for Firestore's core.ViewSnapshot; only carried.
package core;

public final class ViewSnapshot {
}
