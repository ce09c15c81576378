// Stand-in for what R8 left where Firebase stored a provided component into a field: a null check.
package helpers;

import java.util.Objects;

public final class Checks {
    public static void verify(Object component) {
        Objects.requireNonNull(component);
    }
}
