/*
 * Turns an ApiResponse carrying an NREService into the observable fields bound by the service
 * detail screen: times, end locations, operator, platform, status text, reliability message,
 * coach-loading icons, and one child view model per linear service. Callers must set direction and
 * reliability, and resolve the reliability location through setReliability, before calling
 * apiDataReceived, which reads them without null checks. A successful response rewrites every
 * display field and reconciles the child view models by index. An error response only raises the
 * error flag and message, leaving earlier data on screen. The page-change listener keeps
 * linearServicePage in step with the ViewPager.
 */
package uk.daldetro.android.fasteroute.activities.viewmodels;

import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Collections;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.db.locations.Location;
import uk.daldetro.android.fasteroute.db.locations.LocationsDataSource;
import uk.daldetro.android.fasteroute.objects.NREService;
import uk.daldetro.android.fasteroute.objects.NREServiceCoach;
import uk.daldetro.android.fasteroute.utils.ResourceHelper;
import uk.daldetro.android.fasteroute.views.viewmodels.NRELinearServiceViewModel;
import uk.daldetro.kyf.Kyf;

public class ServiceActivityViewModel {
    public final ObservableBoolean showLoadingScreen;
    public final ObservableBoolean showErrorMessage;
    public final ObservableBoolean realtime;
    public final ObservableBoolean showLinearServiceTabs;
    public final ObservableBoolean refreshing;
    public final ObservableInt linearServicePage;
    public final ObservableInt errorMessage;
    public final ObservableField scheduledTime;
    public final ObservableField endLocation;
    public final ObservableInt statusIcon;
    public final ObservableField fromTo;
    public final ObservableField fromToClean;
    public final ObservableField otherEndLocation;
    public final ObservableField tocName;
    public final ObservableField statusText;
    public final ObservableField expectedTime;
    public final ObservableField expectedTitle;
    public final ObservableField platform;
    public final ObservableField longPlatform;
    public final ObservableField serviceMessages;
    public final ObservableInt reliabilityColor;
    public final ObservableField reliabilityMessage;
    public final ObservableArrayList linearServiceViewModels;
    public final ObservableBoolean coachLoadingVisible;
    public final ObservableInt statusBackground;
    public final ObservableInt coachIcon1Resource;
    public final ObservableInt coachIcon2Resource;
    public final ObservableInt coachIcon3Resource;
    public final ObservableInt coachIcon4Resource;
    public final ObservableBoolean coachIcon1Visible;
    public final ObservableBoolean coachIcon2Visible;
    public final ObservableBoolean coachIcon3Visible;
    public final ObservableBoolean coachIcon4Visible;
    public final ObservableField coachIcon1Number;
    public final ObservableField coachIcon2Number;
    public final ObservableField coachIcon3Number;
    public final ObservableField coachIcon4Number;
    public final Subject refreshedSubject;
    public final Subject<Object> loadingDetailsActivatedSubject;
    public final Subject<Object> callingPointsActivatedSubject;
    public final String title;
    public ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    public String serviceId;
    public String direction;
    public String reliability;
    /**
     * The last successfully parsed payload; null until the first successful response, and never
     * overwritten by an error response.
     */
    public NREService service;
    /**
     * Written only on the success path, so after a network or data error it still holds the last
     * good response.
     */
    private ApiResponse lastResponse;
    private boolean reliabilityFiltered;
    /**
     * Resolved from the id passed to setReliability; its name ends the reliability message, so it
     * must resolve to a location whenever reliability is not "none".
     */
    private Location reliabilityLocation;
    private final App app;
    private final LocationsDataSource locationsDataSource;

