// Stand-in for Firestore's FirebaseFirestore instance; only carried from references to snapshots.
package com.google.firebase.firestore;

public final class FirebaseFirestore {
}
