/*
 * Retrofit declaration of a POST to "register/{id}". The id fills the path segment and the second
 * argument is the body.
 */
package uk.daldetro.android.fasteroute.api.services.raw;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RegisterRawRestService {
    @POST("register/{id}")
    Observable<Response<Void>> register(
            @Path("id") String id,
            @Body String data
    );
}
