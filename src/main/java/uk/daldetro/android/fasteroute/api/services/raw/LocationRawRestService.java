/*
 * Retrofit declaration of the nearby lookup. The four coordinate strings fill the path segments in
 * the order user longitude, user latitude, origin longitude, origin latitude. The single type
 * string is sent as one query value.
 */
package uk.daldetro.android.fasteroute.api.services.raw;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import uk.daldetro.android.fasteroute.objects.NearbyLocations;

public interface LocationRawRestService {
    @GET("location/nearby/{userLongitude}/{userLatitude}/{originLongitude}/{originLatitude}")
    Observable<Response<NearbyLocations>> nearby(
            @Path("userLongitude") String userLongitude,
            @Path("userLatitude") String userLatitude,
            @Path("originLongitude") String originLongitude,
            @Path("originLatitude") String originLatitude,
            @Query("location_type") String locationType
    );
}
