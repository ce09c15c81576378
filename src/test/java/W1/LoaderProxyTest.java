package W1;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoaderProxyTest {
    private static final String LOADER = "com.google.android.gms.dynamite.IDynamiteLoader";

    /** A loader that records the code and arguments of each call, read in the loader's order. */
    private static final class FakeLoader extends Binder {
        final List<Object> seen = new ArrayList<>();
        final V1.b_2 answer = new V1.b_2();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws if the wrong interface token was written, so every call also checks the
            // descriptor.
            data.enforceInterface(LOADER);
            seen.addAll(Arrays.asList(code, data.readStrongBinder(), data.readString(), data.readInt()));
            if (data.dataAvail() > 0) {
                // Code 7 ends with a long, other codes with a binder; three-argument calls leave
                // nothing more to read.
                seen.add(code == 7 ? data.readLong() : data.readStrongBinder());
            }
            reply.writeNoException();
            reply.writeStrongBinder(answer);
            return true;
        }

        /**
         * Returns and clears the record so each assertion sees one call only.
         */
        List<Object> take() {
            List<Object> taken = new ArrayList<>(seen);
            seen.clear();
            return taken;
        }
    }

    @Test
    public void proxiesMarshalEachCall() throws Exception {
        FakeLoader loader = new FakeLoader();
        V1.b_2 w = new V1.b_2();
        V1.b_2 filter = new V1.b_2();
        j proxy = new j(loader, LOADER, 0);
        assertSame(loader.answer, proxy.M(w, "m", 3));
        assertEquals(Arrays.asList(2, w, "m", 3), loader.take());
        proxy.N(w, "n", 4, filter);
        assertEquals(Arrays.asList(8, w, "n", 4, filter), loader.take());
        proxy.O(w, "o", 5);
        assertEquals(Arrays.asList(4, w, "o", 5), loader.take());
        proxy.P(w, "p", true, 99);
        // The boolean arrives as int 1 and the trailing value as a long.
        assertEquals(Arrays.asList(7, w, "p", 1, 99L), loader.take());

        k_2 proxy2 = new k_2(loader, LOADER, 0);
        assertSame(loader.answer, proxy2.M(w, "km", 6, null));
        // A null fourth argument still takes space in the parcel, so it is recorded as null.
        assertEquals(Arrays.asList(2, w, "km", 6, null), loader.take());
        proxy2.N(w, "kn", 7, filter);
        assertEquals(Arrays.asList(3, w, "kn", 7, filter), loader.take());
    }
}
