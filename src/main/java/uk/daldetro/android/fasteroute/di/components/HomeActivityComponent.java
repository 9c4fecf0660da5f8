/*
 * Injects a HomeActivity; instances come from AppComponent.newHomeActivityComponent.
 */
package uk.daldetro.android.fasteroute.di.components;

import uk.daldetro.android.fasteroute.activities.HomeActivity;

public interface HomeActivityComponent {

    void inject(final HomeActivity homeActivity);
}
