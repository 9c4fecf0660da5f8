/*
 * Posts a fixed string body to the hello endpoint. send goes through ApiClient as a Void-typed
 * RequestConstructor and gives no cache key.
 */
package uk.daldetro.android.fasteroute.api.services;

import io.reactivex.Observable;

import uk.daldetro.android.fasteroute.api.ApiClient;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.api.RequestConstructor;
import uk.daldetro.android.fasteroute.api.services.raw.HelloRawRestService;

public abstract class HelloRestService {
    public static Observable<ApiResponse<Void>> send() {
        return ApiClient.getInstance().doRestRequest(new RequestConstructor(Void.class) {

            @Override
            public Observable doRestRequest() {
                // The body never changes between calls, so every send posts identical content.
                return ApiClient.getInstance().getRawRestService(HelloRawRestService.class).send("HODOR");
            }

            @Override
            public String getCacheKey() {
                return null;
            }

        });
    }
}
