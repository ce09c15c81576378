// Stand-in for Firestore's remote Datastore: here only the credentials its calls use.
package remote;

public final class Datastore {
    public final CredentialSources credentials;

    public Datastore(CredentialSources credentials) {
        this.credentials = credentials;
    }
}
