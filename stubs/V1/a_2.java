// Stand-in for Play services' IObjectWrapper under its shrunk name.
package V1;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
