// Stand-in for geolocator's PositionChangedCallback, in the form that answers a Dart result with the position.
package geolocation;

import android.location.Location;

import callback.ReplyCallback;

import java.util.HashMap;

public class LocationCallback {
    public final ReplyCallback result;

    public LocationCallback(ReplyCallback result) {
        this.result = result;
    }

    public void onLocation(Location location) {
        // A last-location task with no fix yet succeeds with no location.
        if (location == null) {
            result.success(null);
            return;
        }
        // Unlike geolocator, speed and heading are left out.
        HashMap<String, Object> map = new HashMap<>();
        map.put("latitude", location.getLatitude());
        map.put("longitude", location.getLongitude());
        map.put("timestamp", location.getTime());
        map.put("accuracy", (double) location.getAccuracy());
        map.put("altitude", location.getAltitude());
        result.success(map);
    }
}
