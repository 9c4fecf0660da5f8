/*
 * Shows a train service's calling points as swipeable tabs, one page per entry in the view model's
 * list of linear-service view models. onCreate takes the service id and direction from the launch
 * intent into a view model, binds the layout, wires the pager and tab bar, and starts a
 * ServiceFetcher whose results go to viewModel.apiDataReceived. Each change to that list rebuilds
 * the pager pages and the tab titles. The list callback registered in onCreate is removed in
 * onDestroy. The companion launch method writes the two intent extras that onCreate requires.
 */
package uk.daldetro.android.fasteroute.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import uk.daldetro.android.fasteroute.R
import uk.daldetro.android.fasteroute.activities.viewmodels.ServiceCallingPointsActivityViewModel
import uk.daldetro.android.fasteroute.databinding.AcServiceCallingPointsBinding
import uk.daldetro.android.fasteroute.databinding.VpNreLinearServiceBinding
import uk.daldetro.android.fasteroute.fetchers.ServiceFetcher
import uk.daldetro.android.fasteroute.utils.views.SlidingTabLayout
import uk.daldetro.android.fasteroute.views.viewmodels.NRELinearServiceViewModel
import uk.daldetro.kyf.Kyf

class ServiceCallingPointsActivity : BaseActivity() {
    private lateinit var binding: AcServiceCallingPointsBinding

    private lateinit var viewModel: ServiceCallingPointsActivityViewModel
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /** The view model outlives this activity, so onDestroy removes this from it. */
    private lateinit var linearServiceViewModelsCallback: ObservableList.OnListChangedCallback<ObservableList<*>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Kyf.v("onCreate()")

        // getStringExtra gives null when the extra is absent, and the non-null assertions below
        // then throw, so this activity must be started with both extras set, as launch does.
        val serviceId = intent.getStringExtra(SERVICE_ID)
        val direction = intent.getStringExtra(DIRECTION)

        // Setup view model
        viewModel = ViewModelProviders.of(this).get(ServiceCallingPointsActivityViewModel::class.java)
        viewModel.serviceId = serviceId!!
        viewModel.direction = direction!!

        // Bind layout
        binding = DataBindingUtil.setContentView(this, R.layout.ac_service_calling_points)
        // Setting the lifecycle owner lets LiveData used in the layout update the views while this
        // activity is active.
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel

        // Action bar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // ViewPager
        viewPagerAdapter = ViewPagerAdapter(this)
        binding.linearServicesViewPager.adapter = viewPagerAdapter
        // The tab bar is given the pager only after the adapter has been assigned to it.
        binding.linearServiceTabBar.setViewPager(binding.linearServicesViewPager)
        binding.linearServiceTabBar.setDistributeEvenly(false)

        // Tabs are colored with the secondary color
        binding.linearServiceTabBar.setCustomTabColorizer(object : SlidingTabLayout.TabColorizer {
            // The same colour is returned for every position, so all tabs share one indicator
            // colour.
            override fun getIndicatorColor(position: Int)
                    = resources.getColor(R.color.secondary)
        })

        // Listen to page changes
        binding.linearServicesViewPager.addOnPageChangeListener(viewModel.viewPagerPageChangeListener)

