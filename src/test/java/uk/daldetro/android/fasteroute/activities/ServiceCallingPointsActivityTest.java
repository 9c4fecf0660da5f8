/*
 * Checks ServiceCallingPointsActivity, opened from Home for a service as a departures entry, with
 * the clocks pinned by ServiceActivityTest.fixTime and restored after the runner closes. One test
 * reads the header and the five calling-point rows of SERVICE. The other feeds responses straight
 * into the activity's view model and checks the tab titles, that a recreated screen follows the
 * view model while the old binding keeps its tabs, and that the first linear view model object is
 * reused from one response to the next.
 */
package uk.daldetro.android.fasteroute.activities;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.activities.viewmodels.ServiceCallingPointsActivityViewModel;
import uk.daldetro.android.fasteroute.databinding.AcServiceCallingPointsBinding;
import uk.daldetro.android.fasteroute.updater.UpdateWorker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static uk.daldetro.android.fasteroute.activities.ServiceActivityTest.NOW;
import static uk.daldetro.android.fasteroute.activities.ServiceActivityTest.SERVICE;
import static uk.daldetro.android.fasteroute.activities.ServiceActivityTest.texts;
import static uk.daldetro.android.fasteroute.activities.ServiceActivityTest.waitUntil;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.list;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.lists;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.service;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallingPointsActivityTest {
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        ServiceActivityTest.fixTime();
        // Records the install's current version before each test launches Home.
        UpdateWorker.Companion.setCurrentVersion(AppRunner.app(), 10);
    }

    @After
    public void tearDown() {
        runner.close();
        ServiceActivityTest.restoreTime();
    }

    private Activity open(String id) {
        Activity home = runner.launch();
        ServiceCallingPointsActivity.launch(home, id, "departures");
        return runner.settle();
    }

    @Test
    public void showsTheCallingPointsOfTheServiceUnderItsTimes() {
        Activity a = open(SERVICE);
        AcServiceCallingPointsBinding binding = DataBindingUtil.findBinding(a.findViewById(R.id.toolbar));
        // The calling-points list may be absent from the hierarchy at first, so this waits until
        // it can be found.
        waitUntil(runner, () -> a.findViewById(R.id.vi_linear_service_calling_points_list) != null);
        ListView points = a.findViewById(R.id.vi_linear_service_calling_points_list);

        // Texts are read from the toolbar's parent, so the header under the toolbar is included
        // after the screen title.
        assertEquals(List.of("Calling points", "Manchester Piccadilly", "11:28", "expected", "11:35", "1"),
                texts((View) binding.toolbar.getParent()));
        String[] names = {"London Euston", "Milton Keynes Central", "Stoke-on-Trent", "Stockport", "Manchester Piccadilly"};
        assertEquals(names.length, points.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) points.getChildAt(i).findViewById(R.id.item_nre_service_calling_point_location)).getText().toString());
        }
        // Once the service has loaded, the progress bar's container is hidden.
        assertEquals(View.GONE, ((View) binding.vpServiceProgressBar.getParent()).getVisibility());
        assertEquals(View.GONE, binding.linearServiceTabBar.getVisibility());
    }

    @Test
    public void tabsAreTitledToEachDestinationOrFromEachOriginAndKeepTheirViewModels() {
        // The stand-in answers this id with a data error at each poll, which leaves the injected service in place.
        Activity a = open("VT101-20261201-1001-SOT");
        AcServiceCallingPointsBinding binding = DataBindingUtil.findBinding(a.findViewById(R.id.toolbar));
        // The view model is kept by the activity's ViewModelStore, so the same instance is fed
        // again after the recreate below.
        ServiceCallingPointsActivityViewModel viewModel = ViewModelProviders.of((ServiceCallingPointsActivity) a).get(ServiceCallingPointsActivityViewModel.class);

        viewModel.apiDataReceived(service("subsequent_calling_point_lists",
                lists(list("MAN 12:09 Manchester Piccadilly"), list("BHM 11:22 Birmingham New Street"))));
        runner.settle();
        // Kept to check that later responses reuse this object.
        Object first = viewModel.getLinearServiceViewModels().get(0);
        assertEquals(View.VISIBLE, binding.linearServiceTabBar.getVisibility());
        assertEquals(List.of("to Manchester Piccadilly", "to Birmingham New Street"), texts(binding.linearServiceTabBar));

        // After a rotation the new screen's tabs follow the view model; the old screen's are left as they were.
        AcServiceCallingPointsBinding old = binding;
        // After recreate, binding refers to the new screen while old still holds the first
        // screen's views.
        binding = DataBindingUtil.findBinding(runner.recreate().findViewById(R.id.toolbar));
        viewModel.apiDataReceived(service("previous_calling_point_lists",
                lists(list("GLC 07:00 Glasgow Central"), list("EDB 07:10 Edinburgh"), list("PRE 08:00 Preston"))));
        runner.settle();
        assertEquals(List.of("from Glasgow Central", "from Edinburgh", "from Preston"), texts(binding.linearServiceTabBar));
        assertEquals(List.of("to Manchester Piccadilly", "to Birmingham New Street"), texts(old.linearServiceTabBar));
        // The first linear view model stays the same object even though the lists changed from
        // subsequent to previous.
        assertSame(first, viewModel.getLinearServiceViewModels().get(0));

        viewModel.apiDataReceived(service());
        runner.settle();
        // A service with no lists leaves one linear view model, still the object kept at the
        // start.
        assertEquals(1, viewModel.getLinearServiceViewModels().size());
        assertSame(first, viewModel.getLinearServiceViewModels().get(0));
        assertEquals(View.GONE, binding.linearServiceTabBar.getVisibility());
    }
}
