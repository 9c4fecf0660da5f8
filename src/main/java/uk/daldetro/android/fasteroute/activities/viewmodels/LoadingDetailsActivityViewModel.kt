/*
 * Holds the display state for one service's detail screen and fills it from an API response. The
 * view observes LiveData for text and status values, and data-binding Observable fields for up to
 * twelve coach loading icons. apiDataReceived is the entry point. On a network or data error it
 * sets the error flag and message. Otherwise it stores the payload, derives the status icon,
 * times, end location, platform and status text for the current direction, then calls
 * configureCoachesView, which reads the stored service. direction should be set before a response
 * arrives, since it decides whether arrival or departure fields are used.
 */
package uk.daldetro.android.fasteroute.activities.viewmodels

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.joda.time.format.DateTimeFormat
import uk.daldetro.android.fasteroute.R
import uk.daldetro.android.fasteroute.api.ApiResponse
import uk.daldetro.android.fasteroute.objects.NREService
import uk.daldetro.android.fasteroute.utils.ResourceHelper
import uk.daldetro.kyf.Kyf

class LoadingDetailsActivityViewModel : ViewModel() {

    /**
     * Set only by apiDataReceived from a non-error response; configureCoachesView reads it, so
     * calling that method before then leaves every coach slot hidden.
     */
    private var service: NREService? = null
    var serviceId = ""
    /**
     * Only the exact value "arrivals" selects arrival-side times, origin and status text; any
     * other value, including the empty default, takes the departure path.
     */
    var direction = ""
    private val showLoadingScreen = MutableLiveData<Any>()
    private val showErrorMessage = MutableLiveData<Any>()
    /**
     * Holds a string resource id rather than text, switched between the network and data error
     * strings.
     */
    private val errorMessage = MutableLiveData<Any>()
    val scheduledTime = MutableLiveData<String>()
    val endLocation = MutableLiveData<String>()
    /**
     * Holds a drawable resource id; it stays 0 until a response sets one of the three signal
     * icons.
     */
    val statusIcon = MutableLiveData<Int>()
    private val fromToClean = MutableLiveData<Any>()
    val statusText = MutableLiveData<String>()
    val platform = MutableLiveData<String>()
    /**
     * Set to true once there is at least one coach, and once there are at least seven, splitting
     * the twelve icon slots into rows of six.
     */
    val coachLoadingContainer1Visible = MutableLiveData<Boolean>()
    val coachLoadingContainer2Visible = MutableLiveData<Boolean>()
    /**
     * Each coach slot pairs a resource field with a visibility field; slot 0 gets the front coach
     * icon and the rest the ordinary coach icon, both chosen by ResourceHelper from that coach's
     * loading value.
     */
    val coachIcon0Resource = ObservableInt(R.drawable.ic_carriage_loading_0)
    val coachIcon1Resource = ObservableInt(R.drawable.ic_carriage_loading_0)
    val coachIcon2Resource = ObservableInt(R.drawable.ic_carriage_loading_0)
    val coachIcon3Resource = ObservableInt(R.drawable.ic_carriage_loading_0)
    val coachIcon4Resource = ObservableInt(R.drawable.ic_carriage_loading_0)
    val coachIcon5Resource = ObservableInt(R.drawable.ic_carriage_loading_0)
    val coachIcon6Resource = ObservableInt(R.drawable.ic_carriage_loading_0)
    val coachIcon7Resource = ObservableInt(R.drawable.ic_carriage_loading_0)
    val coachIcon8Resource = ObservableInt(R.drawable.ic_carriage_loading_0)
    val coachIcon9Resource = ObservableInt(R.drawable.ic_carriage_loading_0)
    val coachIcon10Resource = ObservableInt(R.drawable.ic_carriage_loading_0)
    val coachIcon11Resource = ObservableInt(R.drawable.ic_carriage_loading_0)
    val coachIcon0Visible = ObservableBoolean(false)
    val coachIcon1Visible = ObservableBoolean(false)
    val coachIcon2Visible = ObservableBoolean(false)
    val coachIcon3Visible = ObservableBoolean(false)
    val coachIcon4Visible = ObservableBoolean(false)
    val coachIcon5Visible = ObservableBoolean(false)
    val coachIcon6Visible = ObservableBoolean(false)
    val coachIcon7Visible = ObservableBoolean(false)
    val coachIcon8Visible = ObservableBoolean(false)
    val coachIcon9Visible = ObservableBoolean(false)
    val coachIcon10Visible = ObservableBoolean(false)
    val coachIcon11Visible = ObservableBoolean(false)

