package app.work;

import android.app.Application;

/**
 * Utility object for getting the name of the current process.
 */
public final class ProcessNameHelper {
    public static final ProcessNameHelper instance = new ProcessNameHelper();

    /**
     * Returns the name of the current process.
     */
    public final String currentProcessName() {
        // Application.getProcessName exists only from API level 28, so callers must be on that
        // level or newer.
        String processName = Application.getProcessName();
        return processName;
    }
}
