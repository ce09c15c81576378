// Stand-in for AndroidX's WindowInsetsControllerCompat.Impl35, which behaves as Impl30 for the calls used here.
package insets;

import android.view.WindowInsetsController;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class WindowController35 extends WindowController30 {
    public WindowController35(WindowInsetsController controller, SoftwareKeyboardControllerCompat keyboard) {
        super(controller, keyboard);
    }
}
