/*
 * Turns a SwipeRefreshLayout refresh gesture into a call on a shared Listener. The only argument
 * is the sourceId fixed at construction, which lets one Listener handle several refresh sources.
 */
package uk.daldetro.android.fasteroute.generated.callback;

public final class OnRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final Listener mListener;
    final int mSourceId;
    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId );
    }
    public interface Listener {
        public void _internalCallbackOnRefresh(int sourceId );
    }
}
