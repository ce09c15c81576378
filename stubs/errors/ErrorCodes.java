// Stand-in for geolocator's ErrorCodes enum, shrunk to ints (value = ordinal + 1).
package errors;

public final class ErrorCodes {
    private static final String[] CODES = {
        "ACTIVITY_MISSING", "ERROR_WHILE_ACQUIRING_POSITION", "LOCATION_SERVICES_DISABLED",
        "LOCATION_SUBSCRIPTION_INACTIVE", "PERMISSION_DEFINITIONS_NOT_FOUND", "PERMISSION_DENIED",
        "PERMISSION_REQUEST_IN_PROGRESS"};
    private static final String[] DESCRIPTIONS = {
        "No activity is attached to the plugin.",
        "An error occurred while acquiring the position.",
        "Location services are turned off on this device.",
        "The location subscription is no longer active.",
        "No location permissions are declared in the manifest.",
        "The user denied access to the location.",
        "A request for location permissions is already running."};

    public static String code(int value) {
        return CODES[value - 1];
    }

    public static String description(int value) {
        return DESCRIPTIONS[value - 1];
    }
}
