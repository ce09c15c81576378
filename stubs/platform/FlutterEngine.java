// Stand-in for Flutter's FlutterEngine: its binary messenger and the plugins attached to it.
package platform;

import java.util.ArrayList;
import java.util.List;

import channels.BinaryMessenger;
import plugins.FlutterPlugin;
import plugins.FlutterPluginBinding;

public final class FlutterEngine {
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final FlutterPluginBinding binding = new FlutterPluginBinding();

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }

    /** Attaches the plugin to this engine. */
    public void addPlugin(FlutterPlugin plugin) {
        // Unlike Flutter, a second plugin of an added class attaches again.
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
    }

    /** Detaches every plugin, as the engine does when its activity goes away. */
    public void destroy() {
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
