/*
 * Fetches a single service by its id. get wraps the raw GET in a RequestConstructor typed to
 * NREService and passes it to ApiClient, keyed by that id.
 */
package uk.daldetro.android.fasteroute.api.services;

import io.reactivex.Observable;

import uk.daldetro.android.fasteroute.api.ApiClient;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.api.RequestConstructor;
import uk.daldetro.android.fasteroute.api.services.raw.NREServiceRawRestService;
import uk.daldetro.android.fasteroute.objects.NREService;

public abstract class NREServiceRestService {
    public static Observable<ApiResponse<NREService>> get(final String id) {
        return ApiClient.getInstance().doRestRequest(new RequestConstructor(NREService.class) {

            @Override
            public Observable doRestRequest() {
                return ApiClient.getInstance().getRawRestService(NREServiceRawRestService.class).get(id);
            }

            @Override
            public String getCacheKey() {
                // For example, id "X1" gives the key "/service/nre___X1". A null id gives
                // "/service/nre___null".
                return "/service/nre___" + id;
            }

        });
    }
}
