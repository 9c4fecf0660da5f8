/*
 * Shows a loading screen for the details of one service. launch packs a service id and a direction
 * into the intent, and onCreate reads them back, stores them on the view model and binds that view
 * model to the layout. A ServiceFetcher is registered as an observer of this activity's lifecycle;
 * it is given the service id and passes each API response to the view model's apiDataReceived.
 */
package uk.daldetro.android.fasteroute.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import uk.daldetro.android.fasteroute.App
import uk.daldetro.android.fasteroute.R
import uk.daldetro.android.fasteroute.activities.viewmodels.LoadingDetailsActivityViewModel
import uk.daldetro.android.fasteroute.databinding.AcLoadingDetailsBinding
import uk.daldetro.android.fasteroute.fetchers.ServiceFetcher
import uk.daldetro.kyf.Kyf

class LoadingDetailsActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun launch(
            activity: Activity,
            serviceId: String,
            direction: String
        ) {
            val intent = Intent(activity, LoadingDetailsActivity::class.java)
            // These extra keys carry the ServiceActivity prefix, and onCreate reads them with the
            // same literal strings, so both sides must change together.
            intent.putExtra(
                "uk.daldetro.android.fasteroute.activities.ServiceActivity.serviceId",
                serviceId
            )
            intent.putExtra(
                "uk.daldetro.android.fasteroute.activities.ServiceActivity.direction",
                direction
            )
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: AcLoadingDetailsBinding
    private lateinit var viewModel: LoadingDetailsActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Kyf.v("onCreate()")

        val app =
            this.application as App
        // The component is created on first use and kept on App; inject must run before any
        // injected field is read.
        if (app.loadingDetailsActivityComponent == null) {
            app.createLoadingDetailsActivityComponent()
        }
        val component =
            app.loadingDetailsActivityComponent!!
        component.inject(this)

        val serviceId: String? =
            intent.getStringExtra(
                "uk.daldetro.android.fasteroute.activities.ServiceActivity.serviceId"
            )
        val direction: String? =
            intent.getStringExtra(
                "uk.daldetro.android.fasteroute.activities.ServiceActivity.direction"
            )


        viewModel = ViewModelProviders.of(this)
            .get(LoadingDetailsActivityViewModel::class.java)
        // The !! throws if the activity was started without these extras, as with any intent not
        // built by launch. The view model survives rotation, so both values are reassigned on each
        // onCreate.
        viewModel.serviceId = serviceId!!
        viewModel.direction = direction!!

        // Data binding handles calling setContentView only
        binding = DataBindingUtil.setContentView(this, R.layout.ac_loading_details)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // A new fetcher is built on every onCreate, including after rotation, and each response is
        // forwarded unchanged to the view model.
        val serviceFetcher = ServiceFetcher(
            lifecycle,
            null,
            viewModel.serviceId
        ) { apiResponse -> viewModel.apiDataReceived(apiResponse) }

        // The fetcher only receives this activity's lifecycle events once it is registered here.
        lifecycle.addObserver(serviceFetcher)
    }
}
