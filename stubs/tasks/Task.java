// Stand-in for Play services' Task, joined with its TaskCompletionSource.
package tasks;

import java.io.IOException;

/** A result that completes once, with a value or an exception. */
public class Task {
    private boolean complete;
    private Object result;
    private Exception exception;

    /** Completes the task with value; false if it was already complete. */
    public synchronized boolean setResult(Object value) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        return true;
    }

    /** Completes the task as failed; false if it was already complete. */
    public synchronized boolean setException(Exception e) {
        if (complete) {
            return false;
        }
        complete = true;
        exception = e;
        return true;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Play services throws RuntimeExecutionException here; this stub throws plain
            // RuntimeException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** As getResult, but a failure with an IOException rethrows it unwrapped. */
    public synchronized Object getCheckedResult() throws IOException {
        if (exception instanceof IOException) {
            throw (IOException) exception;
        }
        return getResult();
    }
}
