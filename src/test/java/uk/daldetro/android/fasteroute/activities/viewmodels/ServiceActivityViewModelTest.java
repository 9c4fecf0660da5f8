/*
 * Robolectric tests of ServiceActivityViewModel. Each test feeds apiDataReceived one or more
 * responses from ServiceResponses and reads the observable fields the service screen binds to. The
 * tests cover status and times for each direction, platform and operator names, reliability
 * wording and colour, the four coach icons, errors that keep the last good service, and reuse of
 * the view models for each calling point list. Every model is built for the same service id, with
 * its reliability set against EUSTON.
 */
package uk.daldetro.android.fasteroute.activities.viewmodels;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.objects.NREService;
import uk.daldetro.android.fasteroute.updater.StandInUpdates;
import uk.daldetro.android.fasteroute.views.viewmodels.NRELinearServiceViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.coaches;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.dataError;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.list;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.lists;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.networkError;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.service;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityViewModelTest {
    /**
     * Location id handed to setReliability as the stop that the reliability refers to.
     */
    static final String EUSTON = "FSTR0000NRECNRSNCRSEUS";

    /**
     * Builds the model against the Robolectric application and passes reliability, stop and the
     * filtered flag together in one setReliability call.
     */
    private static ServiceActivityViewModel model(String direction, String reliability, boolean filtered) {
        ServiceActivityViewModel model = new ServiceActivityViewModel((App) AppRunner.app());
        model.setServiceId("VT101-20261201-1000-EUS");
        model.setDirection(direction);
        model.setReliability(reliability, EUSTON, filtered);
        return model;
    }

    /** The 10:00 from London Euston as it arrives at Manchester Piccadilly, with these fields replaced. */
    private static ApiResponse<NREService> arrival(Object... fields) {
        // The default arrival has no departure times, both arrival times at 12:09, and previous
        // calling points from London Euston through Milton Keynes Central.
        Object[] arrival = {"previous_calling_point_lists", lists(list("EUS 10:00 London Euston", "MKC 10:33 Milton Keynes Central")),
                "subsequent_calling_point_lists", lists(), "scheduled_departure_time", null, "expected_departure_time", null,
                "scheduled_arrival_time", "12:09", "expected_arrival_time", "12:09", "name", "Manchester Piccadilly", "crs", "MAN"};
        // The overrides are appended after the defaults as further key-value pairs.
        Object[] all = Arrays.copyOf(arrival, arrival.length + fields.length);
        System.arraycopy(fields, 0, all, arrival.length, fields.length);
        return service(all);
    }

    /** Scheduled time, status text, expected title and time, and status icon after the response. */
    private static List<Object> shown(ServiceActivityViewModel model, ApiResponse<NREService> response) {
        // The fields are read right after this one response, so each assert sees that response's
        // effect on a model that may be reused.
        model.apiDataReceived(response);
        return Arrays.asList(model.scheduledTime.get(), model.statusText.get(), model.expectedTitle.get(), model.expectedTime.get(), model.statusIcon.get());
    }

    @Test
    public void statusAndTimesFollowTheDirectionAndTheStateOfTheService() {
        ServiceActivityViewModel departures = model("departures", "none", false);
        // With no overrides, the departure reads as on time at 10:00 with the success icon, and
        // the far end shown is London Euston under From:.
        assertEquals(List.of("10:00", "On time", "expected", "On time", R.drawable.sig_success), shown(departures, service()));
        assertEquals("Manchester Piccadilly", departures.endLocation.get());
        assertEquals("From:", departures.fromTo.get());
        assertEquals("London Euston", departures.otherEndLocation.get());
        // An expected time of 10:07 against 10:00 gives Due: 10:07 with the warning icon and
        // background; adding an actual time turns the title into departed and the status into
        // Departed: 10:07.
        assertEquals(List.of("10:00", "Due: 10:07", "expected", "10:07", R.drawable.sig_warning),
                shown(departures, service("expected_departure_time", "10:07")));
        assertEquals(R.color.background_warning_light, departures.statusBackground.get());
        assertEquals(List.of("10:00", "Departed: 10:07", "departed", "10:07", R.drawable.sig_warning),
                shown(departures, service("expected_departure_time", "10:07", "actual_departure_time", "10:07")));
        // Cancellation gives the text Cancelled, the fail icon and the fail background.
        assertEquals(List.of("10:00", "Cancelled", "expected", "Cancelled", R.drawable.sig_fail),
                shown(departures, service("expected_departure_time", "Cancelled", "is_cancelled", true)));
        assertEquals(R.color.background_fail_light, departures.statusBackground.get());

        // For arrivals the times come from the arrival fields and the two locations swap: the end
        // is the origin, London Euston, and fromTo reads To:.
        ServiceActivityViewModel arrivals = model("arrivals", "none", false);
        assertEquals(List.of("12:09", "On time", "expected", "On time", R.drawable.sig_success), shown(arrivals, arrival()));
        assertEquals("London Euston", arrivals.endLocation.get());
        assertEquals("To:", arrivals.fromTo.get());
        assertEquals("Manchester Piccadilly", arrivals.otherEndLocation.get());
        assertEquals(List.of("12:09", "Due: 12:16", "expected", "12:16", R.drawable.sig_warning),
                shown(arrivals, arrival("expected_arrival_time", "12:16")));
        assertEquals(List.of("12:09", "Arrived: 12:16", "arrived", "12:16", R.drawable.sig_warning),
                shown(arrivals, arrival("expected_arrival_time", "12:16", "actual_arrival_time", "12:16")));
        assertEquals("Unknown", shown(arrivals, arrival("scheduled_arrival_time", null)).get(0));
    }

    @Test
    public void platformsOverThreeCharactersAreWrittenOutAndBusesAndFerriesNameTheirKind() {
        ServiceActivityViewModel model = model("departures", "none", false);
        model.apiDataReceived(service());
        // A platform of up to three characters stays in platform, and the operator name comes out
        // as Avanti West Coast.
        assertEquals("14", model.platform.get());
        assertNull(model.longPlatform.get());
        assertEquals("Avanti West Coast", model.tocName.get());

        // 10-12 has five characters, so it moves to longPlatform as Platform 10-12. Once an actual
        // departure time is set, neither platform field is filled, and a null platform leaves
        // platform empty.
        model.apiDataReceived(service("platform", "10-12"));
        assertNull(model.platform.get());
        assertEquals("Platform 10-12", model.longPlatform.get());
        model.apiDataReceived(service("platform", "10-12", "actual_departure_time", "10:00"));
        assertNull(model.platform.get());
        assertNull(model.longPlatform.get());
        model.apiDataReceived(service("platform", null));
        assertNull(model.platform.get());

        // A subsequent list marked as a bus names the service Bus Service and shows no platform,
        // and with realtime false statusIcon stays 0; the same list marked as a ferry gives Ferry
        // Service.
        JsonObject bus = list("DID 11:25 Didcot Parkway");
        bus.addProperty("service_type", "bus");
        model.apiDataReceived(service("subsequent_calling_point_lists", lists(bus), "realtime", false));
        assertEquals("Bus Service", model.tocName.get());
        assertNull(model.platform.get());
        assertEquals(0, model.statusIcon.get());
        bus.addProperty("service_type", "ferry");
        model.apiDataReceived(service("subsequent_calling_point_lists", lists(bus), "realtime", false));
        assertEquals("Ferry Service", model.tocName.get());
    }

    @Test
    public void reliabilityIsWordedForItsLevelAndTheDirection() throws Exception {
        // The updates are applied before any model is built, and each expected message names
        // London Euston, the stop passed as EUSTON.
        StandInUpdates.applyAll();
        String[][] cases = {
                {"good", "departures", "This service generally departs on time from London Euston."},
                {"good", "arrivals", "This service generally arrives on time at London Euston."},
                {"good", "filtered", "This service generally arrives on time at London Euston."},
                {"mediocre", "departures", "This train often departs slightly late from London Euston."},
                {"mediocre", "arrivals", "This train often arrives slightly late at London Euston."},
                {"bad", "departures", "This train sometimes departs severely delayed or is cancelled at London Euston."},
                {"bad", "arrivals", "This train sometimes arrives severely delayed or is cancelled at London Euston."},
                {"unrated", "departures", "We do not know if this service is generally on time at London Euston."},
        };
        // Colours line up with the cases by index: good gives success, mediocre warning, bad fail
        // and unrated shade.
        int[] colours = {R.color.success, R.color.success, R.color.success, R.color.warning, R.color.warning, R.color.fail, R.color.fail, R.color.shade};
        for (int i = 0; i < cases.length; i++) {
            // The filtered case builds a departures model with filtered set, and it gets the
            // arrivals wording, "arrives on time at".
            boolean filtered = cases[i][1].equals("filtered");
            ServiceActivityViewModel model = model(filtered ? "departures" : cases[i][1], cases[i][0], filtered);
            model.apiDataReceived(cases[i][1].equals("arrivals") ? arrival() : service());
            assertEquals(cases[i][0] + " " + cases[i][1], cases[i][2], model.reliabilityMessage.get());
            assertEquals(colours[i], model.reliabilityColor.get());
        }
        // Reliability none leaves no message at all.
        ServiceActivityViewModel none = model("departures", "none", false);
        none.apiDataReceived(service());
        assertNull(none.reliabilityMessage.get());
    }

    @Test
    public void upToFourCoachesShowWithTheFrontCoachFirst() {
        ServiceActivityViewModel model = model("departures", "none", false);
        model.apiDataReceived(service());
        assertFalse(model.coachLoadingVisible.get());
        assertEquals(List.of(false, false, false, false), coachesShown(model));

        // Loadings 10, 30, 50 and 80 give levels 0, 1, 2 and 3, the first icon is the front-coach
        // drawable, and the icons are numbered 1 to 4.
        model.apiDataReceived(service("coaches", coaches(10, 30, 50, 80)));
        assertTrue(model.coachLoadingVisible.get());
        assertEquals(List.of(true, true, true, true), coachesShown(model));
        assertEquals(List.of(R.drawable.ic_front_loading_0, R.drawable.ic_carriage_loading_1, R.drawable.ic_carriage_loading_2, R.drawable.ic_carriage_loading_3),
                List.of(model.coachIcon1Resource.get(), model.coachIcon2Resource.get(), model.coachIcon3Resource.get(), model.coachIcon4Resource.get()));
        assertEquals(List.of("1", "2", "3", "4"),
                Arrays.asList(model.coachIcon1Number.get(), model.coachIcon2Number.get(), model.coachIcon3Number.get(), model.coachIcon4Number.get()));

        // Seven or thirteen coaches still show only four icons, and the front coach at loading 90
        // gets level 3.
        model.apiDataReceived(service("coaches", coaches(90, 90, 90, 90, 90, 90, 90)));
        assertEquals(List.of(true, true, true, true), coachesShown(model));
        assertEquals(R.drawable.ic_front_loading_3, model.coachIcon1Resource.get());
        model.apiDataReceived(service("coaches", coaches(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13)));
        assertEquals(List.of(true, true, true, true), coachesShown(model));
        // Two coaches show the first two icons, and an empty coach list hides the whole coach
        // section.
        model.apiDataReceived(service("coaches", coaches(50, 50)));
        assertEquals(List.of(true, true, false, false), coachesShown(model));
        model.apiDataReceived(service("coaches", coaches()));
        assertFalse(model.coachLoadingVisible.get());
        assertEquals(List.of(false, false, false, false), coachesShown(model));
    }

    private static List<Boolean> coachesShown(ServiceActivityViewModel model) {
        return List.of(model.coachIcon1Visible.get(), model.coachIcon2Visible.get(), model.coachIcon3Visible.get(), model.coachIcon4Visible.get());
    }

    @Test
    public void errorsShowTheirMessageAndKeepTheLastGoodService() {
        ServiceActivityViewModel model = model("departures", "none", false);
        model.apiDataReceived(service("expected_departure_time", "10:07"));
        // The service from the last good response, kept so its identity can be compared after the
        // errors.
        NREService good = model.service;

        // A network error shows error_network and clears the loading screen, but it leaves the
        // service and the status text from the 10:07 response in place; a data error changes only
        // the message.
        model.apiDataReceived(networkError());
        assertTrue(model.showErrorMessage.get());
        assertEquals(R.string.error_network, model.errorMessage.get());
        assertSame(good, model.service);
        assertEquals("Due: 10:07", model.statusText.get());
        assertFalse(model.showLoadingScreen.get());

        model.apiDataReceived(dataError());
        assertEquals(R.string.error_data, model.errorMessage.get());
        assertEquals("Due: 10:07", model.statusText.get());

        // The next good response hides the error and replaces the status.
        model.apiDataReceived(service());
        assertFalse(model.showErrorMessage.get());
        assertEquals("On time", model.statusText.get());
    }

    @Test
    public void linearServiceViewModelsAreReusedByPositionAndTheSurplusRemoved() {
        ServiceActivityViewModel model = model("departures", "none", false);
        // Three subsequent lists create three view models and show the tabs.
        model.apiDataReceived(service("subsequent_calling_point_lists", lists(list("MAN 12:09 Manchester Piccadilly"),
                list("BHM 11:22 Birmingham New Street"), list("LIV 12:15 Liverpool Lime Street"))));
        assertEquals(3, model.linearServiceViewModels.size());
        assertTrue(model.showLinearServiceTabs.get());
        Object first = model.linearServiceViewModels.get(0);
        Object second = model.linearServiceViewModels.get(1);

        // With two lists, the first two models are kept in place and refilled by position, so the
        // old first model now holds Glasgow Central, and the third model is removed.
        model.apiDataReceived(service("subsequent_calling_point_lists", lists(list("GLC 14:00 Glasgow Central"),
                list("MAN 12:09 Manchester Piccadilly"))));
        assertEquals(List.of(first, second), new ArrayList<Object>(model.linearServiceViewModels));
        assertEquals("Glasgow Central", ((NRELinearServiceViewModel) first).destination);

        // service() alone leaves a single model, the same first object, and hides the tabs.
        model.apiDataReceived(service());
        assertEquals(List.of(first), new ArrayList<Object>(model.linearServiceViewModels));
        assertFalse(model.showLinearServiceTabs.get());
    }
}
