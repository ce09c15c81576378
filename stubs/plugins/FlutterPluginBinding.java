// Stand-in for Flutter's FlutterPlugin.FlutterPluginBinding: what the engine hands a plugin it attaches.
package plugins;

/**
 * Carries none of the context or messenger Flutter's binding gives.
 */
public final class FlutterPluginBinding {
}
