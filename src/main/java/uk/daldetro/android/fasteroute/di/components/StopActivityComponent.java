/*
 * Injects a StopActivity; instances come from AppComponent.newStopActivityComponent.
 */
package uk.daldetro.android.fasteroute.di.components;

import uk.daldetro.android.fasteroute.activities.StopActivity;

public interface StopActivityComponent {

    void inject(final StopActivity stopActivity);
}
