// Stand-in for AndroidX's WindowInsetsControllerCompat.Impl26: adds light navigation-bar icons.
package insets;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowController26 extends LegacyWindowController {
    public WindowController26(Window window, I1.i_2 keyboard) {
        super(window, keyboard);
    }

    @Override
    public void H(boolean light) {
        if (light) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
