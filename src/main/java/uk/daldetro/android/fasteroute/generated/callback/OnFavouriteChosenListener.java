/*
 * Forwards FavouriteBoardsView's favourite-chosen callback to a shared Listener. The chosen
 * Favourite is passed on unchanged, along with this instance's sourceId, so a single Listener can
 * serve several views.
 */
package uk.daldetro.android.fasteroute.generated.callback;

public final class OnFavouriteChosenListener implements uk.daldetro.android.fasteroute.views.FavouriteBoardsView.OnFavouriteChosenListener {
    final Listener mListener;
    /**
     * Fixed for the life of this instance and passed back with every callback, so the Listener can
     * tell which source fired.
     */
    final int mSourceId;
    public OnFavouriteChosenListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onFavouriteChosen(uk.daldetro.android.fasteroute.db.favourites.Favourite callbackArg_0) {
        mListener._internalCallbackOnFavouriteChosen(mSourceId , callbackArg_0);
    }
    public interface Listener {
        public void _internalCallbackOnFavouriteChosen(int sourceId , uk.daldetro.android.fasteroute.db.favourites.Favourite callbackArg_0);
    }
}
