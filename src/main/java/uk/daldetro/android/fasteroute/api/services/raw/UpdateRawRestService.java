/*
 * Retrofit declaration of a GET to "update/{id}", with the int written into the path.
 */
package uk.daldetro.android.fasteroute.api.services.raw;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UpdateRawRestService {
    @GET("update/{id}")
    Observable<Response<String>> get(
            @Path("id") int id
    );
}
