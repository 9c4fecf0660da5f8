/*
 * Turns one service lookup result into display state for a service detail screen. apiDataReceived
 * takes an ApiResponse, sets error flags or the status icon and colour, times, end location,
 * platform and status text as LiveData, and keeps one NRELinearServiceViewModel per linear service
 * in an observable list. The caller must set direction, and ideally serviceId, before calling it,
 * because direction chooses between the arrival and departure fields. showLoadingScreen starts
 * true and is cleared only after a response passes both error checks. viewPagerPageChangeListener
 * writes the selected tab back into linearServicePage.
 */
package uk.daldetro.android.fasteroute.activities.viewmodels

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import uk.daldetro.android.fasteroute.App
import uk.daldetro.android.fasteroute.R
import uk.daldetro.android.fasteroute.api.ApiResponse
import uk.daldetro.android.fasteroute.objects.NREService
import uk.daldetro.android.fasteroute.views.viewmodels.NRELinearServiceViewModel
import uk.daldetro.kyf.Kyf

class ServiceCallingPointsActivityViewModel(private val app: Application) : AndroidViewModel(app) {
    val showLoadingScreen:            MutableLiveData<Boolean?> = MutableLiveData()
    private val showErrorMessage:     MutableLiveData<Any?> = MutableLiveData()
    val showLinearServiceTabs:        MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Holds a string resource id, error_network at start and after a network failure, or
     * error_data after a data failure.
     */
    private val errorMessage:         MutableLiveData<Any?> = MutableLiveData()
    /**
     * Holds a colour resource id chosen from the service status.
     */
    val statusBackground:             MutableLiveData<Int?> = MutableLiveData()
    /**
     * Holds a drawable resource id; it is 0 before any data arrives and for ferry or bus services
     * without real-time data.
     */
    val statusIcon:                   MutableLiveData<Int?> = MutableLiveData()
    private val fromToClean:          MutableLiveData<Any?> = MutableLiveData()
    private val statusText:           MutableLiveData<Any?> = MutableLiveData()
    val scheduledTime:                MutableLiveData<String?> = MutableLiveData()        // The scheduled departure/arrival time.
    val endLocation:                  MutableLiveData<String?> = MutableLiveData()        // The destination/origin.
    val platform:                     MutableLiveData<String?> = MutableLiveData()        // The platform name.
    val expectedTime:                 MutableLiveData<String?> = MutableLiveData()        // The expected or actual time.
    val expectedTitle:                MutableLiveData<String?> = MutableLiveData()        // 'expected', 'arrived' or 'departed' depending on status.

    val linearServicePage:            MutableLiveData<Int?> = MutableLiveData()        // The current 'linear service' page

    /**
     * Element i is the NRELinearServiceViewModel for service.linearServices[i]. Being observable
     * lets bound views react to each add and remove made in apiDataReceived.
     */
    val linearServiceViewModels = ObservableArrayList<Any?>()

    var serviceId:                    String = ""                                      // The service ID
    /**
     * Compared exactly with "arrivals", so any other value, including the empty default, takes the
     * departure branches.
     */
    var direction:                    String = ""                                      // "arrivals", otherwise departures
    var service:                      NREService? = null                               // The service
        /**
         * Only apiDataReceived assigns it, and only after both error checks pass.
         */
        private set

    /**
     * Defaults shown before any response: loading screen on, no tabs, first page, neutral
     * background and an "expected" title.
     */
    init {
        showLoadingScreen.value = true
        showErrorMessage.value = false
        showLinearServiceTabs.value = false
        linearServicePage.value = 0
        errorMessage.value = R.string.error_network
        statusIcon.value = 0
        statusBackground.value = R.color.background_primary
        expectedTitle.value = "expected"

    }

