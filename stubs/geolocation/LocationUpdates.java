// Stand-in for geolocator's location client, on the platform LocationManager (the fused provider is not served).
package geolocation;

import android.location.LocationManager;
import android.location.LocationRequest;

public class LocationUpdates {
    public final LocationRequest settings;
    private final LocationManager manager;
    private final LocationCallback callback;

    public LocationUpdates(LocationManager manager, LocationRequest settings, LocationCallback callback) {
        this.manager = manager;
        this.settings = settings;
        this.callback = callback;
    }

    /** Starts GPS position updates, each handed to the callback (API 31 or later). */
    public void start(LocationRequest request) {
        // GPS only, where geolocator picks the best provider.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request, Runnable::run, callback::onLocation);
    }
}
