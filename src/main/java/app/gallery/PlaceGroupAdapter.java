/*
 * Groups photos by where they were taken and names each group after a place. buildGroups collects
 * each entry's handle and coordinates, clusters the photos with a valid location by k-means,
 * trying every cluster count from 1 up to at most 20 and keeping the cheapest, then reverse
 * geocodes two extreme points of each cluster and builds a name relative to the device's home
 * area. Clusters left without a name join the photos without location in a last group, and a toast
 * reports lost connectivity. The getters read titles and groups, so buildGroups must run first.
 */
package app.gallery;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.geo.GeoUtils;
import app.geocode.GeocodeHelper;

import com.id.photo.effect.filters.tiktok.trending.mapping.Handle;
import com.id.photo.effect.filters.tiktok.trending.mapping.EntryLoader;
import com.id.photo.effect.filters.tiktok.trending.mapping.ThumbnailSource;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Arranges supplied photos by place.
public class PlaceGroupAdapter extends androidx.fragment.app.GroupProvider {

    // A subset of the information needed for a photo.
    public static class PhotoItem {
        // The photo.
        public Handle photo;
        // The location.
        public double latitude;
        /**
         * Degrees as read through resetPoint; LatLngPoint turns them into radians for clustering,
         * while geocoding and distance use them as they are.
         */
        public double longitude;
    }

    /**
     * titles and groups run in parallel: index i in both describes the same group. Both are
     * rebuilt on each buildGroups.
     */
    public Context context;
    public Handler handler;
    /**
     * Title of the last group, which gathers photos without a valid location and those in clusters
     * that could not be named.
     */
    public String noLocationText;
    /**
     * Both lists stay null until the first buildGroups, so the getters must not be called before
     * it.
     */
    public ArrayList<String> titles;
    public ArrayList<ArrayList<PhotoItem>> groups;

    public PlaceGroupAdapter (Context context) {
        this.context = context;
        noLocationText = context.getResources().getString(
            R.string.no_location);
        // Bound to the main looper, so the toast below is shown from the main thread whichever
        // thread runs buildGroups.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public ArrayList<Handle> getGroup (int index) {
        // Copies out only the handles, in the order the photos were added to the group.
        ArrayList<PhotoItem> group = groups.get(index);
        int count = group.size();
        ArrayList<Handle> result = new ArrayList<Handle>(count);
        for (int j = 0; j < count; ++j)
            result.add(group.get(j).photo);
        return result;
    }

    @Override
    public String getGroupName (int index) {
        return titles.get(index);
    }

    @Override
    public int getGroupCount () {
        // Includes the no-location group when it is non-empty, since it is stored in groups like
        // any other.
        return groups.size();
    }

