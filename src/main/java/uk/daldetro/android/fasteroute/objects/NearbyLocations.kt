/*
 * Wraps a nearby-locations response: the request's origin and user coordinates, plus the entries
 * read from the "nearby_locations" key.
 */
package uk.daldetro.android.fasteroute.objects

import com.google.gson.annotations.SerializedName

class NearbyLocations (
    val request:Request,
    @SerializedName("nearby_locations") val locations:ArrayList<NearbyLocation>
)
{
    data class Request (
        val endpoint:String,
        val originLongitude:Double,
        val originLatitude:Double,
        val userLongitude:Double,
        val userLatitude:Double
    )
}
