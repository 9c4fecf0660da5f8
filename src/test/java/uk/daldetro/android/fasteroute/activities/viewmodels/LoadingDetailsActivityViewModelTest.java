/*
 * Robolectric tests of LoadingDetailsActivityViewModel fed with responses built by
 * ServiceResponses. They check how many coach icons and rows show for a given coach count, which
 * drawable each coach gets from its loading, and the times and texts shown for an arrival.
 */
package uk.daldetro.android.fasteroute.activities.viewmodels;

import androidx.databinding.ObservableBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.daldetro.android.fasteroute.R;

import static org.junit.Assert.assertEquals;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.coaches;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.list;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.lists;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.service;

@RunWith(RobolectricTestRunner.class)
public class LoadingDetailsActivityViewModelTest {

    /**
     * A model with a fixed service id and the given direction, before it has received any
     * response.
     */
    private static LoadingDetailsActivityViewModel model(String direction) {
        LoadingDetailsActivityViewModel model = new LoadingDetailsActivityViewModel();
        model.setServiceId("VT101-20261201-1000-EUS");
        model.setDirection(direction);
        return model;
    }

    /** How many coach icons show, and whether each of the two rows shows. */
    private static List<Object> shown(int coaches) {
        LoadingDetailsActivityViewModel model = model("departures");
        // Every coach gets loading 0, so only the number of coaches matters.
        int[] loadings = new int[coaches];
        model.apiDataReceived(service("coaches", coaches(loadings)));
        ObservableBoolean[] visible = {model.getCoachIcon0Visible(), model.getCoachIcon1Visible(), model.getCoachIcon2Visible(),
                model.getCoachIcon3Visible(), model.getCoachIcon4Visible(), model.getCoachIcon5Visible(), model.getCoachIcon6Visible(),
                model.getCoachIcon7Visible(), model.getCoachIcon8Visible(), model.getCoachIcon9Visible(), model.getCoachIcon10Visible(),
                model.getCoachIcon11Visible()};
        List<Boolean> icons = new ArrayList<>();
        for (ObservableBoolean v : visible) icons.add(v.get());
        // count is the index of the first hidden icon, or 12 when none is hidden. The assert that
        // exactly count icons are shown proves the shown icons form an unbroken run from icon 0;
        // for 4 coaches, icons 0 to 3 show and count is 4.
        int count = icons.indexOf(false) < 0 ? 12 : icons.indexOf(false);
        assertEquals("shown icons come first", count, icons.stream().filter(b -> b).count());
        // A row visibility that reads as null counts as false.
        return List.of(count, Boolean.TRUE.equals(model.getCoachLoadingContainer1Visible().getValue()),
                Boolean.TRUE.equals(model.getCoachLoadingContainer2Visible().getValue()));
    }

    @Test
    public void coachesFillTheFirstRowOfSixThenTheSecondUpToTwelve() {
        // Row one holds icons 0 to 5 and row two holds icons 6 to 11: 4 coaches fill only row one,
        // 7 coaches open row two, and 13 coaches are cut to 12.
        assertEquals(List.of(0, false, false), shown(0));
        assertEquals(List.of(4, true, false), shown(4));
        assertEquals(List.of(7, true, true), shown(7));
        assertEquals(List.of(12, true, true), shown(13));
    }

    @Test
    public void theFrontCoachHasItsOwnIconAndEachIconFollowsItsCoachsLoading() {
        LoadingDetailsActivityViewModel model = model("departures");
        // Icon 0 uses the front-coach drawable. Loading 75 gives level 3, 10 gives 0, 44 gives 1
        // and 45 gives 2, so 44 and 45 sit on either side of a level boundary.
        model.apiDataReceived(service("coaches", coaches(75, 10, 44, 45)));
        assertEquals(List.of(R.drawable.ic_front_loading_3, R.drawable.ic_carriage_loading_0, R.drawable.ic_carriage_loading_1,
                R.drawable.ic_carriage_loading_2), List.of(model.getCoachIcon0Resource().get(), model.getCoachIcon1Resource().get(),
                model.getCoachIcon2Resource().get(), model.getCoachIcon3Resource().get()));
    }

    @Test
    public void arrivalsShowTheOriginAndTheArrivalTimes() {
        LoadingDetailsActivityViewModel model = model("arrivals");
        Object[] arrival = {"previous_calling_point_lists", lists(list("EUS 10:00 London Euston")), "subsequent_calling_point_lists", lists(),
                "scheduled_departure_time", null, "expected_departure_time", null, "name", "Manchester Piccadilly", "crs", "MAN"};
        List<Object> fields = new ArrayList<>(Arrays.asList(arrival));
        fields.addAll(List.of("scheduled_arrival_time", "12:09", "expected_arrival_time", "12:16"));
        model.apiDataReceived(service(fields.toArray()));
        assertEquals(Arrays.asList("12:09", "London Euston", "Due: 12:16"),
                Arrays.asList(model.getScheduledTime().getValue(), model.getEndLocation().getValue(), model.getStatusText().getValue()));

        // Only the scheduled arrival time is set to null, the other fields stay as they were, and
        // the scheduled time then reads Unknown.
        fields.set(fields.indexOf("scheduled_arrival_time") + 1, null);
        model.apiDataReceived(service(fields.toArray()));
        assertEquals("Unknown", model.getScheduledTime().getValue());
    }
}
