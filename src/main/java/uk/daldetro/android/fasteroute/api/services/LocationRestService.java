/*
 * Looks up locations near a user and an origin point. nearby rounds the four coordinates to short
 * strings and joins the wanted location types. It then passes one RequestConstructor to ApiClient.
 * That object's doRestRequest calls the raw Retrofit GET with those strings, and getCacheKey
 * builds a key from the same strings.
 */
package uk.daldetro.android.fasteroute.api.services;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import uk.daldetro.android.fasteroute.api.ApiClient;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.api.RequestConstructor;
import uk.daldetro.android.fasteroute.api.services.raw.LocationRawRestService;
import uk.daldetro.android.fasteroute.objects.NearbyLocations;
import uk.daldetro.android.fasteroute.utils.Joiner;

public abstract class LocationRestService {
    /**
     * "#.0000" keeps four decimals and forces no integer digit. For example, 51.50741 gives
     * "51.5074" and -0.12776 gives "-.1278". US symbols keep the point that the server reads in
     * every locale.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.0000", DecimalFormatSymbols.getInstance(Locale.US));

    public static Observable<ApiResponse<NearbyLocations>> nearby(
            double userLongitude,
            double userLatitude,
            double originLongitude,
            double originLatitude,
            List<String> locationTypes
    ) {

        // All four values are formatted here, before the request object exists. This makes the
        // request path and the cache key read identical text. Because of the four-decimal
        // rounding, points that round alike share both the URL and the key.
        final NumberFormat format = decimalFormat;
        final String userLongitudeString = format.format(userLongitude);
        final String userLatitudeString = format.format(userLatitude);
        final String originLongitudeString = format.format(originLongitude);
        final String originLatitudeString = format.format(originLatitude);

        // The joined type list is built once and shared by the query value and the cache key.
        final String locationTypesString = Joiner.join(locationTypes, ",");
        return ApiClient.getInstance().doRestRequest(new RequestConstructor(NearbyLocations.class) {

            @Override
            public Observable doRestRequest() {
                return ApiClient.getInstance().getRawRestService(LocationRawRestService.class).nearby(
                        userLongitudeString,
                        userLatitudeString,
                        originLongitudeString,
                        originLatitudeString,
                        locationTypesString
                );
            }

            @Override
            public String getCacheKey() {
                // For example, a user and origin both at longitude -0.12776 and latitude 51.50741
                // give "/location/nearby/-.1278/51.5074/-.1278/51.5074?location_types=" followed
                // by the joined types.
                return "/location/nearby/" + userLongitudeString + "/" + userLatitudeString + "/" + originLongitudeString + "/" + originLatitudeString + "?location_types=" + locationTypesString;
            }

        });
    }
}
