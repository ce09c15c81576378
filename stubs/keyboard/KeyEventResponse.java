// Stand-in for Flutter's OnKeyEventHandledCallback, in the form that hands an unhandled key event back to the view.
package keyboard;

import android.view.KeyEvent;
import android.view.View;

public final class KeyEventResponse {
    private final View view;
    private final KeyEvent event;
    private boolean completed;

    public KeyEventResponse(View view, KeyEvent event) {
        this.view = view;
        this.event = event;
    }

    /** Called once with the framework's answer; an unhandled event is dispatched to the view again. */
    public void complete(boolean handled) {
        if (completed) {
            throw new IllegalStateException("The key event response was already completed");
        }
        completed = true;
        if (!handled) {
            view.dispatchKeyEvent(event);
        }
    }
}
