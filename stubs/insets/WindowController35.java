// Stand-in for AndroidX's WindowInsetsControllerCompat.Impl35, which behaves as Impl30 for the calls used here.
package insets;

import android.view.WindowInsetsController;

public class WindowController35 extends WindowController30 {
    public WindowController35(WindowInsetsController controller, I1.i_2 keyboard) {
        super(controller, keyboard);
    }
}
