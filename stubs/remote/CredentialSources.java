// Stand-in for Firestore's FirestoreChannel: its two token providers.
package remote;

import auth.CredentialsProvider;
import auth.TokenProvider;

public final class CredentialSources {
    public final CredentialsProvider authProvider;
    public final TokenProvider appCheckProvider;

    public CredentialSources(CredentialsProvider authProvider, TokenProvider appCheckProvider) {
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
    }
}
