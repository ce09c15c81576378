// Stand-in for Flutter's MethodChannel.Result: the reply to one method-channel call.
package callback;

public interface ReplyCallback {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
