// Stand-in for Gson's ReflectionHelper; hands on to the one in the gson jar.
package reflection;

import com.google.android.gms.internal.measurement.AccessHelper;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;

public final class ReflectionSupport {
    public static final AccessHelper accessHelper = new AccessHelper();

    /** The constructor as Gson names it in messages, e.g. {@code pkg.Foo()}. */
    public static String describe(Constructor constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
