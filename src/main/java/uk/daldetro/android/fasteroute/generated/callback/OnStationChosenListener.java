/*
 * Relays StationChooserView's station-chosen callback to a shared Listener. The chosen Location is
 * passed on with this instance's sourceId.
 */
package uk.daldetro.android.fasteroute.generated.callback;

public final class OnStationChosenListener implements uk.daldetro.android.fasteroute.views.StationChooserView.OnStationChosenListener {
    final Listener mListener;
    /**
     * Set once at construction and sent with every callback, so one Listener can route events from
     * many station choosers.
     */
    final int mSourceId;
    public OnStationChosenListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onStationChosen(uk.daldetro.android.fasteroute.db.locations.Location callbackArg_0) {
        mListener._internalCallbackOnStationChosen(mSourceId , callbackArg_0);
    }
    public interface Listener {
        public void _internalCallbackOnStationChosen(int sourceId , uk.daldetro.android.fasteroute.db.locations.Location callbackArg_0);
    }
}