    /**
     * Starts in a loading state with no error shown and the network error message preselected, so
     * the view has values to bind before any response is applied.
     */
    init {
        showLoadingScreen.value = true
        showErrorMessage.value = false
        errorMessage.value = R.string.error_network
        statusIcon.value = 0
    }

    /**
     * Hides every slot first so that a shorter coach list applied after a longer one leaves no
     * stale icons visible, then reveals one slot per coach in order. Only the first twelve coaches
     * are shown; for example a list of eight fills slots 0 to 7, shows both containers and leaves
     * slots 8 to 11 hidden.
     */
    fun configureCoachesView() {
        coachIcon0Visible.set(false)
        coachIcon1Visible.set(false)
        coachIcon2Visible.set(false)
        coachIcon3Visible.set(false)
        coachIcon4Visible.set(false)
        coachIcon5Visible.set(false)
        coachIcon6Visible.set(false)
        coachIcon7Visible.set(false)
        coachIcon8Visible.set(false)
        coachIcon9Visible.set(false)
        coachIcon10Visible.set(false)
        coachIcon11Visible.set(false)

        service?.let{ s ->
            // configure coaches data
            if (s.coachData != null && s.coachData.size > 0) {
                s.coachData.let {
                    if (it.size >= 1) {
                        coachLoadingContainer1Visible.value = true
                        coachIcon0Visible.set(true)
                        coachIcon0Resource.set(ResourceHelper.getInstance().getFrontCoachLoadingIcon(it[0].loading))
                    }
                    if (it.size >= 2) {
                        coachIcon1Visible.set(true)
                        coachIcon1Resource.set(ResourceHelper.getInstance().getCoachLoadingIcon(it[1].loading))
                    }
                    if (it.size >= 3) {
                        coachIcon2Visible.set(true)
                        coachIcon2Resource.set(ResourceHelper.getInstance().getCoachLoadingIcon(it[2].loading))
                    }
                    if (it.size >= 4) {
                        coachIcon3Visible.set(true)
                        coachIcon3Resource.set(ResourceHelper.getInstance().getCoachLoadingIcon(it[3].loading))
                    }
                    if (it.size >= 5) {
                        coachIcon4Visible.set(true)
                        coachIcon4Resource.set(ResourceHelper.getInstance().getCoachLoadingIcon(it[4].loading))
                    }
                    if (it.size >= 6) {
                        coachIcon5Visible.set(true)
                        coachIcon5Resource.set(ResourceHelper.getInstance().getCoachLoadingIcon(it[5].loading))
                    }
                    if (it.size >= 7) {
                        coachLoadingContainer2Visible.value = true
                        coachIcon6Visible.set(true)
                        coachIcon6Resource.set(ResourceHelper.getInstance().getCoachLoadingIcon(it[6].loading))
                    }
                    if (it.size >= 8) {
                        coachIcon7Visible.set(true)
                        coachIcon7Resource.set(ResourceHelper.getInstance().getCoachLoadingIcon(it[7].loading))
                    }
                    if (it.size >= 9) {
                        coachIcon8Visible.set(true)
                        coachIcon8Resource.set(ResourceHelper.getInstance().getCoachLoadingIcon(it[8].loading))
                    }
                    if (it.size >= 10) {
                        coachIcon9Visible.set(true)
                        coachIcon9Resource.set(ResourceHelper.getInstance().getCoachLoadingIcon(it[9].loading))
                    }
                    if (it.size >= 11) {
                        coachIcon10Visible.set(true)
                        coachIcon10Resource.set(ResourceHelper.getInstance().getCoachLoadingIcon(it[10].loading))
                    }
                    if (it.size >= 12) {
                        coachIcon11Visible.set(true)
                        coachIcon11Resource.set(ResourceHelper.getInstance().getCoachLoadingIcon(it[11].loading))
                    }
                }
            }
        }
    }

