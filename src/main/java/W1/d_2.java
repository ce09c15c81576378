/*
 * Declares one method that yields a p_2 from a Context, a service string and a c_2.
 */
package W1;

import C2.p_2;

import android.content.Context;

public interface d_2 {
    p_2 g(Context context, String service, c_2 resolver);
}
