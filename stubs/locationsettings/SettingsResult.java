// Stand-in for Play services' LocationSettingsResult, as plain data.
package locationsettings;

public final class SettingsResult {
    public final SettingsStates states;

    public SettingsResult(SettingsStates states) {
        this.states = states;
    }
}
