/*
 * Retrofit declaration of the favourite delete. The three arguments are sent as query parameters
 * on a DELETE to "favourite", and the reply body is read as Void.
 */
package uk.daldetro.android.fasteroute.api.services.raw;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Query;

public interface FavouritesRawRestService {
    @DELETE("favourite")
    Observable<Response<Void>> remove(
            @Query("crs") String crs,
            @Query("direction") String direction,
            @Query("filter_crs") String filter_crs
    );
}
