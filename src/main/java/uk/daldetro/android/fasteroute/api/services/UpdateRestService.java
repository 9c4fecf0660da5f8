/*
 * Fetches a String payload for an integer id through ApiClient. The raw GET is wrapped in a
 * RequestConstructor typed to String, and no cache key is given.
 */
package uk.daldetro.android.fasteroute.api.services;

import io.reactivex.Observable;

import uk.daldetro.android.fasteroute.api.ApiClient;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.api.RequestConstructor;
import uk.daldetro.android.fasteroute.api.services.raw.UpdateRawRestService;

public abstract class UpdateRestService {
    public static Observable<ApiResponse<String>> get(final int id ) {
        return ApiClient.getInstance().doRestRequest(new RequestConstructor(String.class) {

            @Override
            public Observable doRestRequest() {
                // The int is captured as final and placed in the URL path when ApiClient calls
                // this hook.
                return ApiClient.getInstance().getRawRestService(UpdateRawRestService.class).get(id);
            }

            @Override
            public String getCacheKey() {
                return null;
            }

        });
    }
}
