/*
 * Converts one calling-point JSON object into an NREServiceCallingPoint for Gson. It reads crs and
 * name as plain strings, then parses actual_time, expected_time and scheduled_time as hour:minute
 * LocalTimes. Actual and expected values that fail to parse are kept verbatim as message text. An
 * unparseable scheduled time is left null, since it has no message slot.
 */
package uk.daldetro.android.fasteroute.objects.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.LocalTime;
import org.joda.time.format.ISODateTimeFormat;

import uk.daldetro.android.fasteroute.objects.NREServiceCallingPoint;
import uk.daldetro.kyf.Kyf;

public class NREServiceCallingPointDeserializer implements JsonDeserializer<NREServiceCallingPoint> {
    @Override
    public NREServiceCallingPoint deserialize(
            JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject jo = json.getAsJsonObject();
        // Both keys must be present and non-null: an absent key makes get return null and the read
        // throws.
        String crs = jo.get("crs").getAsString();
        String name = jo.get("name").getAsString();
        LocalTime scheduledTime = null;
        LocalTime actualTime = null;
        LocalTime expectedTime = null;
        String actualTimeMessage = "";
        String expectedTimeMessage = "";

        JsonElement actualTimeElement = jo.get("actual_time");
        // Each time key must exist, because an absent key leaves a null reference and isJsonNull
        // throws; only an explicit JSON null is skipped.
        if (!actualTimeElement.isJsonNull()) {
            try {
                // For example "14:05" parses to 14:05, while a non-time string such as "Delayed"
                // throws and is stored in actualTimeMessage, so at most one of the pair is set.
                actualTime = LocalTime.parse(actualTimeElement.getAsString(), ISODateTimeFormat.hourMinute());
            } catch (IllegalArgumentException e) {
                actualTimeMessage = actualTimeElement.getAsString();
            }
        }
        JsonElement expectedTimeElement = jo.get("expected_time");
        if (!expectedTimeElement.isJsonNull()) {
            try {
                expectedTime = LocalTime.parse(expectedTimeElement.getAsString(), ISODateTimeFormat.hourMinute());
            } catch (IllegalArgumentException e) {
                expectedTimeMessage = expectedTimeElement.getAsString();
            }
        }
        JsonElement scheduledTimeElement = jo.get("scheduled_time");
        if (!scheduledTimeElement.isJsonNull()) {
            try {
                scheduledTime = LocalTime.parse(scheduledTimeElement.getAsString(), ISODateTimeFormat.hourMinute());
            } catch (IllegalArgumentException e) {
                // Scheduled time has no message slot: unparseable text is passed to Kyf.e and
                // scheduledTime stays null.
                Kyf.e("Unparseable scheduled time element: " + scheduledTimeElement.getAsString());
            }
        }


        return new NREServiceCallingPoint(actualTime, expectedTime, scheduledTime, actualTimeMessage, expectedTimeMessage,
                crs, name);
    }
}
