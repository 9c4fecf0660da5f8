/*
 * Injects a ServiceActivity; instances come from AppComponent.newServiceActivityComponent.
 */
package uk.daldetro.android.fasteroute.di.components;

import uk.daldetro.android.fasteroute.activities.ServiceActivity;

public interface ServiceActivityComponent {

    void inject(final ServiceActivity serviceActivity);
}
