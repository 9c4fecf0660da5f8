/*
 * Retrofit declaration of the board GET. The station code, the arrivals flag (rendered as true or
 * false) and the filter code all travel as query parameters.
 */
package uk.daldetro.android.fasteroute.api.services.raw;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import uk.daldetro.android.fasteroute.objects.NREDepartureBoard;

public interface NREBoardRawRestService {
    @GET("board/nre")
    Observable<Response<NREDepartureBoard>> get(
            @Query("crs") String crs,
            @Query("arrivals") boolean arrivals,
            @Query("filter_crs") String filterCrs
    );

}
