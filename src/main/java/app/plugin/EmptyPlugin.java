/*
 * A plugin whose engine attach and detach callbacks do nothing and keep no state.
 */
package app.plugin;

import plugins.FlutterPlugin;
import plugins.FlutterPluginBinding;

public class EmptyPlugin implements FlutterPlugin {

	/**
	 * Both callbacks are final, so subclasses cannot override them.
	 */
	@Override
	public final void onAttachedToEngine(FlutterPluginBinding binding) {}

	@Override
	public final void onDetachedFromEngine(FlutterPluginBinding binding) {}
}
