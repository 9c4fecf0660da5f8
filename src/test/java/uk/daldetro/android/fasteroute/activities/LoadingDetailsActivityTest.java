/*
 * Checks that the loading-details screen, launched from Home for SERVICE as a departures entry,
 * fills its header and coach rows once the service has loaded. setUp pins both clocks with
 * ServiceActivityTest.fixTime so the shown times match the answers, and tearDown closes the runner
 * before restoring the clocks.
 */
package uk.daldetro.android.fasteroute.activities;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.databinding.AcLoadingDetailsBinding;
import uk.daldetro.android.fasteroute.updater.UpdateWorker;

import static org.junit.Assert.assertEquals;
import static uk.daldetro.android.fasteroute.activities.ServiceActivityTest.NOW;
import static uk.daldetro.android.fasteroute.activities.ServiceActivityTest.SERVICE;
import static uk.daldetro.android.fasteroute.activities.ServiceActivityTest.texts;
import static uk.daldetro.android.fasteroute.activities.ServiceActivityTest.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class LoadingDetailsActivityTest {
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        ServiceActivityTest.fixTime();
        // Records the install's current version through UpdateWorker, the same call
        // ServiceActivityTest.open makes before launching Home.
        UpdateWorker.Companion.setCurrentVersion(AppRunner.app(), 10);
    }

    @After
    public void tearDown() {
        runner.close();
        ServiceActivityTest.restoreTime();
    }

    @Test
    public void showsTheElevenCoachesOfTheServiceInTwoRowsUnderItsTimeAndStatus() {
        Activity home = runner.launch();
        LoadingDetailsActivity.launch(home, SERVICE, "departures");
        Activity a = runner.settle();
        AcLoadingDetailsBinding binding = DataBindingUtil.findBinding(a.findViewById(R.id.toolbar));
        // The coach rows fill in only after the details arrive, so this polls up to ten seconds of
        // simulated time for the first row.
        waitUntil(runner, () -> binding.coachLoadingContainer1.getVisibility() == View.VISIBLE);

        assertEquals(List.of("11:28", "Manchester Piccadilly", "Due: 11:35", "Platform", "1"), texts(binding.toolbarLayout));
        View[] icons = {binding.coachIcon0, binding.coachIcon1, binding.coachIcon2, binding.coachIcon3, binding.coachIcon4, binding.coachIcon5,
                binding.coachIcon6, binding.coachIcon7, binding.coachIcon8, binding.coachIcon9, binding.coachIcon10, binding.coachIcon11};
        // Icons 0 to 10 must be visible and icon 11 gone, which makes eleven coaches; the message
        // names the failing index.
        for (int i = 0; i < 12; i++) assertEquals("coach " + i, i < 11 ? View.VISIBLE : View.GONE, icons[i].getVisibility());
        // The second row container is shown too, so the eleven coaches span both rows.
        assertEquals(View.VISIBLE, binding.coachLoadingContainer2.getVisibility());
    }
}
