// Stand-in for AndroidX's SoftwareKeyboardControllerCompat under its shrunk name; it only keeps its view.
package I1;

import android.view.View;

public final class i_2 {
    public final View view;

    public i_2(View view) {
        this.view = view;
    }
}
