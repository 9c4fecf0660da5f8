/*
 * Wraps one service so it can be held in the board adapter's list; the setter swaps the service
 * without replacing the item.
 */
package uk.daldetro.android.fasteroute.items;

import uk.daldetro.android.fasteroute.objects.NREDepartureBoardService;

public class NREDepartureBoardServiceItem {
    private NREDepartureBoardService service;

    public NREDepartureBoardServiceItem(NREDepartureBoardService service) {
        this.service = service;
    }

    public NREDepartureBoardService getService() {
        return service;
    }

    public void setService(NREDepartureBoardService service) {
        this.service = service;
    }
}
