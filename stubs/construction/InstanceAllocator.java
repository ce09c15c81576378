// Stand-in for Gson's UnsafeAllocator; hands on to the one in the gson jar.
package construction;

import com.google.gson.internal.UnsafeAllocator;

public final class InstanceAllocator {
    public static final InstanceAllocator DEFAULT = new InstanceAllocator();

    /** Creates an instance of type without running any constructor. */
    public Object allocate(Class type) throws Exception {
        return UnsafeAllocator.INSTANCE.newInstance(type);
    }
}