    /**
     * Receive incoming data, parse it and set view variables as needed.
     */
    fun apiDataReceived(response: ApiResponse<NREService>) {
        // Every write below goes through LiveData.setValue, so this must be called on the main
        // thread.
        Kyf.v("apiDataReceived()")

        // Handle network errors and null payload data.
        if (response.isNetworkError) {
            Kyf.v("Network Error")
            this.showErrorMessage.value = true
            this.errorMessage.value = R.string.error_network
            return

        } else if (response.isDataError || response.payload == null) {
            Kyf.e("Data Error")
            this.showErrorMessage.value = true
            this.errorMessage.value = R.string.error_data
            return
        }

        this.showErrorMessage.value = false
        // The payload was checked for null above, and every later service!! relies on this
        // assignment.
        service = response.payload

        // Set the status icon and background
        if (service!!.isStatusDelayed(direction)) {
            statusIcon.value = R.drawable.sig_warning
            statusBackground.value = R.color.background_warning_light
        } else if (service!!.isStatusCancelled(direction)) {
            statusIcon.value = R.drawable.sig_fail
            statusBackground.value = R.color.background_fail_light
        } else if (service!!.isRealtime) {
            statusIcon.value = R.drawable.sig_success
            statusBackground.value = R.color.background_primary
        } else {
            if (service!!.serviceType == "ferry") {
                statusIcon.value = 0
            } else if (service!!.serviceType == "bus") {
                statusIcon.value = 0
            } else {
                statusIcon.value = R.drawable.sig_success
            }
            statusBackground.value = R.color.background_primary
        }

        // Set the scheduled arrival/departure time
        val formatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
        // With the "HH:mm" pattern a time of 14:05 prints as "14:05". On the arrival side an
        // IllegalArgumentException from formatting is logged with serviceId and shown as
        // "Unknown". The departure side has no such handler.
        if (direction == "arrivals") {
            try {
                scheduledTime.value = formatter.print(service!!.scheduledArrivalTime)
            }
            catch(e: IllegalArgumentException) {
                Kyf.w("Null scheduled arrival time. Service ID: %s", serviceId)
                scheduledTime.value = "Unknown"
            }
        } else {
            scheduledTime.value = formatter.print(service!!.scheduledDepartureTime)
        }

        // Set the from or to string
        if (direction == "arrivals") {
            endLocation.value = service!!.originName
            fromToClean.value = "from"
        } else {
            endLocation.value = service!!.destinationName
            fromToClean.value = "to"
        }

        // Set the platform name
        if (service!!.serviceType == "ferry") {
            platform.value = null
        } else if (service!!.serviceType == "bus") {
            platform.value = null
        } else if (service!!.actualDepartureTime != null) {
            platform.value = null
        } else if (service!!.platform.isEmpty()) {
            platform.value = null
        } else {
            platform.value = service!!.platform
        }

        // Set the expected/actual arrival/departure time
        if (direction == "arrivals") {
            val statusTextBuilder = StringBuilder()
            if (service!!.actualDepartureTime != null) {
                statusTextBuilder.append("Departed: ")
                statusTextBuilder.append(formatter.print(service!!.actualDepartureTime))
                expectedTitle.value = "departed"
                expectedTime.value = formatter.print(service!!.actualDepartureTime)
            } else if (service!!.actualArrivalTime != null) {
                statusTextBuilder.append("Arrived: ")
                statusTextBuilder.append(formatter.print(service!!.actualArrivalTime))
                expectedTitle.value = "arrived"
                expectedTime.value = formatter.print(service!!.actualArrivalTime)
            } else if (service!!.scheduledArrivalTime != null &&
                service!!.expectedArrivalTime != null &&
                service!!.scheduledArrivalTime == service!!.expectedArrivalTime
            ) {
                statusTextBuilder.append("On Time")
                expectedTitle.value = "expected"
                expectedTime.value = "On time"
            }
            else if (service!!.expectedArrivalTime == null) {
                statusTextBuilder.append(service!!.expectedArrivalMessage)
                expectedTitle.value = "expected"
                expectedTime.value = service!!.expectedArrivalMessage
            } else {
                statusTextBuilder.append("Due: ")
                statusTextBuilder.append(formatter.print(service!!.expectedArrivalTime))
                expectedTitle.value = "expected"
                expectedTime.value = formatter.print(service!!.expectedArrivalTime)
            }
            statusText.value = statusTextBuilder.toString()
        } else {
            // Repeats the arrival cascade, using the departure times and message instead.
            val statusTextBuilder = StringBuilder()
            if (service!!.actualDepartureTime != null) {
                statusTextBuilder.append("Departed: ")
                statusTextBuilder.append(formatter.print(service!!.actualDepartureTime))
                expectedTitle.value = "departed"
                expectedTime.value = formatter.print(service!!.actualDepartureTime)
            } else if (service!!.actualArrivalTime != null) {
                statusTextBuilder.append("Arrived: ")
                statusTextBuilder.append(formatter.print(service!!.actualArrivalTime))
                expectedTitle.value = "arrived"
                expectedTime.value = formatter.print(service!!.actualArrivalTime)
            } else if (service!!.scheduledDepartureTime != null &&
                service!!.expectedDepartureTime != null &&
                service!!.scheduledDepartureTime == service!!.expectedDepartureTime
            ) {
                statusTextBuilder.append("On Time")
                expectedTitle.value = "expected"
                expectedTime.value = "On time"
            }
            else if (service!!.expectedDepartureTime == null) {
                statusTextBuilder.append(service!!.expectedDepartureMessage)
                expectedTitle.value = "expected"
                expectedTime.value = service!!.expectedDepartureMessage
            } else {
                statusTextBuilder.append("Due: ")
                statusTextBuilder.append(formatter.print(service!!.expectedDepartureTime))
                expectedTitle.value = "expected"
                expectedTime.value = formatter.print(service!!.expectedDepartureTime)
            }
            statusText.value = statusTextBuilder.toString()
        }

        // Build a list of models for the linear services, reusing existing ones.
        for(i in service!!.linearServices.indices) {
            if (i >= linearServiceViewModels.size) {
                val model = NRELinearServiceViewModel(this.app as App)
                model.setLinearService(service!!.linearServices[i])
                linearServiceViewModels.add(model)

            } else {
                val model = linearServiceViewModels[i] as NRELinearServiceViewModel
                model.setLinearService(service!!.linearServices[i])
            }
        }

        // Remove any models beyond the new list of services.
        if(linearServiceViewModels.size > service!!.linearServices.size) {
            // Removes from the end so that earlier indices stay valid. For example, with 3 models
            // and 2 services, i runs from 3 down to 3 and index 2 is removed. With 0 services,
            // every model is removed.
            for (i in linearServiceViewModels.size downTo service!!.linearServices.size + 1) {
                linearServiceViewModels.removeAt(i - 1)
            }
        }

        // Show or hide the tabs by changing the visibility
        if(linearServiceViewModels.size > 1) {
            this.showLinearServiceTabs.value = true
        } else {
            this.showLinearServiceTabs.value = false
        }

        // Show the calling points
        this.showLoadingScreen.value = false
    }

    /**
     * Listen for page changes on the linear services viewPager and keep the
     * current 'linear service' page in sync with the selected page.
     */
    val viewPagerPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener{
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            Kyf.v("page changed selected")
            // Writes only when the page has changed or was never set. This avoids notifying
            // observers again for the page they already show.
            if (linearServicePage.value == null || linearServicePage.value!! != position) {
                linearServicePage.value = position
            }
        }
        override fun onPageScrollStateChanged(state: Int) {}
    }
}
