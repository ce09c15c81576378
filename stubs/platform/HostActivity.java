// Stand-in for Flutter's FlutterActivity: creates the engine and the platform plugin, then lets the subclass configure the engine.
package platform;

import android.app.Activity;
import android.os.Bundle;

import notification.NotificationBuilder;

public class HostActivity extends Activity {
    public FlutterEngine flutterEngine;
    public NotificationBuilder platformPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        platformPlugin = new NotificationBuilder(this, new c1.c_2(null, null), this);
        // The empty default registers no plugins, unlike FlutterActivity's, which registers the
        // generated ones.
        configureFlutterEngine(flutterEngine);
    }

    /** Called once the engine exists; subclasses register their channels and plugins here. */
    public void configureFlutterEngine(FlutterEngine engine) {
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
        super.onDestroy();
    }
}
