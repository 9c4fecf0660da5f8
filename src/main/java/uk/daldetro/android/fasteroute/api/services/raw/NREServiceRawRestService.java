/*
 * Retrofit declaration of the service GET, with the id sent as the only query parameter.
 */
package uk.daldetro.android.fasteroute.api.services.raw;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import uk.daldetro.android.fasteroute.objects.NREService;

public interface NREServiceRawRestService {
    @GET("service/nre")
    Observable<Response<NREService>> get(
            @Query("id") String id
    );

}