    /**
     * Handles a fetched service. Network errors are checked before data errors, and each returns
     * early without clearing the loading flag or touching previously shown service data.
     */
    fun apiDataReceived(response: ApiResponse<NREService>) {
        Kyf.v("apiDataReceived()")
        if (response.isNetworkError) {
            Kyf.v("Network Error")
            showErrorMessage.value = true
            errorMessage.value = R.string.error_network
            return
        }

        // A null payload counts as a data error, so the service stored below is never null.
        if (response.isDataError || response.payload == null) {
            Kyf.e("Data Error")
            showErrorMessage.value = true
            errorMessage.value = R.string.error_data
            return
        }

        showErrorMessage.value = false

        // populate screen
        service = response.payload

        service?.let { s ->

            if (s.isStatusDelayed(direction)) {
                statusIcon.value = R.drawable.sig_warning
            } else if (s.isStatusCancelled(direction)) {
                statusIcon.value = R.drawable.sig_fail
            } else {
                statusIcon.value = R.drawable.sig_success
            }

            // set time and dest text
            val formatter = DateTimeFormat.forPattern("HH:mm")
            if (direction == "arrivals") {
                // If printing the scheduled arrival throws IllegalArgumentException, the screen
                // shows "Unknown" and the service id is logged instead of the exception
                // propagating.
                try {
                    scheduledTime.value = formatter.print(s.scheduledArrivalTime)
                } catch (e: IllegalArgumentException) {
                    Kyf.w("Null scheduled arrival time. Service ID: %s", serviceId)
                    scheduledTime.value = "Unknown"
                }

            } else {
                scheduledTime.value = formatter.print(s.scheduledDepartureTime)
            }

            if (direction == "arrivals") {
                endLocation.value = s.originName
                // fromToClean records the word linking the station to endLocation: the origin is
                // shown with "from" for arrivals, the destination with "to" otherwise.
                fromToClean.value = "from"
            } else {
                endLocation.value = s.destinationName
                fromToClean.value = "to"
            }

            // set additional text
            if (s.serviceType == "ferry") {
                platform.value = null
            } else if (s.serviceType == "bus") {
                platform.value = null
            } else {
                if (s.actualDepartureTime == null) {
                    if (s.platform.isEmpty()) {
                        platform.value = null
                    } else {
                        platform.value = s.platform
                    }
                } else {
                    platform.value = null
                }
            }

            // set status text
            if (direction == "arrivals") {
                var statusTextTemp = StringBuilder()
                if (s.actualDepartureTime != null) {
                    statusTextTemp.append("Departed: ")
                    statusTextTemp.append(formatter.print(s.actualDepartureTime))
                } else if (s.actualArrivalTime != null) {
                    statusTextTemp.append("Arrived: ")
                    statusTextTemp.append(formatter.print(s.actualArrivalTime))
                } else if (s.scheduledArrivalTime != null &&
                    s.expectedArrivalTime != null &&
                    s.scheduledArrivalTime == s.expectedArrivalTime
                ) {
                    statusTextTemp.append("On Time")
                } else if (s.expectedArrivalTime == null) {
                    statusTextTemp.append(s.expectedArrivalMessage)
                } else {
                    statusTextTemp.append("Due: ")
                    statusTextTemp.append(formatter.print(s.expectedArrivalTime))
                }
                statusText.value = statusTextTemp.toString()
            } else {
                // Mirrors the arrivals case using departure fields; scheduled and expected
                // departure both at 10:15 gives "On Time", and expected 10:22 gives "Due: 10:22".
                var statusTextTemp = StringBuilder()
                if (s.actualDepartureTime != null) {
                    statusTextTemp.append("Departed: ")
                    statusTextTemp.append(formatter.print(s.actualDepartureTime))
                } else if (s.actualArrivalTime != null) {
                    statusTextTemp.append("Arrived: ")
                    statusTextTemp.append(formatter.print(s.actualArrivalTime))
                } else if (s.scheduledDepartureTime != null &&
                    s.expectedDepartureTime != null &&
                    s.scheduledDepartureTime == s.expectedDepartureTime
                ) {
                    statusTextTemp.append("On Time")
                } else if (s.expectedDepartureTime == null) {
                    statusTextTemp.append(s.expectedDepartureMessage)
                } else {
                    statusTextTemp.append("Due: ")
                    statusTextTemp.append(formatter.print(s.expectedDepartureTime))
                }
                statusText.value = statusTextTemp.toString()
            }

            // Runs after service has been stored above, since it reads the coach data from that
            // field rather than from the response.
            configureCoachesView()

            // Cleared last, so the loading screen stays up until every field above has been
            // populated.
            showLoadingScreen.value = false
        }
    }
}
