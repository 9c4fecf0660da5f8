/*
 * Three parallel tables drive every lookup: LAYOUT_NAMES and LAYOUT_IDS share an index, so
 * position i names and identifies the same layout, and BR_NAMES is indexed by the ids in BR.
 * getDataBinder scans the id table, checks the root's tag against the name at the same index, then
 * picks the binding class by that name. getLayoutId runs the reverse scan, from a tag to an id.
 */
package androidx.databinding;

import android.view.View;

import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.databinding.AcHomeBindingImpl;
import uk.daldetro.android.fasteroute.databinding.AcLoadingDetailsBindingImpl;
import uk.daldetro.android.fasteroute.databinding.AcNearbyLocationsBindingImpl;
import uk.daldetro.android.fasteroute.databinding.AcServiceBindingImpl;
import uk.daldetro.android.fasteroute.databinding.AcServiceCallingPointsBindingImpl;
import uk.daldetro.android.fasteroute.databinding.AcStopBindingImpl;
import uk.daldetro.android.fasteroute.databinding.ViFavouriteBoardsBindingImpl;
import uk.daldetro.android.fasteroute.databinding.ViNreBoardBindingImpl;
import uk.daldetro.android.fasteroute.databinding.ViNreLinearServiceBindingImpl;
import uk.daldetro.android.fasteroute.databinding.ViStationChooserBindingImpl;
import uk.daldetro.android.fasteroute.databinding.VpNreBoardBindingImpl;
import uk.daldetro.android.fasteroute.databinding.VpNreLinearServiceBindingImpl;

/**
 * Maps the app's bound layouts to their binding classes. DataBindingUtil creates it by name. A
 * bound layout's root carries the tag "layout/<name>_0", which must match the layout asked for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Entry i must name the layout whose id is LAYOUT_IDS[i], since both scans pair the two arrays
     * by index.
     */
    private static final String[] LAYOUT_NAMES = {
            "ac_home", "ac_loading_details", "ac_nearby_locations", "ac_service",
            "ac_service_calling_points", "ac_stop", "vi_favourite_boards", "vi_nre_board",
            "vi_nre_linear_service", "vi_station_chooser", "vp_nre_board", "vp_nre_linear_service"};
    /**
     * A name added here but not given a case in the switch falls to its default branch and gets a
     * VpNreLinearServiceBindingImpl.
     */
    private static final int[] LAYOUT_IDS = {
            R.layout.ac_home, R.layout.ac_loading_details, R.layout.ac_nearby_locations, R.layout.ac_service,
            R.layout.ac_service_calling_points, R.layout.ac_stop, R.layout.vi_favourite_boards, R.layout.vi_nre_board,
            R.layout.vi_nre_linear_service, R.layout.vi_station_chooser, R.layout.vp_nre_board, R.layout.vp_nre_linear_service};
    /**
     * Position is the BR id: 0 is _all, 1 nrccExpanded, 2 viewModel, so the order must follow BR's
     * constants.
     */
    private static final String[] BR_NAMES = {"_all", "nrccExpanded", "viewModel"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            if (LAYOUT_IDS[i] != layoutId) continue;
            Object tag = view.getTag();
            // Checked before the name comparison, so an untagged view gets its own message instead
            // of an invalid-tag one.
            if (tag == null) throw new RuntimeException("view must have a tag");
            // For R.layout.ac_stop the expected tag is "layout/ac_stop_0"; a root tagged for any
            // other layout throws rather than being bound with the wrong class.
            if (!("layout/" + LAYOUT_NAMES[i] + "_0").equals(tag)) {
                throw new IllegalArgumentException("The tag for " + LAYOUT_NAMES[i] + " is invalid. Received: " + tag);
            }
            switch (LAYOUT_NAMES[i]) {
                case "ac_home": return new AcHomeBindingImpl(component, view);
                case "ac_loading_details": return new AcLoadingDetailsBindingImpl(component, view);
                case "ac_nearby_locations": return new AcNearbyLocationsBindingImpl(component, view);
                case "ac_service": return new AcServiceBindingImpl(component, view);
                case "ac_service_calling_points": return new AcServiceCallingPointsBindingImpl(component, view);
                case "ac_stop": return new AcStopBindingImpl(component, view);
                case "vi_favourite_boards": return new ViFavouriteBoardsBindingImpl(component, view);
                case "vi_nre_board": return new ViNreBoardBindingImpl(component, view);
                case "vi_nre_linear_service": return new ViNreLinearServiceBindingImpl(component, view);
                case "vi_station_chooser": return new ViStationChooserBindingImpl(component, view);
                case "vp_nre_board": return new VpNreBoardBindingImpl(component, view);
                // vp_nre_linear_service is the one name left after the cases above, so it takes
                // the default branch, which gives the switch a return on every path.
                default: return new VpNreLinearServiceBindingImpl(component, view);
            }
        }
        // An id not in LAYOUT_IDS gives null rather than an exception.
        return null;
    }

    /**
     * No bound layout has a merge root, so a group of root views never maps to a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Rebuilds each expected tag and returns the id at the same index, e.g. "layout/ac_home_0"
        // gives R.layout.ac_home.
        for (int i = 0; i < LAYOUT_NAMES.length; i++) {
            if (("layout/" + LAYOUT_NAMES[i] + "_0").equals(tag)) return LAYOUT_IDS[i];
        }
        // Resource ids are never 0, so 0 marks an unknown tag; a null tag also ends here, since
        // equals(null) is false.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // A negative id, or one of 3 or more, gives null instead of an index exception.
        return (localId >= 0 && localId < BR_NAMES.length) ? BR_NAMES[localId] : null;
    }
}
