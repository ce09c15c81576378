// Stand-in for AndroidX's WindowInsetsControllerCompat.Impl30: light bar icons through the WindowInsetsController,
// mirrored on the decor's UI flags once window is set.
package insets;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class WindowController30 extends M5.g_2 {
    private final WindowInsetsController controller;
    public Window window;

    public WindowController30(WindowInsetsController controller, SoftwareKeyboardControllerCompat keyboard) {
        this.controller = controller;
    }

    @Override
    public void I(boolean light) {
        setLight(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void H(boolean light) {
        setLight(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    private void setLight(int appearance, int uiFlag, boolean light) {
        if (window != null) {
            LegacyWindowController.setUiFlag(window, uiFlag, light);
        }
        controller.setSystemBarsAppearance(light ? appearance : 0, appearance);
    }
}