    @Override
    public void buildGroups (EntryLoader entryLoader) {
        final int count = entryLoader.getEntryCount();
        // Indexed by the visitor's entry index; entries never visited stay null and are skipped
        // below.
        final PhotoItem photos[] = new PhotoItem[count];
        // One two-slot buffer reused for every visit; its values are copied into the item before
        // the next visit overwrites them.
        final double[] point = new double[2];

        EntryLoader.PhotoVisitor visitor =
            new EntryLoader.PhotoVisitor() {
                @Override
                public void visit (int index, ThumbnailSource source) {
                    // Indices outside the count read before the visits are ignored, so they cannot
                    // run past the array.
                    if (index >= 0 && index < count) {
                        PhotoItem p = new PhotoItem();
                        p.photo = source.handle;
                        source.resetPoint(point);
                        p.latitude = point[0];
                        p.longitude = point[1];
                        photos[index] = p;
                    }
                }
            };
        // The loop below reads photos right after this call, so it relies on the visits being
        // finished when it returns.
        entryLoader.forEachEntry(visitor, 0);

        // Separate photos with valid locations from those without.
        // Do the kMeans clustering on photos with locations.
        ArrayList<PhotoItem> noLocationList = new ArrayList<PhotoItem>();
        ArrayList<PhotoItem> locationList = new ArrayList<PhotoItem>();
        ArrayList<LatLngPoint> locationPoints = new ArrayList<LatLngPoint>();
        for (int i = 0; i < count; ++i) {
            PhotoItem p = photos[i];
            if (p == null) continue;
            if (GeoUtils.isValidLocation(p.latitude, p.longitude)) {
                locationList.add(p);
                // Both lists are appended together, so locationPoints index i is the point of
                // locationList item i; the final assignment of photos to groups depends on this.
                locationPoints.add(new LatLngPoint(p.latitude, p.longitude));
            } else {
                noLocationList.add(p);
            }
        }
        ArrayList<ArrayList<PhotoItem>> groupList =
            new ArrayList<ArrayList<PhotoItem>>();
        // Only photos with a valid location are clustered; with none, no clusters are built and
        // only the no-location group can result.
        int groupCount = locationList.size();
        if (groupCount > 0) {
            LatLngPoint points[] =
                new LatLngPoint[locationPoints.size()];
            points = locationPoints.toArray(points);
            // Ends up holding the number of non-empty clusters in the best result.
            int kCount[] = new int[1];

            int number_smallest_points = 20;
            int number_furthest_points = 1;

            int number_of_points = points.length;
            // Cluster counts tried run from 1 to the smaller of the point count and 20: 5 points
            // try 1 to 5, 50 points try 1 to 20.
            int min_number_clusters = Math.min(number_of_points,
                number_furthest_points);
            int max_number_clusters = Math.min(number_of_points,
                number_smallest_points);
            // Per-cluster coordinate sums.
            LatLngPoint pointsDistance[] = new LatLngPoint[max_number_clusters];
            // Cluster centroids.
            LatLngPoint kMeanPoints[] = new LatLngPoint[max_number_clusters];

            // Both arrays are sized for the largest count tried and reused for every count.
            for (int i = 0; i < max_number_clusters; ++i) {
                pointsDistance[i] = new LatLngPoint();
                kMeanPoints[i] = new LatLngPoint();
            }

            // Cluster group of a particular point.
            int cluster_index[] = new int[number_of_points];

            // Iterate for all group size.
            kCount[0] = 1;
            // Holds each point's compact cluster label for the best count found so far.
            int cIndex_new[] = new int[number_of_points];
            // Starts at the float maximum so the first count tried always becomes the best.
            float totalDistance_BEST = Float.MAX_VALUE;
            float kmeanRatio_new = 0f;

            for (int icluster = min_number_clusters; icluster <= max_number_clusters; ++icluster) {
                // Initialize the seeds.
                int small_divider = number_of_points / icluster;
                for (int i = 0; i < icluster; ++i) {
                    // Seeds are spread evenly through the point list: 10 points and 3 clusters
                    // give a step of 3 and seeds at points 0, 3 and 6; the last index,
                    // (k-1)*(n/k), stays below n.
                    LatLngPoint p1 = points[i * small_divider];
                    kMeanPoints[i].x = p1.x;
                    kMeanPoints[i].y = p1.y;
                }

                // Run until convergence or step limit.
                int maxSteps = 30;
                // At most 30 reassignment passes per count; the loop can stop earlier on zero
                // total distance or on a change below 1%.
                int steps = 0;
                // Sized for the largest count, but only the first icluster slots are reset and
                // used.
                int[] clusterSizes = new int[max_number_clusters];
                float distance = 0;
                while (steps < maxSteps) {
                    // Assign to each point the nearest centroid.
                    for (int i = 0; i < icluster; ++i) {
                        pointsDistance[i].x = 0.0f;
                        pointsDistance[i].y = 0.0f;
                        clusterSizes[i] = 0;
                    }
                    distance = 0.0f;
                    for (int i = 0; i < number_of_points; ++i) {
                        int kBest = 0;
                        float dBest = Float.MAX_VALUE;
                        LatLngPoint p1 = points[i];
                        for (int j = 0; j < icluster; ++j) {
                            LatLngPoint p2 = kMeanPoints[j];
                            double aj = GeoUtils.distance(
                                p1.x, p1.y, p2.x, p2.y);
                            float fd = (float)aj;
                            // zero distance is zero cost
                            if (fd < 1) fd = 0;
                            // The strict comparison keeps the lower-numbered centroid on ties.
                            if (fd < dBest) {
                                dBest = fd;
                                kBest = j;
                            }
                        }
                        distance += dBest;
                        // This point belongs to kBest-th group
                        cluster_index[i] = kBest;
                        ++clusterSizes[kBest];
                        pointsDistance[kBest].x += p1.x;
                        pointsDistance[kBest].y += p1.y;
                    }
                    // Move each seed to its centroid.
                    for (int i = 0; i < icluster; ++i) {
                        // A cluster that drew no points keeps its previous centroid instead of
                        // dividing by zero.
                        if (clusterSizes[i] > 0) {
                            kMeanPoints[i].x = pointsDistance[i].x / clusterSizes[i];
                            kMeanPoints[i].y = pointsDistance[i].y / clusterSizes[i];
                        }
                    }
                    if (distance == 0) break;
                    // Relative change from the last recorded total: totals of 200 and then 199
                    // give 1/199, about 0.005, which ends the loop. The recorded total is declared
                    // outside the count loop, so it carries over between counts.
                    float delta = Math.abs(kmeanRatio_new - distance) / distance;
                    // If converged, no change.
                    if (delta < 0.01f) break;
                    ++steps;
                    kmeanRatio_new = distance;
                }
                // Relabel the non-empty clusters.
                int icluster_new = 0;
                // Empty clusters are dropped by renumbering the rest in order: sizes 3, 0 and 2
                // give labels 0 and 1, with icluster_new 2.
                int new_label[] = new int[icluster];
                for (int i = 0; i < icluster; ++i)
                    if (clusterSizes[i] > 0)
                        new_label[i] = icluster_new++;
                // Cost scales the total distance by the square root of the non-empty cluster
                // count, penalising extra clusters: 1 cluster at 130 costs 130, while 2 clusters
                // at 100 cost about 141, so 1 cluster is kept.
                distance = (float)Math.sqrt(icluster_new) * distance;
                // Calculate the cost for this group size.
                if (distance < totalDistance_BEST) {
                    kCount[0] = icluster_new;
                    for (int i = 0; i < number_of_points; ++i)
                        cIndex_new[i] = new_label[cluster_index[i]];
                    // Found a perfect solution, no need to consider other options.
                    if (distance == 0) break;
                    totalDistance_BEST = distance;
                }
            }

            for (int i = 0; i < kCount[0]; ++i)
                groupList.add(new ArrayList<PhotoItem>());
            // groupCount here is the number of located photos, and each photo takes the label of
            // the point at the same index.
            for (int i = 0; i < groupCount; ++i)
                groupList.get(cIndex_new[i]).add(locationList.get(i));
        }

        GeocodeHelper geocodeHelper = new GeocodeHelper(context);
        titles = new ArrayList<String>();
        groups = new ArrayList<ArrayList<PhotoItem>>();
        // Set when any cluster fails to get a name; triggers the connectivity toast at the end.
        boolean connectionLoss = false;
        // Geocode each group.
        for (ArrayList<PhotoItem> group : groupList) {
            String name = null;
            double minLatitude;
            double minLongitude;
            double maxLatitude;
            double maxLongitude;
            // Minimums start at the top of the coordinate range and maximums at the bottom, so the
            // first photo sets all four; each extreme also records the other coordinate of the
            // photo that set it.
            double latMinLon = 0.0;
            double minLat = 90.0;
            double lonMinLat = 0.0;
            double minLon = 180.0;
            double latMaxLon = 0.0;
            double maxLat = -90.0;
            double lonMaxLat = 0.0;
            double maxLon = -180.0;
            for (int i = 0, n = group.size(); i < n; ++i) {
                PhotoItem p = group.get(i);
                double lat = p.latitude;
                double lon = p.longitude;
                if (minLat > lat) {
                    minLat = lat;
                    latMinLon = lon;
                }
                if (maxLat < lat) {
                    maxLat = lat;
                    latMaxLon = lon;
                }
                if (minLon > lon) {
                    minLon = lon;
                    lonMinLat = lat;
                }
                if (maxLon < lon) {
                    maxLon = lon;
                    lonMaxLat = lat;
                }
            }
            double latSpan = Math.abs(maxLat - minLat);
            double lonSpan = Math.abs(maxLon - minLon);
            // The two points geocoded are the extremes along the wider span: a cluster spanning 1
            // degree of latitude and 5 of longitude uses its westmost and eastmost photos.
            if (latSpan < lonSpan) {
                minLatitude = lonMinLat;
                minLongitude = minLon;
                maxLatitude = lonMaxLat;
                maxLongitude = maxLon;
            } else {
                minLatitude = minLat;
                minLongitude = latMinLon;
                maxLatitude = maxLat;
                maxLongitude = latMaxLon;
            }

            Address addressLow =
                geocodeHelper.geocode(minLatitude, minLongitude, true);
            Address addressHigh =
                geocodeHelper.geocode(maxLatitude, maxLongitude, true);
            // If only one end geocodes it stands for both; if neither does, the name stays null
            // and the cluster moves to the no-location group.
            if (addressLow == null) {
                addressLow = addressHigh;
            }
            if (addressHigh == null) {
                addressHigh = addressLow;
            }
            if (addressLow == null || addressHigh == null) {
                name = null;
            } else {
                LocationManager locMgr = (LocationManager)
                    geocodeHelper.context.getSystemService(
                        Context.LOCATION_SERVICE);
                List<String> providers = locMgr.getAllProviders();
                Location loc = null;
                // The first provider that has a last known location supplies the device's home
                // position.
                for (int i = 0, n = providers.size(); i < n; ++i) {
                    String p = providers.get(i);
                    if (p != null) {
                        loc = locMgr.getLastKnownLocation(p);
                    } else {
                        loc = null;
                    }
                    if (loc != null) {
                        break;
                    }
                }
                String home = "";
                String homeAdminArea = "";
                // Defaults to the default locale's country; replaced below only when the home
                // address has a country code.
                String homeCountry = Locale.getDefault().getCountry();
                if (loc != null) {
                    Address a = geocodeHelper.geocode(
                        loc.getLatitude(), loc.getLongitude(), true);
                    // Fall back to the last known address.
                    if (a == null) a = GeocodeHelper.lastAddress;
                    else GeocodeHelper.lastAddress = a;
                    if (a != null) {
                        String c = a.getCountryCode();
                        // Home locality, country and admin area are taken only from an address
                        // that has a country code.
                        if (c != null) {
                            home = geocodeHelper.safe(a.getLocality());
                            homeCountry = geocodeHelper.safe(c);
                            homeAdminArea =
                                geocodeHelper.safe(a.getAdminArea());
                        }
                    }
                }
                String l_low = geocodeHelper.safe(addressLow.getLocality());
                String l_high = geocodeHelper.safe(addressHigh.getLocality());
                String aa_low = geocodeHelper.safe(addressLow.getAdminArea());
                String aa_high = geocodeHelper.safe(addressHigh.getAdminArea());
                String c_low = geocodeHelper.safe(addressLow.getCountryCode());
                String c_high = geocodeHelper.safe(addressHigh.getCountryCode());
                boolean found = false;
                // When one end lies in the home locality, the ends are arranged so l_low is the
                // home end and l_high the other, with an empty far locality replaced by its admin
                // area, plus the country code when that differs from the home country.
                if (home.equals(l_low) || home.equals(l_high)) {
                    if (home.equals(l_low)) {
                        if (l_high.length() == 0) {
                            if (!homeCountry.equals(c_high)) {
                                l_high = aa_high + " " + c_high;
                            } else {
                                l_high = aa_high;
                            }
                        }
                    } else {
                        if (l_low.length() == 0) {
                            if (!homeCountry.equals(c_low)) {
                                l_low = aa_low + " " + c_low;
                            } else {
                                l_low = aa_low;
                            }
                        }
                        aa_low = aa_high;
                        c_low = c_high;
                        String tmp = l_low;
                        l_low = l_high;
                        l_high = tmp;
                    }
                    // Use the street address.
                    String s_low = addressLow.getAddressLine(0);
                    String s_high = addressHigh.getAddressLine(0);
                    // A result equal to null or to the text "null" counts as no name, and the
                    // thoroughfares are tried next.
                    name = geocodeHelper.merge(s_low, s_high);
                    if (name != null && !"null".equals(name)) {
                        // The far end's locality is appended unless it is also the home locality.
                        if (!home.equals(l_high)) {
                            name += " - " + l_high;
                        }
                        found = true;
                    } else {
                        name = geocodeHelper.merge(addressLow.getThoroughfare(),
                            addressHigh.getThoroughfare());
                        if (name != null && !"null".equals(name)) {
                            // Merged, so we have a good name now.
                            found = true;
                        } else {
                            // Failed to merge address lines; use the low end only.
                            l_high = l_low;
                            aa_high = aa_low;
                            c_high = c_low;
                        }
                    }
                }
                if (!found) {
                    // Otherwise the localities are merged; a non-empty result gets the low end's
                    // admin area, plus its country code when that is not the home country.
                    name = geocodeHelper.merge(l_low, l_high);
                    if (name != null && !"".equals(name)) {
                        if (aa_low.length() > 0) {
                            if (!c_low.equals(homeCountry)) {
                                name += ", " + aa_low + " " + c_low;
                            } else {
                                name += ", " + aa_low;
                            }
                        }
                    } else {
                        // With both ends in the home admin area, an empty locality is filled from
                        // the other end; equal localities give locality plus admin area, different
                        // ones the two joined by a dash.
                        if (homeAdminArea.equals(aa_low) &&
                            homeAdminArea.equals(aa_high)) {
                            if ("".equals(l_low)) {
                                l_low = l_high;
                            }
                            if ("".equals(l_high)) {
                                l_high = l_low;
                            }
                            if (!"".equals(l_low)) {
                                if (l_low.equals(l_high)) {
                                    name = l_low + ", " + homeAdminArea;
                                } else {
                                    name = l_low + " - " + l_high;
                                }
                                found = true;
                            }
                        }
                        if (!found) {
                            float[] results = new float[1];
                            Location.distanceBetween(minLatitude, minLongitude,
                                        maxLatitude, maxLongitude, results);
                            // Miles
                            int miles = (int)(results[0] / 1609.0);
                            if (miles < 20) {
                                name = geocodeHelper.formatAddress(
                                            addressLow, true);
                                if (name == null) {
                                    name = geocodeHelper.formatAddress(
                                                addressHigh, true);
                                }
                                found = name != null;
                            }
                        }
                        // Last fallbacks in order: merged admin areas, then merged country codes,
                        // then the two country names joined by a dash.
                        if (!found) {
                            name = geocodeHelper.merge(aa_low, aa_high);
                            if (name == null || "".equals(name)) {
                                name = geocodeHelper.merge(c_low, c_high);
                                if (name == null || "".equals(name)) {
                                    String n_low = addressLow.getCountryName();
                                    String n_high =
                                        addressHigh.getCountryName();
                                    if (n_low == null) {
                                        n_low = c_low;
                                    }
                                    if (n_high == null) {
                                        n_high = c_high;
                                    }
                                    // A country name longer than 8 characters makes the name use
                                    // the two country codes instead; a missing name already fell
                                    // back to its code.
                                    if (n_low.length() > 8
                                    || n_high.length() > 8) {
                                        name = c_low + " - " + c_high;
                                    } else {
                                        name = n_low + " - " + n_high;
                                    }
                                }
                            } else {
                                // A merged admin area gets the low end's country code appended
                                // when that code is non-empty and not the home country.
                                if (!c_low.equals(homeCountry) &&
                                    c_low.length() > 0) {
                                    name += " " + c_low;
                                }
                            }
                        }
                    }
                }
            }
            // A cluster without a name is moved into the no-location list rather than dropped, and
            // counts as lost connectivity.
            if (name != null) {
                titles.add(name);
                groups.add(group);
            } else {
                // Failed to locate the group.
                noLocationList.addAll(group);
                connectionLoss = true;
            }
        }
        // The no-location group is added last, after every named cluster, and only when it has
        // photos.
        if (noLocationList.size() > 0) {
            titles.add(noLocationText);
            groups.add(noLocationList);
        }
        if (connectionLoss) {
            // Posted through the main-looper handler so the toast is shown on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run () {
                    Toast.makeText(context, R.string.no_connectivity,
                        Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * The no-argument constructor makes zeroed points, used as the per-cluster sums and centroids.
     */
    public static class LatLngPoint {
        // Latitude and longitude in radians.
        public double x;
        public double y;

        public LatLngPoint (double lat, double lon) {
            // Inputs are degrees, as the photo items store them.
            lat = Math.toRadians(lat);
            lon = Math.toRadians(lon);
            x = lat;
            y = lon;
        }

        public LatLngPoint () {
        }
    }
}
