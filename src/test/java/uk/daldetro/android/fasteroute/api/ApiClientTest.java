/*
 * Exercises the app's ApiClient singleton through its REST services against the local API server.
 * It covers device registration and the kept id, the hot cache, the split between data and network
 * errors, and coordinates under a comma-decimal locale. setUp holds the app's own client aside,
 * clears the ApiManager preferences and nulls the singleton, so the next getInstance builds a
 * fresh client. tearDown puts back the clock, the server's cache time, the URL property and the
 * held client, so tests may change all four freely.
 */
package uk.daldetro.android.fasteroute.api;

import android.content.Context;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import apistub.ApiServer;
import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.StandIn;
import uk.daldetro.android.fasteroute.api.services.HelloRestService;
import uk.daldetro.android.fasteroute.api.services.LocationRestService;
import uk.daldetro.android.fasteroute.api.services.NREBoardRestService;
import uk.daldetro.android.fasteroute.objects.NREDepartureBoard;
import uk.daldetro.android.fasteroute.objects.NearbyLocations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Each test starts from a fresh install's client: no device id kept, nothing cached. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final ApiServer api = StandIn.api();
    private final String url = System.getProperty("fasteroute.api.url");
    /**
     * Kept so tearDown can undo a test's change to the server's cache lifetime.
     */
    private final int hotCacheSeconds = api.hotCacheSeconds;
    /**
     * The app's own client, held aside while tests run against new instances and restored
     * afterwards.
     */
    private Object client;

    @Before
    public void setUp() {
        // The app's own start sends hello; once a request of ours has passed, any registration it began is done.
        HelloRestService.send().blockingLast();
        client = ReflectionHelpers.getStaticField(ApiClient.class, "instance");
        // commit writes at once, so the next client finds no deviceId and has to register.
        preferences().edit().clear().commit();
        ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
        api.hotCacheSeconds = hotCacheSeconds;
        System.setProperty("fasteroute.api.url", url);
        ReflectionHelpers.setStaticField(ApiClient.class, "instance", client);
    }

    @Test
    public void firstRequestRegistersTheDeviceAndTheIdIsKept() {
        int registered = api.registrations.size();

        assertOk(HelloRestService.send().blockingLast());
        String id = preferences().getString("deviceId", "");
        // The first request adds exactly one registration, and it carries the same id that was
        // written to preferences.
        assertEquals(List.of(id), api.registrations.subList(registered, api.registrations.size()));
        assertEquals(id, ApiClient.getInstance().getDeviceId());

        // The app started again: the kept id is used without registering again.
        ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);
        // Preferences were not cleared this time, so the new client reads the id from them; the
        // count staying at registered + 1 shows no second registration took place.
        assertOk(HelloRestService.send().blockingLast());
        assertEquals(registered + 1, api.registrations.size());
        assertEquals(id, ApiClient.getInstance().getDeviceId());
    }

    @Test
    public void hotCachedResponseIsServedUntilItExpires() {
        // The server-side cache lifetime is 30 seconds, and the clock is fixed through Joda so the
        // client's expiry check sees only the times set here.
        api.hotCacheSeconds = 30;
        long now = System.currentTimeMillis();
        DateTimeUtils.setCurrentMillisFixed(now);
        NREDepartureBoard board = board("EUS");
        assertNotNull(board);

        DateTimeUtils.setCurrentMillisFixed(now + 29_000);
        // At 29 s the very same object comes back, so nothing was fetched or parsed again; at 31 s
        // the 30 s life has passed and a new board is built.
        assertSame(board, board("EUS"));
        DateTimeUtils.setCurrentMillisFixed(now + 31_000);
        assertNotSame(board, board("EUS"));
    }

    @Test
    public void httpErrorStatusGivesDataErrorAndRefusedConnectionGivesNetworkError() throws IOException {
        // The server does not know ZZZ and answers with an HTTP error status, which the client
        // turns into a data error with no payload.
        ApiResponse<NREDepartureBoard> unknownStation = NREBoardRestService.get("ZZZ", false, null).blockingLast();
        assertTrue(unknownStation.isDataError());
        assertFalse(unknownStation.isNetworkError());
        assertNull(unknownStation.getPayload());

        // Port 0 lets the system pick a free loopback port, and closing the socket at the end of
        // the block leaves nothing listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("fasteroute.api.url", "http://127.0.0.1:" + socket.getLocalPort() + "/v1/");
        }
        // The singleton is cleared so the next client reads the changed URL property.
        ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);
        ApiResponse<NREDepartureBoard> refused = NREBoardRestService.get("EUS", false, null).blockingLast();
        assertTrue(refused.isNetworkError());
        assertFalse(refused.isDataError());
        assertNull(refused.getPayload());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void nearbyCoordinatesKeepTheirPointInACommaLocale() {
        // de-DE formats decimals with a comma, and the server echoes the user coordinates back; a
        // zero delta demands the exact values, so a comma or rounding in the query would fail
        // here.
        ApiResponse<NearbyLocations> near = LocationRestService.nearby(-0.1337, 51.5282, -0.1337, 51.5282, List.of("NRSN")).blockingLast();
        assertOk(near);
        assertEquals(-0.1337, near.getPayload().getRequest().getUserLongitude(), 0);
        assertEquals(51.5282, near.getPayload().getRequest().getUserLatitude(), 0);
    }

    /**
     * Fetches a departures board for the code and fails the test on either error flag.
     */
    private static NREDepartureBoard board(String crs) {
        ApiResponse<NREDepartureBoard> response = NREBoardRestService.get(crs, false, null).blockingLast();
        assertOk(response);
        return response.getPayload();
    }

    private static void assertOk(ApiResponse<?> response) {
        assertFalse(response.isNetworkError());
        assertFalse(response.isDataError());
    }

    /**
     * The ApiManager preferences file is where the client keeps deviceId.
     */
    private static android.content.SharedPreferences preferences() {
        return AppRunner.app().getSharedPreferences("ApiManager", Context.MODE_PRIVATE);
    }
}
