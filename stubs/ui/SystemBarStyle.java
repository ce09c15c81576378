// Stand-in for Flutter's PlatformChannel.SystemChromeStyle. Icon brightness: 0 not set, 1 light icons, 2 dark icons.
package ui;

public class SystemBarStyle {
    public Integer statusBarColor, navigationBarColor, navigationBarDividerColor;
    public int statusBarIconBrightness, navigationBarIconBrightness;
    public Boolean statusBarContrastEnforced, navigationBarContrastEnforced;
}
