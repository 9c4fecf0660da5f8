/*
 * Holds one service's calling-point data for display: setLinearService copies the origin and
 * destination out of the service and flips linearServiceTrigger so bound views rebuild.
 * getCurrentTrainPositionIndex finds the train's place in the calling-point list and needs
 * setLinearService to have run first.
 */
package uk.daldetro.android.fasteroute.views.viewmodels;

import androidx.databinding.ObservableBoolean;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.objects.NRELinearService;
import uk.daldetro.android.fasteroute.utils.ListViewPosition;
import uk.daldetro.kyf.Kyf;

public class NRELinearServiceViewModel {

    public String origin;
    public String destination;
    public NRELinearService linearService;
    public ObservableBoolean linearServiceTrigger;
    private final App app;
    public ListViewPosition listViewPosition;
    public boolean manuallyRefreshed;

    public NRELinearServiceViewModel(App app) {
        Kyf.v("Constructed");
        // Only changes of this flag matter; its value carries no meaning, so setLinearService
        // flips it on every call.
        this.linearServiceTrigger = new ObservableBoolean(true);
        this.app = app;
        this.listViewPosition = new ListViewPosition(0,0);
        this.manuallyRefreshed = true;

    }

    public void setLinearService(NRELinearService linearService) {
        Kyf.i("Set Linear Service");
        this.origin = linearService.getOrigin();
        this.destination = linearService.getDestination();
        this.linearService = linearService;

        //Trigger a change in the LinearService View
        linearServiceTrigger.set(!linearServiceTrigger.get());
    }

    /**
     * Prefers the current calling point, then the approaching one, then falls back to 0. indexOf
     * returns -1 when the chosen point is not in getAllCallingPoints.
     */
    public int getCurrentTrainPositionIndex() {
        if (linearService.getCurrentCallingPoint() != null) {
            return linearService.getAllCallingPoints().indexOf(linearService.getCurrentCallingPoint());
        }
        if (linearService.getApproachingCallingPoint() != null) {
            return linearService.getAllCallingPoints().indexOf(linearService.getApproachingCallingPoint());
        }
        Kyf.wtf("This should not happen. No current or approaching calling point.");
        return 0;
    }
}