        // Listen to data binding changes
        viewModel.linearServiceViewModels.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<*>>() {
            // Each of the five callbacks does the same two steps, so an insert, removal, move or
            // in-place change to the list all redraw the pages and refresh the tab titles.
            override fun onChanged(nreLinearServiceViewModels: ObservableList<*>) {
                // Manually call viewPagerAdapter.notifyDataSetChanged() and re-register the tab bar
                viewPagerAdapter.notifyDataSetChanged()

                // Re-register the viewPager so the tabbar fetches its new values
                binding.linearServiceTabBar.setViewPager(binding.linearServicesViewPager)
            }

            override fun onItemRangeChanged(
                nreLinearServiceViewModels: ObservableList<*>,
                positionStart: Int,
                itemCount: Int
            ) {
                // Manually call viewPagerAdapter.notifyDataSetChanged() and re-register the tab bar
                viewPagerAdapter.notifyDataSetChanged()

                // Re-register the viewPager so the tabbar fetches its new values
                binding.linearServiceTabBar.setViewPager(binding.linearServicesViewPager)
            }

            override fun onItemRangeInserted(
                nreLinearServiceViewModels: ObservableList<*>,
                positionStart: Int,
                itemCount: Int
            ) {
                // Manually call viewPagerAdapter.notifyDataSetChanged() and re-register the tab bar
                viewPagerAdapter.notifyDataSetChanged()

                // Re-register the viewPager so the tabbar fetches its new values
                binding.linearServiceTabBar.setViewPager(binding.linearServicesViewPager)
            }

            override fun onItemRangeMoved(
                nreLinearServiceViewModels: ObservableList<*>, from: Int, to: Int, itemCount: Int
            ) {
                // Manually call viewPagerAdapter.notifyDataSetChanged() and re-register the tab bar
                viewPagerAdapter.notifyDataSetChanged()

                // Re-register the viewPager so the tabbar fetches its new values
                binding.linearServiceTabBar.setViewPager(binding.linearServicesViewPager)
            }

            override fun onItemRangeRemoved(
                nreLinearServiceViewModels: ObservableList<*>,
                positionStart: Int,
                itemCount: Int
            ) {
                // Manually call viewPagerAdapter.notifyDataSetChanged() and re-register the tab bar
                viewPagerAdapter.notifyDataSetChanged()

                // Re-register the viewPager so the tabbar fetches its new values
                binding.linearServiceTabBar.setViewPager(binding.linearServicesViewPager)
            }
        }.also { linearServiceViewModelsCallback = it })

        // Fetch the data
        val serviceFetcher = ServiceFetcher(lifecycle, null, viewModel.serviceId,
            { viewModel.apiDataReceived(it) })

        // Make the lifecycle observe the fetcher
        lifecycle.addObserver(serviceFetcher)

    }

    override fun onDestroy() {
        // This runs before super.onDestroy so that a list change arriving after this point cannot
        // reach this activity's destroyed binding.
        viewModel.linearServiceViewModels.removeOnListChangedCallback(linearServiceViewModelsCallback)
        super.onDestroy()
    }

    /**
     * An inner class, so it reads the activity's viewModel directly, and the page count and
     * content always follow the current list.
     */
    inner class ViewPagerAdapter(private val context: Context) : PagerAdapter() {
        override
        fun getCount(): Int {
            // An empty list gives zero pages, so instantiateItem and getPageTitle are not reached
            // until data arrives.
            return viewModel.linearServiceViewModels.size
        }

        override
        fun instantiateItem(collection: ViewGroup, position: Int): Any {
            // Inflate the layout
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating without attaching lets the root be added explicitly below and then
            // returned as the page key.
            val binding = VpNreLinearServiceBinding.inflate(inflater, collection, false)

            // The cast throws if an element of the list is not an NRELinearServiceViewModel.
            binding.viewModel = viewModel.linearServiceViewModels[position] as NRELinearServiceViewModel
            collection.addView(binding.root)

            // The root view itself is the page key, which is what isViewFromObject and destroyItem
            // rely on.
            return binding.root
        }

        override
        fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            // The key returned from instantiateItem is the page's root view, so this cast holds
            // for every page this adapter created.
            collection.removeView(view as View)
        }

        override
        fun getPageTitle(position: Int): CharSequence {
            // The non-null assertion throws if service has not been set yet. With two or more
            // previous calling-point lists, each tab is named by where its route starts, for
            // example "from" followed by that page's origin. Otherwise it is named by its end, for
            // example "to" followed by that page's destination.
            return if (viewModel.service!!.previousCallingPointLists.size > 1) {
                "from ${(viewModel.linearServiceViewModels[position] as NRELinearServiceViewModel).origin}"
            } else {
                "to ${(viewModel.linearServiceViewModels[position] as NRELinearServiceViewModel).destination}"
            }
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Identity comparison works because instantiateItem returns the page's root view as
            // its key.
            return view === obj
        }
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity, serviceId: String, direction: String) {
            // Only an explicit intent to this class is built, so the extras below reach onCreate
            // unchanged.
            val intent = Intent(activity, ServiceCallingPointsActivity::class.java)
            intent.putExtra(SERVICE_ID, serviceId)
            intent.putExtra(DIRECTION, direction)
            activity.startActivity(intent)
        }

        /**
         * Both keys are private, so launch is the only way shown here to supply them.
         */
        private const val SERVICE_ID = "uk.daldetro.android.fasteroute.activities.ServiceActivity.serviceId"
        private const val DIRECTION = "uk.daldetro.android.fasteroute.activities.ServiceActivity.direction"
    }
}
