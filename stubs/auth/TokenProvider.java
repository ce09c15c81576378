// Stand-in for Firestore's FirebaseAppCheckTokenProvider.
package auth;

public final class TokenProvider {
    /** Set when the next token fetch must not use a cached token. */
    public boolean forceRefresh;

    public synchronized void invalidateToken() {
        forceRefresh = true;
    }
}
