/*
 * Holds one station's departure board as mapped from JSON by Gson, where the "services" key fills
 * the train list, and offers read-only views that join its messages into one text and its three
 * service lists into one.
 */
package uk.daldetro.android.fasteroute.objects

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import uk.daldetro.kyf.Kyf

class NREDepartureBoard(
    @SerializedName("services")
    val trainServices: ArrayList<NREDepartureBoardService>,
    val ferryServices: ArrayList<NREDepartureBoardService>,
    val busServices: ArrayList<NREDepartureBoardService>,
    val crs: String,
    val name: String,
    val nrccMessages: List<String>
) {

    val nrccText: String
        get() {
            if (nrccMessages == null) {
                Kyf.wtf("NRCC MESSAGES SHOULDN@T BE NULL")
            }

            val sb: StringBuilder = StringBuilder()

            // Newlines go only between messages, so ["A","B"] gives "A\nB" and an empty list gives
            // "".
            for (i in 0 until nrccMessages.size) {
                if (i > 0) {
                    sb.append("\n")
                }
                sb.append(nrccMessages.get(i))
            }

            return sb.toString()
        }

    val services: ArrayList<NREDepartureBoardService>
        get() {
            // Each read builds a new list, trains then buses then ferries, so changing it leaves
            // the board's own lists untouched.
            val services = ArrayList<NREDepartureBoardService>()
            services.addAll(trainServices)
            services.addAll(busServices)
            services.addAll(ferryServices)
            return services
        }
}