    public ServiceActivityViewModel(App app) {
        title = "";
        showLoadingScreen = new ObservableBoolean(true);
        showErrorMessage = new ObservableBoolean(false);
        realtime = new ObservableBoolean(true);
        showLinearServiceTabs = new ObservableBoolean(false);
        refreshing = new ObservableBoolean(false);
        linearServicePage = new ObservableInt(0);
        errorMessage = new ObservableInt(R.string.error_network);
        scheduledTime = new ObservableField();
        endLocation = new ObservableField();
        statusIcon = new ObservableInt(0);
        fromTo = new ObservableField();
        fromToClean = new ObservableField();
        otherEndLocation = new ObservableField();
        tocName = new ObservableField();
        statusText = new ObservableField();
        expectedTime = new ObservableField();
        // Starts as "expected", the same label the status block uses for services that have not
        // yet departed or arrived.
        expectedTitle = new ObservableField("expected");
        platform = new ObservableField();
        longPlatform = new ObservableField();
        serviceMessages = new ObservableField();
        reliabilityColor = new ObservableInt(R.color.success);
        reliabilityMessage = new ObservableField();
        linearServiceViewModels = new ObservableArrayList();
        coachLoadingVisible = new ObservableBoolean(false);
        statusBackground = new ObservableInt(R.color.background_primary);
        // All four coach icons start hidden with the zero-loading drawable until a response with
        // coach data arrives.
        coachIcon1Resource = new ObservableInt(R.drawable.ic_carriage_loading_0);
        coachIcon2Resource = new ObservableInt(R.drawable.ic_carriage_loading_0);
        coachIcon3Resource = new ObservableInt(R.drawable.ic_carriage_loading_0);
        coachIcon4Resource = new ObservableInt(R.drawable.ic_carriage_loading_0);
        coachIcon1Visible = new ObservableBoolean(false);
        coachIcon2Visible = new ObservableBoolean(false);
        coachIcon3Visible = new ObservableBoolean(false);
        coachIcon4Visible = new ObservableBoolean(false);
        coachIcon1Number = new ObservableField("");
        coachIcon2Number = new ObservableField("");
        coachIcon3Number = new ObservableField("");
        coachIcon4Number = new ObservableField("");
        refreshedSubject = PublishSubject.create();
        loadingDetailsActivatedSubject = PublishSubject.create();
        callingPointsActivatedSubject = PublishSubject.create();

        // Only onPageSelected acts; the scroll callbacks are intentionally empty.
        viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Kyf.v("page changed selected");
                // Writes only when the selected page differs from the bound value, so a page
                // change driven by linearServicePage itself is not written back.
                if (linearServicePage.get() != position) {
                    linearServicePage.set(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        Kyf.v("Constructing");

        this.app = app;

        locationsDataSource = new LocationsDataSource(app);
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setReliability(String reliability, String reliabilityLocationId, boolean reliabilityFiltered) {
        this.reliability = reliability;

        // The lookup runs at once, so the location is fixed when reliability is set and is not
        // re-read on later responses.
        this.reliabilityLocation = locationsDataSource.getLocationForId(reliabilityLocationId);
        this.reliabilityFiltered = reliabilityFiltered;
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
    }

    public void saveInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Classifies the response in a fixed order: network error, then data error or null payload,
     * then success. Only the success path touches service, lastResponse, the display fields,
     * refreshing and showLoadingScreen.
     */
    public void apiDataReceived(ApiResponse latestResponse) {
        Kyf.v("apiDataReceived()");

        // Checked first, so a response flagged as a network error shows the network message even
        // if it also carries a payload. Neither error branch clears showLoadingScreen or
        // refreshing.
        if (latestResponse.isNetworkError()) {
            Kyf.v("Network Error");

            showErrorMessage.set(true);
            errorMessage.set(R.string.error_network);
        } else if (latestResponse.isDataError() || latestResponse.getPayload() == null) {
            Kyf.e("Data Error");

            showErrorMessage.set(true);
            errorMessage.set(R.string.error_data);
        } else {
            lastResponse = latestResponse;
            showErrorMessage.set(false);
            // The payload must be an NREService, otherwise the cast throws ClassCastException.
            service = (NREService) latestResponse.getPayload();

            // Empty strings count as absent. With both a disruption reason and an overdue message
            // present, they are joined as reason + "\n" + message. With exactly one present, that
            // one is shown alone. With neither, serviceMessages is cleared to null.
            if (service.getDisruptionReason() != null && !service.getDisruptionReason().isEmpty() && service.getOverdueMessage() != null && !service.getOverdueMessage().isEmpty()) {
                String disruptionReason = service.getDisruptionReason();
                String overdueMessage = service.getOverdueMessage();

                serviceMessages.set(disruptionReason + "\n" + overdueMessage);
            } else if (service.getDisruptionReason() != null && !service.getDisruptionReason().isEmpty()) {
                serviceMessages.set(service.getDisruptionReason());
            } else if (service.getOverdueMessage() != null && !service.getOverdueMessage().isEmpty()) {
                serviceMessages.set(service.getOverdueMessage());
            } else {
                serviceMessages.set(null);
            }

            // Delayed is tested before cancelled, so a service reported as both shows the warning
            // icon and background.
            if (service.isStatusDelayed(direction)) {
                statusIcon.set(R.drawable.sig_warning);
                statusBackground.set(R.color.background_warning_light);
            } else if (service.isStatusCancelled(direction)) {
                statusIcon.set(R.drawable.sig_fail);
                statusBackground.set(R.color.background_fail_light);
            } else {
                // A service that is neither delayed nor cancelled always gets the primary
                // background. Without realtime data, ferries and buses get icon 0 while every
                // other service type keeps the success icon. A null service type throws here.
                if (service.isRealtime()) {
                    statusIcon.set(R.drawable.sig_success);
                    statusBackground.set(R.color.background_primary);
                } else {
                    if (service.getServiceType().equals("ferry")) {
                        statusIcon.set(0);
                    } else if (service.getServiceType().equals("bus")) {
                        statusIcon.set(0);
                    } else {
                        statusIcon.set(R.drawable.sig_success);
                    }
                    statusBackground.set(R.color.background_primary);
                }
            }

            // 24-hour pattern, so 2:05 pm prints as "14:05".
            DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("HH:mm");

            // Direction is compared exactly with "arrivals"; every other value takes the departure
            // path, and a null direction throws NullPointerException.
            if (direction.equals("arrivals")) {
                // Formatting a missing scheduled arrival time throws an IllegalArgumentException; the
                // field then shows "Unknown" and the rest of the update continues.
                try {
                    scheduledTime.set(dateTimeFormatter.print(service.getScheduledArrivalTime()));
                } catch (IllegalArgumentException e) {
                    Kyf.w("Null scheduled arrival time. Service ID: %s", serviceId);
                    scheduledTime.set("Unknown");
                }
            } else {
                scheduledTime.set(dateTimeFormatter.print(service.getScheduledDepartureTime()));
            }

            // On an arrivals board the headline location is where the service comes from and the
            // "To:" line shows its destination. On a departures board the headline is the
            // destination and the "From:" line shows its origin. fromToClean holds the matching
            // lower-case connective.
            if (direction.equals("arrivals")) {
                endLocation.set(service.getOriginName());
                otherEndLocation.set(service.getDestinationName());
                fromTo.set("To:");
                fromToClean.set("from");
            } else {
                endLocation.set(service.getDestinationName());
                otherEndLocation.set(service.getOriginName());
                fromTo.set("From:");
                fromToClean.set("to");
            }

            // Cleared first: only a platform over 3 characters, while not departed, sets it below.
            longPlatform.set(null);
            // Ferries and buses get a fixed operator label and never show a platform.
            if (service.getServiceType().equals("ferry")) {
                tocName.set("Ferry Service");
                platform.set(null);
            } else if (service.getServiceType().equals("bus")) {
                tocName.set("Bus Service");
                platform.set(null);
            } else {
                tocName.set(service.getOperatorName());

                // A platform is shown only before the service departs, and getPlatform must not be
                // null here. Up to three characters, for example "10A", go to the short platform
                // field. Anything longer, for example "Bay 12", becomes longPlatform "Platform Bay
                // 12" and the short field is cleared.
                if (service.getActualDepartureTime() == null) {
                    if (!service.getPlatform().isEmpty()) {
                        if (service.getPlatform().length() > 3) {
                            longPlatform.set("Platform " + service.getPlatform());
                            platform.set(null);
                        } else {
                            platform.set(service.getPlatform());
                            longPlatform.set(null);
                        }
                    } else {
                        platform.set(null);
                    }
                } else {
                    platform.set(null);
                }
            }

            // Precedence is: actual departure, then actual arrival, then on time, then
            // expected-arrival message, then due time. An arrivals board therefore still shows
            // "Departed" once a departure time exists. Example: scheduled 14:05 and expected 14:05
            // gives "On time"; expected 14:12 gives "Due: 14:12".
            if (direction.equals("arrivals")) {
                StringBuilder statusTextBuilder = new StringBuilder();

                if (service.getActualDepartureTime() != null) {
                    statusTextBuilder.append("Departed: ");
                    statusTextBuilder.append(dateTimeFormatter.print(service.getActualDepartureTime()));
                    expectedTitle.set("departed");
                    expectedTime.set(dateTimeFormatter.print(service.getActualDepartureTime()));
                } else if (service.getActualArrivalTime() != null) {
                    statusTextBuilder.append("Arrived: ");
                    statusTextBuilder.append(dateTimeFormatter.print(service.getActualArrivalTime()));
                    expectedTitle.set("arrived");
                    expectedTime.set(dateTimeFormatter.print(service.getActualArrivalTime()));
                } else if (service.getScheduledArrivalTime() != null && service.getExpectedArrivalTime() != null && service.getScheduledArrivalTime().equals(service.getExpectedArrivalTime())) {
                    statusTextBuilder.append("On time");
                    expectedTitle.set("expected");
                    expectedTime.set("On time");
                } else if (service.getExpectedArrivalTime() == null) {
                    // Without an expected time, the service's own message is shown unchanged in
                    // both statusText and expectedTime.
                    statusTextBuilder.append(service.getExpectedArrivalMessage());
                    expectedTitle.set("expected");
                    expectedTime.set(service.getExpectedArrivalMessage());
                } else {
                    statusTextBuilder.append("Due: ");
                    statusTextBuilder.append(dateTimeFormatter.print(service.getExpectedArrivalTime()));
                    expectedTitle.set("expected");
                    expectedTime.set(dateTimeFormatter.print(service.getExpectedArrivalTime()));
                }

                statusText.set(statusTextBuilder.toString());
            } else {
                // Mirrors the arrivals block using departure times, with the same precedence
                // order.
                StringBuilder statusTextBuilder = new StringBuilder();

                if (service.getActualDepartureTime() != null) {
                    statusTextBuilder.append("Departed: ");
                    statusTextBuilder.append(dateTimeFormatter.print(service.getActualDepartureTime()));
                    expectedTitle.set("departed");
                    expectedTime.set(dateTimeFormatter.print(service.getActualDepartureTime()));
                } else if (service.getActualArrivalTime() != null) {
                    statusTextBuilder.append("Arrived: ");
                    statusTextBuilder.append(dateTimeFormatter.print(service.getActualArrivalTime()));
                    expectedTitle.set("arrived");
                    expectedTime.set(dateTimeFormatter.print(service.getActualArrivalTime()));
                } else if (service.getScheduledDepartureTime() != null && service.getExpectedDepartureTime() != null && service.getScheduledDepartureTime().equals(service.getExpectedDepartureTime())) {
                    statusTextBuilder.append("On time");
                    expectedTitle.set("expected");
                    expectedTime.set("On time");
                } else if (service.getExpectedDepartureTime() == null) {
                    statusTextBuilder.append(service.getExpectedDepartureMessage());
                    expectedTitle.set("expected");
                    expectedTime.set(service.getExpectedDepartureMessage());
                } else {
                    statusTextBuilder.append("Due: ");
                    statusTextBuilder.append(dateTimeFormatter.print(service.getExpectedDepartureTime()));
                    expectedTitle.set("expected");
                    expectedTime.set(dateTimeFormatter.print(service.getExpectedDepartureTime()));
                }

                statusText.set(statusTextBuilder.toString());
            }

            // reliability must be non-null. "none" clears the message. A filtered board or an
            // arrivals board gets arrival wording, otherwise departure wording. Any unrecognised
            // rating gets the shade colour and a neutral message. Example: "good" on an unfiltered
            // departures board at location X gives "This service generally departs on time from
            // X."
            if (!reliability.equals("none")) {
                String reliabilityMessageString;

                if (reliability.equals("good")) {
                    reliabilityColor.set(R.color.success);

                    if (reliabilityFiltered || direction.equals("arrivals")) {
                        reliabilityMessageString = "This service generally arrives on time at ";
                    } else {
                        reliabilityMessageString = "This service generally departs on time from ";
                    }
                } else if (reliability.equals("mediocre")) {
                    reliabilityColor.set(R.color.warning);

                    if (reliabilityFiltered || direction.equals("arrivals")) {
                        reliabilityMessageString = "This train often arrives slightly late at ";
                    } else {
                        reliabilityMessageString = "This train often departs slightly late from ";
                    }
                } else if (reliability.equals("bad")) {
                    reliabilityColor.set(R.color.fail);

                    if (reliabilityFiltered || direction.equals("arrivals")) {
                        reliabilityMessageString = "This train sometimes arrives severely delayed or is cancelled at ";
                    } else {
                        reliabilityMessageString = "This train sometimes departs severely delayed or is cancelled at ";
                    }
                } else {
                    reliabilityColor.set(R.color.shade);

                    reliabilityMessageString = "We do not know if this service is generally on time at ";
                }

                // Every non-"none" rating ends with the reliability location's name and a full
                // stop, so reliabilityLocation must be non-null here.
                reliabilityMessageString += reliabilityLocation.getName() + ".";

                reliabilityMessage.set(reliabilityMessageString);
            } else {
                reliabilityMessage.set(null);
            }

            if (service.isRealtime()) {
                realtime.set(true);
            } else {
                realtime.set(false);
            }

            // The first four coaches, as on the loading details screen: the front coach has its own
            // icon, and a service without coach data hides the row.
            List<NREServiceCoach> coaches = service.getCoachData() == null ? Collections.<NREServiceCoach>emptyList() : service.getCoachData();
            // With no coach data, the whole coach row is hidden.
            coachLoadingVisible.set(!coaches.isEmpty());
            ObservableInt[] coachIconResources = {coachIcon1Resource, coachIcon2Resource, coachIcon3Resource, coachIcon4Resource};
            ObservableBoolean[] coachIconVisibles = {coachIcon1Visible, coachIcon2Visible, coachIcon3Visible, coachIcon4Visible};
            ObservableField[] coachIconNumbers = {coachIcon1Number, coachIcon2Number, coachIcon3Number, coachIcon4Number};
            // Only the first four coaches are shown, and icons past the coach count are hidden.
            // Example: two coaches make icons 1 and 2 visible and hide 3 and 4. Hidden icons keep
            // their previous resource and number, since only visible slots are rewritten.
            for (int i = 0; i < 4; i++) {
                coachIconVisibles[i].set(i < coaches.size());
                if (i < coaches.size()) {
                    int loading = coaches.get(i).getLoading();
                    // Slot 0 uses the front-coach variant of the loading icon; the other slots use
                    // the ordinary coach icon for the same loading value.
                    coachIconResources[i].set(i == 0 ? ResourceHelper.getInstance().getFrontCoachLoadingIcon(loading) : ResourceHelper.getInstance().getCoachLoadingIcon(loading));
                    coachIconNumbers[i].set(coaches.get(i).getCoachNumber());
                }
            }

            // Existing child view models are reused by index and given the new linear service; new
            // instances are created only for indices past the current list size, so pages already
            // shown keep their instance.
            for (int i = 0; i < service.getLinearServices().size(); i++) {
                if (i >= linearServiceViewModels.size()) {
                    NRELinearServiceViewModel nreLinearServiceViewModel = new NRELinearServiceViewModel(app);
                    nreLinearServiceViewModel.setLinearService(service.getLinearServices().get(i));
                    linearServiceViewModels.add(nreLinearServiceViewModel);
                } else {
                    NRELinearServiceViewModel nreLinearServiceViewModel = (NRELinearServiceViewModel) linearServiceViewModels.get(i);
                    nreLinearServiceViewModel.setLinearService(service.getLinearServices().get(i));
                }
            }

            // Every child in the list, whether reused or new, is flagged as manuallyRefreshed
            // before any surplus entries are trimmed below.
            for (Object adapterObject : linearServiceViewModels) {
                NRELinearServiceViewModel linearServiceViewModel = (NRELinearServiceViewModel) adapterObject;

                linearServiceViewModel.manuallyRefreshed = true;
            }

            // Drop view models left over from services that no longer exist
            if (linearServiceViewModels.size() > service.getLinearServices().size()) {
                // Removes from the end so earlier indices stay valid. Example: with 5 view models
                // and 3 services, i=5 removes index 4, i=4 removes index 3, and the loop stops at
                // 3.
                for (int i = linearServiceViewModels.size(); i > service.getLinearServices().size(); i--) {
                    linearServiceViewModels.remove(i - 1);
                }
            }

            // Tabs appear only when the service has more than one linear service.
            if (linearServiceViewModels.size() > 1) {
                showLinearServiceTabs.set(true);
            } else {
                showLinearServiceTabs.set(false);
            }

            // Both flags are cleared only here, at the end of the success path.
            refreshing.set(false);
            showLoadingScreen.set(false);
        }
    }
}
