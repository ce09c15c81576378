// Stand-in for Firebase Messaging's WithinAppServiceConnection.BindRequest.
package messaging;

import tasks.Task;

public final class PendingRequest {
    /** Completes when the bound service has handled the request. */
    public final Task completion = new Task();
}
