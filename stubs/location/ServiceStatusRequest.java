// Stand-in for geolocator's "is location service enabled" listener, bound to a Dart result.
package location;

import callback.ReplyCallback;

public final class ServiceStatusRequest {
    public final ReplyCallback result;

    public ServiceStatusRequest(ReplyCallback result) {
        this.result = result;
    }
}
