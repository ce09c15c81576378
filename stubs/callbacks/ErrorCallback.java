// Stand-in for geolocator's ErrorCallback, in the form its method handler creates: errors go to a Dart result.
package callbacks;

import callback.ReplyCallback;
import errors.ErrorCodes;

public class ErrorCallback {
    public final ReplyCallback result;

    public ErrorCallback(ReplyCallback result) {
        this.result = result;
    }

    public void onError(int code) {
        result.error(ErrorCodes.code(code), ErrorCodes.description(code), null);
    }
}
