/*
 * Registers an id with the server by posting a fixed string body to a path that holds the id. The
 * call goes through ApiClient with no cache key.
 */
package uk.daldetro.android.fasteroute.api.services;

import io.reactivex.Observable;

import uk.daldetro.android.fasteroute.api.ApiClient;
import uk.daldetro.android.fasteroute.api.RequestConstructor;
import uk.daldetro.android.fasteroute.api.services.raw.RegisterRawRestService;

public abstract class RegisterRestService {
    public static Observable register(final String id ) {
        // Unlike the sibling wrappers, this uses the doRestRequest overload that takes a trailing
        // true. It also returns an untyped Observable.
        return ApiClient.getInstance().doRestRequest(new RequestConstructor(Void.class) {

            @Override
            public Observable doRestRequest() {
                return ApiClient.getInstance().getRawRestService(RegisterRawRestService.class).register(id, "DERP");
            }

            @Override
            public String getCacheKey() {
                return null;
            }

        }, true);
    }
}
