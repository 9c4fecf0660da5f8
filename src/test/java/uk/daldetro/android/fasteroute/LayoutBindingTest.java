/*
 * Checks that the home screen is inflated through its data-binding class. The test stores data
 * version 10 so that launch lands on Home. It then looks up the binding from the toolbar view.
 * Finally it checks that the binding's fields are the live views, that the chooser and favourites
 * views have the expected custom types, and that a view model is attached.
 */
package uk.daldetro.android.fasteroute;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.daldetro.android.fasteroute.activities.HomeActivity;
import uk.daldetro.android.fasteroute.databinding.AcHomeBinding;
import uk.daldetro.android.fasteroute.updater.UpdateWorker;
import uk.daldetro.android.fasteroute.views.FavouriteBoardsView;
import uk.daldetro.android.fasteroute.views.StationChooserView;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    private final AppRunner runner = new AppRunner();

    @After
    public void tearDown() {
        runner.close();
    }

    @Test
    public void homeInflatesThroughItsBinding() {
        StandIn.api();
        UpdateWorker.Companion.setCurrentVersion(AppRunner.app(), 10);
        Activity home = runner.launch();
        assertTrue(home instanceof HomeActivity);

        // findBinding walks up from the toolbar to the bound layout root, so it finds the binding
        // from any view inside it.
        AcHomeBinding binding = DataBindingUtil.findBinding(home.findViewById(R.id.toolbar));
        assertNotNull(binding);
        // assertSame, not assertEquals, proves the binding field is the very view on screen.
        assertSame(home.findViewById(R.id.toolbar), binding.toolbar);
        assertTrue(binding.acHomeStationChooserView instanceof StationChooserView);
        assertTrue(binding.acHomeFavouriteBoardsView instanceof FavouriteBoardsView);
        assertNotNull(binding.getViewModel());
    }
}
