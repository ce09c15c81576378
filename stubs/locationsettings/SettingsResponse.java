// Stand-in for Play services' LocationSettingsResponse, as plain data.
package locationsettings;

public final class SettingsResponse {
    public final SettingsResult result;

    public SettingsResponse(SettingsResult result) {
        this.result = result;
    }
}
