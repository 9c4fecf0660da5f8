/*
 * Asks the server to delete one favourite. remove wraps a RequestConstructor typed to Void and
 * hands it to ApiClient, and its doRestRequest reaches the DELETE call through the raw Retrofit
 * interface. getCacheKey returns null, so this request offers ApiClient no cache key.
 */
package uk.daldetro.android.fasteroute.api.services;

import io.reactivex.Observable;

import uk.daldetro.android.fasteroute.api.ApiClient;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.api.RequestConstructor;
import uk.daldetro.android.fasteroute.api.services.raw.FavouritesRawRestService;

public abstract class FavouritesRestService {
    public static Observable<ApiResponse<Void>> remove(final String crs, final String direction, final String filter_crs) {
        return ApiClient.getInstance().doRestRequest(new RequestConstructor(Void.class) {

            @Override
            public Observable doRestRequest() {
                // Fires only when ApiClient invokes this hook. The captured final parameters
                // become the crs, direction and filter_crs query values.
                return ApiClient.getInstance().getRawRestService(FavouritesRawRestService.class).remove(crs, direction, filter_crs);
            }

            @Override
            public String getCacheKey() {
                return null;
            }

        });
    }
}
