// Stand-in for AndroidX's WindowInsetsControllerCompat.Impl26: adds light navigation-bar icons.
package insets;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class WindowController26 extends LegacyWindowController {
    public WindowController26(Window window, SoftwareKeyboardControllerCompat keyboard) {
        super(window, keyboard);
    }

    @Override
    public void H(boolean light) {
        setLightBar(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
