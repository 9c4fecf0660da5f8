/*
 * Retrofit declaration that POSTs its String argument as the request body to "hello".
 */
package uk.daldetro.android.fasteroute.api.services.raw;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HelloRawRestService {
    @POST("hello")
    Observable<Response<Void>> send(
            @Body String data
    );
}
