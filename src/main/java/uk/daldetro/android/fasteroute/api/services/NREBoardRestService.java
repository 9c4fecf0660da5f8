/*
 * Fetches a departure or arrival board for a station code, with an optional filter station. get
 * wraps the raw GET in a RequestConstructor typed to NREDepartureBoard and passes it to ApiClient,
 * along with a cache key made from all three inputs.
 */
package uk.daldetro.android.fasteroute.api.services;

import io.reactivex.Observable;

import uk.daldetro.android.fasteroute.api.ApiClient;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.api.RequestConstructor;
import uk.daldetro.android.fasteroute.api.services.raw.NREBoardRawRestService;
import uk.daldetro.android.fasteroute.objects.NREDepartureBoard;

public abstract class NREBoardRestService {
    public static Observable<ApiResponse<NREDepartureBoard>> get(final String crs, final boolean arrivals, final String filterCrs) {
        return ApiClient.getInstance().doRestRequest(new RequestConstructor(NREDepartureBoard.class) {

            @Override
            public Observable doRestRequest() {
                return ApiClient.getInstance().getRawRestService(NREBoardRawRestService.class).get(crs, arrivals, filterCrs);
            }

            @Override
            public String getCacheKey() {
                // The key is built by string concatenation, so a null filterCrs becomes the text
                // "null". For example, crs "ABC", arrivals true and no filter give
                // "/board/nre___ABC___true___null".
                return "/board/nre___" + crs + "___" + arrivals + "___" + filterCrs;
            }

        });
    }
}
