/*
 * Opens InfoDialog on a PhotoEditActivity, with BatchService bound and Robolectric's geocoder
 * primed with one address. It then sets a location and checks that the location row first shows
 * the raw coordinates. That row is later replaced in place by the address, while the title row
 * stays first.
 */
package info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;

import com.id.photo.effect.filters.tiktok.trending.mapping.BatchService;
import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoEditActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The details dialog shows the location's coordinates, then the address looked up for them. */
@RunWith(RobolectricTestRunner.class)
public class InfoDialogTest {

    @Test
    public void locationLineTurnsIntoTheLookedUpAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatchService service = Robolectric.buildService(BatchService.class).create().get();
        Intent bind = new Intent(app, BatchService.class);
        // Makes bindService for this intent connect straight to the service built above, handing
        // back its onBind binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, BatchService.class), service.onBind(bind));
        PhotoEditActivity host = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
        InfoDialog info = new InfoDialog(host, Arrays.asList("Title : photo.jpg"));
        Address address = new Address(Locale.US);
        address.setLocality("Springfield");
        address.setThoroughfare("Main Street");
        address.setCountryName("USA");
        // The shadow geocoder answers getFromLocation with this one-address list.
        shadowOf(info.resolver.geocoder).setFromLocation(Collections.singletonList(address));

        info.setLocation(37.5, -122.25);
        info.show();
        // Before any main-thread idling, the row still holds the coordinates, each printed with
        // six decimals.
        assertEquals("Location : 37.500000, -122.250000", info.adapter.items.get(1));

        // The lookup runs on a worker and posts its row to the main thread.
        for (int i = 0; i < 500 && info.adapter.items.get(1).contains("37.5"); i++) {
            // Polls for at most 500 rounds of 10 ms, about 5 s in all, idling the main looper each
            // round so a posted row gets applied. It stops once the row no longer contains the
            // coordinates.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Parts in their fixed order (locality before street), empty ones skipped.
        assertEquals("Location : Springfield, Main Street, USA", info.adapter.items.get(1));
        assertEquals("Title : photo.jpg", info.adapter.items.get(0));
    }
}
