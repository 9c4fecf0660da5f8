/*
 * Draws single rows with NREDepartureBoardAdapter and checks their status text, countdown,
 * platform and icons. The boards come through NREBoardRestService from the installed API server,
 * with Joda's clock fixed. row() picks a service by its scheduled time, can drop JSON fields from
 * it first, and draws it as position 0. shown() and icon() read the drawn views back as text and
 * as drawable resource ids.
 */
package uk.daldetro.android.fasteroute.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.activities.StopActivityTest;
import uk.daldetro.android.fasteroute.api.services.NREBoardRestService;
import uk.daldetro.android.fasteroute.objects.NREDepartureBoard;
import uk.daldetro.android.fasteroute.objects.NREDepartureBoardService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NREDepartureBoardAdapterTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = StopActivityTest.install();
        // Fixed at 22:30 London time so every countdown below is measured from it; tearDown
        // returns Joda to the system clock.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2025, 3, 12, 22, 30, DateTimeZone.forID("Europe/London")).getMillis());
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
        StopActivityTest.uninstall(api);
    }

    /** The row the adapter draws for the service at that time on the stand-in's board, sent without the given fields. */
    private static View row(String crs, boolean arrivals, String time, String... without) {
        NREDepartureBoard board = (NREDepartureBoard) NREBoardRestService.get(crs, arrivals, null).blockingFirst().getPayload();
        ArrayList<NREDepartureBoardServiceItem> items = new ArrayList<>();
        for (NREDepartureBoardService s : board.getServices()) {
            // Arrival boards match on the scheduled arrival time, departure boards on the
            // scheduled departure time.
            if (!time.equals(arrivals ? s.getRawScheduledArrivalTime() : s.getRawScheduledDepartureTime())) continue;
            // A round trip through Gson lets named fields be removed, as if the server had not
            // sent them.
            JsonObject sent = new Gson().toJsonTree(s).getAsJsonObject();
            for (String field : without) sent.remove(field);
            items.add(new NREDepartureBoardServiceItem(new Gson().fromJson(sent, NREDepartureBoardService.class)));
        }
        NREDepartureBoardAdapter adapter = new NREDepartureBoardAdapter(AppRunner.app(), items, arrivals ? "arrivals" : "departures");
        // Only the first matching service is drawn.
        return adapter.getView(0, null, new ListView(AppRunner.app()));
    }

    private static String shown(View row) {
        TextView status = row.findViewById(R.id.estimatedDepartureTimeTextView);
        // A hidden status view shows as -, so a blank status and a hidden one can be told apart.
        return (status.getVisibility() == View.VISIBLE ? status.getText() : "-") + " | "
                + ((TextView) row.findViewById(R.id.leavingInTextView)).getText() + " | " + ((TextView) row.findViewById(R.id.platformTextView)).getText();
    }

    private static int icon(View row, int id) {
        // The drawable's shadow reports the resource id it was loaded from, so icons compare as
        // R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsShowStatusCountdownAndPlatformByServiceKind() {
        View cancelled = row("KGX", false, "22:51");
        // A cancelled service keeps its platform but shows an empty countdown.
        assertEquals("Cancelled |  | Platform 10", shown(cancelled));
        assertEquals(R.drawable.sig_fail, icon(cancelled, R.id.statusIconImageView));

        View late = row("MAN", true, "23:09");
        // The countdown uses the expected time: 23:16 minus 22:30 is 46 minutes, even though the
        // service was scheduled for 23:09.
        assertEquals("Due 23:16 | Arriving in 46 minutes | Platform 6", shown(late));
        assertEquals(R.drawable.sig_warning, icon(late, R.id.statusIconImageView));
        // With scheduled_arrival_time removed, the scheduled column reads Unknown, while the
        // status and countdown, taken from the expected time, stay the same.
        View unscheduled = row("MAN", true, "23:09", "scheduled_arrival_time");
        assertEquals("Unknown", ((TextView) unscheduled.findViewById(R.id.scheduledDepartureTimeTextView)).getText().toString());
        assertEquals("Due 23:16 | Arriving in 46 minutes | Platform 6", shown(unscheduled));

        View afterMidnight = row("OXF", false, "00:02");
        // 00:02 is taken as the next day, so from 22:30 the wait is 1 hour 32 minutes rather than
        // negative.
        assertEquals("On Time | Leaving in 1 hour 32 minutes | Platform 3", shown(afterMidnight));
        assertEquals(R.drawable.sig_success, icon(afterMidnight, R.id.statusIconImageView));
        assertEquals(R.drawable.toc_gw, icon(afterMidnight, R.id.trainIconImageView));

        View bus = row("OXF", false, "22:50");
        // The bus row hides the status, words its countdown as scheduled (22:50 minus 22:30 gives
        // 20 minutes) and puts Bus Service in the platform slot.
        assertEquals("- | Scheduled to leave in 20 minutes | Bus Service", shown(bus));
        assertEquals(R.drawable.ic_bus, icon(bus, R.id.trainIconImageView));
    }
}
