/*
 * Relays NREBoardView's service-chosen callback to a shared Listener, prefixing the two string
 * arguments with this instance's sourceId.
 */
package uk.daldetro.android.fasteroute.generated.callback;

public final class OnServiceChosenListener implements uk.daldetro.android.fasteroute.views.NREBoardView.OnServiceChosenListener {
    final Listener mListener;
    final int mSourceId;
    public OnServiceChosenListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onServiceChosen(String callbackArg_0, String callbackArg_1) {
        // Both strings are forwarded untouched and in the order received, so the Listener sees
        // exactly what the board view reported.
        mListener._internalCallbackOnServiceChosen(mSourceId , callbackArg_0, callbackArg_1);
    }
    public interface Listener {
        public void _internalCallbackOnServiceChosen(int sourceId , String callbackArg_0, String callbackArg_1);
    }
}
