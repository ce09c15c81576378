// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package channels;

import callback.ReplyCallback;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, ReplyCallback result);
}
