/*
 * Models one service row of a departure board response read by Gson, where the four times arrive
 * as raw "HH:mm" strings under snake_case keys. Computed properties turn those strings into
 * LocalTime, parsing again on every read with nothing cached, and the two has-methods depend on
 * that parsing. The message properties pass the raw strings through untouched, so text that fails
 * to parse can still be read there.
 */
package uk.daldetro.android.fasteroute.objects

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalTime
import org.joda.time.format.ISODateTimeFormat
import uk.daldetro.android.fasteroute.utils.ResourceHelper

// Interprets LocalTime values in the response directly, as well as
// mapping the service to an icon drawable.
data class NREDepartureBoardService (
    @SerializedName("type") val serviceType:String?,
    val destinationText:String?,
    val originText:String?,
    @SerializedName("expected_arrival_time") val rawExpectedArrivalTime:String?,
    @SerializedName("expected_departure_time") val rawExpectedDepartureTime:String?,
    @SerializedName("scheduled_arrival_time") val rawScheduledArrivalTime:String?,
    @SerializedName("scheduled_departure_time") val rawScheduledDepartureTime:String?,
    val id:String?,
    val isCircularRoute:Boolean?,
    val origins:List<OriginOrDestination>?,
    val destinations:List<OriginOrDestination>?,
    val operatorCode:String?,
    val operatorName:String?,
    val platform:String?,
    val realtime:Boolean?,
    val reliability:String?,
    val iconset:String?,
    val loading:Int?
)
{
    // Used to determine which icon to use to indicate the service.
    val icon:Int
        get() = ResourceHelper.getInstance().getTocIconWithStationsAndType(serviceType ?: "", origins?.get(0)?.crs ?: "", destinations?.get(0)?.crs ?: "", operatorCode ?: "", iconset ?: "default")

    val expectedArrivalTime: LocalTime?
        get() = try {
            // Times must be in "HH:mm" form, so "14:05" gives 14:05. Any other text makes parse
            // throw, and the getter returns null instead of failing. An absent time gives null.
            rawExpectedArrivalTime?.let { LocalTime.parse(it, ISODateTimeFormat.hourMinute()) }
        } catch (e: IllegalArgumentException) {
            null
        }

    /**
     * Same rule as the expected arrival time: "09:30" gives 09:30, and text not in "HH:mm" form
     * gives null.
     */
    val expectedDepartureTime: LocalTime?
        get() = try {
            rawExpectedDepartureTime?.let { LocalTime.parse(it, ISODateTimeFormat.hourMinute()) }
        } catch (e: IllegalArgumentException) {
            null
        }

    /**
     * Scheduled times follow the same parse-or-null rule, so a malformed scheduled arrival yields
     * null.
     */
    val scheduledArrivalTime: LocalTime?
        get() = try {
            rawScheduledArrivalTime?.let { LocalTime.parse(it, ISODateTimeFormat.hourMinute()) }
        } catch (e: IllegalArgumentException) {
            null
        }

    /**
     * Null when the scheduled departure is absent or not in "HH:mm" form.
     */
    val scheduledDepartureTime: LocalTime?
        get() = try {
            rawScheduledDepartureTime?.let { LocalTime.parse(it, ISODateTimeFormat.hourMinute()) }
        } catch (e: IllegalArgumentException) {
            null
        }

    /**
     * Unlike expectedArrivalTime, returns the text as received, even when it is not a time and the
     * parsed value is null.
     */
    val expectedArrivalMessage: String?
        get() = rawExpectedArrivalTime

    val expectedDepartureMessage: String?
        get() = rawExpectedDepartureTime

    /**
     * True only if the raw arrival text exists and parses, so a non-time message gives false while
     * expectedArrivalMessage is still non-null.
     */
    fun hasExpectedArrivalTime():Boolean
    {
        return expectedArrivalTime != null
    }
    fun hasExpectedDepartureTime():Boolean
    {
        return expectedDepartureTime != null
    }

    /**
     * The icon getter reads crs from the first entry of each list.
     */
    data class OriginOrDestination (
        val crs:String,
        val name:String,
        val via:String?,
        val futureChangeTo:String?
    )
}
