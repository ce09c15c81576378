// Stand-in for AndroidX's WindowInsetsControllerCompat.Impl23: light status-bar icons through the decor's UI flags.
package insets;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class LegacyWindowController extends M5.g_2 {
    private final Window window;

    public LegacyWindowController(Window window, SoftwareKeyboardControllerCompat keyboard) {
        // The keyboard controller is dropped, though AndroidX keeps it for showing and hiding the
        // IME.
        this.window = window;
    }

    @Override
    public void I(boolean light) {
        setLightBar(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    /** No light navigation bar exists below API 26. */
    @Override
    public void H(boolean light) {
    }

    /** Light icons need an opaque bar drawn by the window; uiFlag asks the decor for them. */
    protected final void setLightBar(int translucentFlag, int uiFlag, boolean light) {
        if (light) {
            window.clearFlags(translucentFlag);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setUiFlag(window, uiFlag, light);
    }

    /** Sets or clears one system UI flag on the window's decor view. */
    static void setUiFlag(Window window, int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
