/*
 * Declares two int lookups by Context and name, one with a create flag.
 */
package W1;

import android.content.Context;

public interface c_2 {
    int a(Context context, String name);

    int d(Context context, String name, boolean create);
}
