package app.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

/**
 * Names a place from its coordinates through the platform Geocoder.
 */
public class GeocodeHelper {
    /** The address of the last known location. */
    public static Address lastAddress;

    public final Context context;
    public final Geocoder geocoder;

    public GeocodeHelper(Context context) {
        this.context = context;
        this.geocoder = new Geocoder(context, Locale.getDefault());
    }

    /**
     * The address at the coordinates, or null when the Geocoder has none or fails (no network).
     */
    public Address geocode(double latitude, double longitude, boolean useCache) {
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** "" for null. */
    public String safe(String s) {
        return s == null ? "" : s;
    }

    /** The one name when both ends agree (ignoring case), else null. */
    public String merge(String a, String b) {
        return a != null && a.equalsIgnoreCase(b) ? a : null;
    }

    /**
     * "Locality, admin area" of the address (the sub-admin area stands in for a missing locality
     * when approximate), or null when it names neither.
     */
    public String formatAddress(Address address, boolean approximate) {
        if (address == null) {
            return null;
        }
        String locality = address.getLocality();
        if (locality == null && approximate) {
            locality = address.getSubAdminArea();
        }
        String admin = address.getAdminArea();
        if (locality == null) {
            return admin;
        }
        return admin == null ? locality : locality + ", " + admin;
    }
}
