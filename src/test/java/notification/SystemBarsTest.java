package notification;

import static org.junit.Assert.*;

import android.view.View;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.HostActivity;
import ui.SystemBarStyle;

@RunWith(RobolectricTestRunner.class)
public class SystemBarsTest {
    @Test
    public void hostBindsPlatformPlugin() {
        // setup() drives the activity through create, start and resume, so the plugin must already
        // be bound when get() returns.
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        NotificationBuilder plugin = activity.platformPlugin;
        // The plugin's channel must hold a handler whose target is this same plugin and whose kind
        // is 19.
        C.a_2 handler = ((c1.c_2) plugin.notificationBuilder).q;
        assertSame(plugin, handler.target);
        assertEquals(19, handler.kind);
        assertSame(activity, plugin.context);
    }

    @Test
    public void appliesAndReappliesSystemBars() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        NotificationBuilder plugin = activity.platformPlugin;
        Window window = activity.getWindow();
        SystemBarStyle style = new SystemBarStyle();
        style.statusBarIconBrightness = 2;
        style.navigationBarIconBrightness = 2;
        style.statusBarColor = 0xff112233;
        style.navigationBarColor = 0xff445566;
        style.navigationBarDividerColor = 0xff778899;
        style.statusBarContrastEnforced = false;
        plugin.applySystemBars(style);
        // Brightness 2 on both bars gives light status bars (8) plus light navigation bars (16),
        // which is 24.
        assertEquals(24, window.getInsetsController().getSystemBarsAppearance());
        assertEquals(0xff112233, window.getStatusBarColor());
        assertEquals(0xff445566, window.getNavigationBarColor());
        assertEquals(0xff778899, window.getNavigationBarDividerColor());
        assertFalse(window.isStatusBarContrastEnforced());

        // Brightness 0 leaves the status bar icons as they are; 1 asks for light icons.
        style.statusBarIconBrightness = 0;
        style.navigationBarIconBrightness = 1;
        plugin.applySystemBars(style);
        // Flag 8 stays from the first apply, and brightness 1 clears navigation flag 16, so only 8
        // is left.
        assertEquals(8, window.getInsetsController().getSystemBarsAppearance());

        View decor = window.getDecorView();
        // Cleared so that the assertion below sees only what reapply writes.
        decor.setSystemUiVisibility(0);
        style.navigationBarIconBrightness = 2;
        plugin.reapplySystemBars();
        // 1280 is LAYOUT_FULLSCREEN (1024) | LAYOUT_STABLE (256), plus the light navigation flag
        // for brightness 2.
        assertEquals(1280 | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, decor.getSystemUiVisibility());
        // Passes only if reapply uses the navigation brightness 2 set above: flag 8 is kept and 16
        // is added, giving 24.
        assertEquals(24, window.getInsetsController().getSystemBarsAppearance());
    }
}
