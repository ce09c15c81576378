// Stand-in for Firestore's FirebaseAuthCredentialsProvider.
package auth;

public final class CredentialsProvider {
    /** Counts token changes, so that a token fetched before one is seen as stale. */
    public int tokenCounter;
    /** Set when the next token fetch must not use a cached token. */
    public boolean forceRefresh;

    /** The auth provider is ready or its token changed. */
    public synchronized void onProviderReady() {
        tokenCounter++;
    }

    public synchronized void invalidateToken() {
        forceRefresh = true;
    }
}
