// Stand-in for Firestore's util.Supplier.
package supply;

public interface Supplier {
    Object get();
}
