package uk.daldetro.android.fasteroute.di.components;

import uk.daldetro.android.fasteroute.activities.LoadingDetailsActivity;

public interface LoadingDetailsActivityComponent {

    /**
     * The implementation in DaggerAppComponent sets no members on the activity.
     */
    void inject(final LoadingDetailsActivity loadingDetailsActivity);
}
