package app.ads;

import android.location.Location;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * User location information.
 */

public class UserLocation {

    public enum LocationSource {
        GPS(1),
        IP_ADDRESS(2),
        USER(3);

        public final int code;

        LocationSource(int code) {
            this.code = code;
        }
    }

    //Latitude of the location
    public double latitude;

    //Longitude of the location
    public double longitude;

    //Source of the location data
    @Nullable
    public LocationSource source;

    //Confidence in the accuracy of the location in meters.

    public float accuracy;

    //Number of milliseconds that elapsed since the location was recorded.
    public long ageMillis;

    public UserLocation(@NonNull Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        final String provider = location.getProvider();
        // Network, GPS and Wi-Fi providers, in any letter case, all map to GPS. Any other or null
        // provider maps to USER, and IP_ADDRESS is never chosen here.
        source =
                (provider != null && (provider.equalsIgnoreCase("network") ||
                        provider.equalsIgnoreCase("gps") ||
                        provider.equalsIgnoreCase("wifi")))
                ? LocationSource.GPS : LocationSource.USER;

        accuracy = location.getAccuracy();

        // Both times come from the elapsed-realtime clock, so wall-clock changes do not skew the
        // age. For example, 2,500,000,000 ns divided by 1,000,000 is 2500 ms.
        ageMillis = (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1000000;
    }
}
