// Stand-in for FirebaseFirestoreException.Code: the two codes the app names.
package firestore;

public enum ErrorCode {
    ABORTED,
    UNAUTHENTICATED
}
