/*
 * Shows the home screen and sends the user on to other screens. onCreate injects dependencies from
 * a component held by App, builds the view model through the injected factory, and binds it to the
 * layout. Each onResume subscribes to the view model's board activation stream, tied to the
 * lifecycle provider, and opens the stop screen for every board it emits. The options menu opens
 * the about and nearby-locations screens.
 */
package uk.daldetro.android.fasteroute.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.trello.rxlifecycle2.navi.NaviLifecycle

import uk.daldetro.android.fasteroute.App
import uk.daldetro.android.fasteroute.R
import uk.daldetro.android.fasteroute.activities.viewmodels.HomeActivityViewModel
import uk.daldetro.android.fasteroute.databinding.AcHomeBinding
import uk.daldetro.kyf.Kyf

class HomeActivity : BaseActivity() {
    internal lateinit var viewModelFactory: HomeActivityViewModel.Factory
    private val provider = NaviLifecycle.createActivityLifecycleProvider(this)
    private lateinit var binding: AcHomeBinding
    private lateinit var viewModel: HomeActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Kyf.v("onCreate()")

        val app = this.application as App
        // The component is created on first use and kept on App, so later launches reuse it; the
        // !! below assumes createHomeActivityComponent has set it.
        if (app.homeActivityComponent == null) {
            app.createHomeActivityComponent()
        }
        val component = app.homeActivityComponent!!
        component.inject(this)

        // inject must run before this line because viewModelFactory is lateinit, and reading it
        // before injection throws.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(HomeActivityViewModel::class.java)

        // Data binding handles calling setContentView
        binding = DataBindingUtil.setContentView(this, R.layout.ac_home)
        // Setting the lifecycle owner lets observable data in the bound layout follow this
        // activity's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setSupportActionBar(binding.toolbar)
    }

    override fun onResume() {
        super.onResume()
        Kyf.v("onResume()")

        // The subscription is bound to the activity lifecycle through the provider
        viewModel.boardsActivated.compose(provider.bindToLifecycle()).subscribe { boardParams ->
            Kyf.i("Board Activated: %s, %s, %s", boardParams.locationId, boardParams.filterId, boardParams.direction)
            // Runs once per emitted board. bindToLifecycle on a subscription made in onResume ends
            // it at the next onPause, so resuming again does not stack extra handlers.
            StopActivity.launch(this, boardParams)
        }
    }

    override fun onPause() {
        Kyf.v("onPause()")
        super.onPause()
    }

    override fun onStop() {
        Kyf.v("onStop()")
        super.onStop()
    }

    //
    // Menu
    //

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Kyf.v("onCreateOptionsMenu()")
        menuInflater.inflate(R.menu.me_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Kyf.v("onOptionsItemSelected()")
        // Returning true marks the item as handled; any other id falls through to the superclass.
        return when (item.itemId) {
            R.id.me_home_action_about -> {
                AboutActivity.launch(this)
                true
            }
            R.id.me_home_action_nearby -> {
                NearbyLocationsActivity.launch(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
