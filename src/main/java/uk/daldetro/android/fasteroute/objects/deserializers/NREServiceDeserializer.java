/*
 * Converts one service JSON object into an NREService for Gson, reading its fields and passing
 * them to the constructor in a fixed order. Previous and subsequent calling-point lists and
 * coaches are handed back to the Gson context as typed ArrayLists, so their elements go through
 * whatever adapters are registered for those types. Expected and actual arrival and departure
 * times become hour:minute LocalTimes, or verbatim message strings when unparseable. Optional
 * string and boolean fields default to "" or false on JSON null, and iconset defaults to
 * "default".
 */
package uk.daldetro.android.fasteroute.objects.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.joda.time.LocalTime;
import org.joda.time.format.ISODateTimeFormat;

import uk.daldetro.android.fasteroute.objects.NREService;
import uk.daldetro.android.fasteroute.objects.NREServiceCallingPointList;
import uk.daldetro.android.fasteroute.objects.NREServiceCoach;
import uk.daldetro.kyf.Kyf;

public class NREServiceDeserializer implements JsonDeserializer<NREService> {
    @Override
    public NREService deserialize(
            JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject jo = json.getAsJsonObject();

        // The TypeToken subclass keeps the generic element type that erasure would lose; an absent
        // or JSON null key makes context.deserialize return null, not an empty list.
        ArrayList<NREServiceCallingPointList> previousCallingPointList = context.deserialize(jo.get("previous_calling_point_lists"),
                new TypeToken<ArrayList<NREServiceCallingPointList>>(){}.getType());

        ArrayList<NREServiceCallingPointList> subsequentCallingPointList = context.deserialize(jo.get("subsequent_calling_point_lists"),
                new TypeToken<ArrayList<NREServiceCallingPointList>>(){}.getType());


        // These four keys are required non-null strings; an absent key makes get return null and
        // the read throws.
        String operatorCode = jo.get("operator_code").getAsString();
        String operatorName = jo.get("operator_name").getAsString();
        String name = jo.get("name").getAsString();

        String crs = jo.get("crs").getAsString();
        // All times start null and all messages empty, so a JSON null for any time leaves both
        // unset.
        LocalTime scheduledArrivalTime = null;
        LocalTime scheduledDepartureTime = null;
        LocalTime expectedArrivalTime = null;
        LocalTime expectedDepartureTime = null;
        LocalTime actualArrivalTime = null;
        LocalTime actualDepartureTime = null;
        String expectedArrivalMessage = "";
        String expectedDepartureMessage = "";

        String actualArrivalMessage = "";
        String actualDepartureMessage = "";

        JsonElement expectedArrivalElement = jo.get("expected_arrival_time");
        if (!expectedArrivalElement.isJsonNull()) {
            // Resetting to null before the try and testing for null after it fills the message
            // exactly when parsing failed: "12:34" gives a time and an empty message, while
            // "Delayed" gives a null time and the message "Delayed". The other expected and actual
            // times below follow the same pattern.
            expectedArrivalTime = null;
            try {
                expectedArrivalTime = LocalTime.parse(expectedArrivalElement.getAsString(), ISODateTimeFormat.hourMinute());
            } catch (IllegalArgumentException e) {
                // leave as null
            }
            if(expectedArrivalTime==null){
                expectedArrivalMessage = expectedArrivalElement.getAsString();
            }
        }

        JsonElement expectedDepartureElement = jo.get("expected_departure_time");
        if (!expectedDepartureElement.isJsonNull()) {
            expectedDepartureTime = null;
            try {
                expectedDepartureTime = LocalTime.parse(expectedDepartureElement.getAsString(), ISODateTimeFormat.hourMinute());
            } catch (IllegalArgumentException e) {
                // leave as null
            }
            if(expectedDepartureTime==null){
                expectedDepartureMessage = expectedDepartureElement.getAsString();
            }
        }

        JsonElement actualArrivalElement = jo.get("actual_arrival_time");

        if (!actualArrivalElement.isJsonNull()) {
            actualArrivalTime = null;
            try {
                actualArrivalTime = LocalTime.parse(actualArrivalElement.getAsString(), ISODateTimeFormat.hourMinute());
            } catch (IllegalArgumentException e) {
                // leave as null
            }
            if(actualArrivalTime==null){
                actualArrivalMessage = actualArrivalElement.getAsString();
            }
        }

        JsonElement actualDepartureElement = jo.get("actual_departure_time");

        if (!actualDepartureElement.isJsonNull()) {
            actualDepartureTime = null;
            try {
                actualDepartureTime = LocalTime.parse(actualDepartureElement.getAsString(), ISODateTimeFormat.hourMinute());
            } catch (IllegalArgumentException e) {
                // leave as null
            }
            if(actualDepartureTime==null){
                actualDepartureMessage = actualDepartureElement.getAsString();
            }
        }

        // Scheduled times have no message slot, so unparseable text is passed to Kyf.e and the
        // time stays null.
        JsonElement scheduledArrivalElement = jo.get("scheduled_arrival_time");
        if (!scheduledArrivalElement.isJsonNull()) {
            try {
                scheduledArrivalTime = LocalTime.parse(scheduledArrivalElement.getAsString(), ISODateTimeFormat.hourMinute());
            } catch (IllegalArgumentException e) {
                Kyf.e("Unparseable scheduled arrival time: " + scheduledArrivalElement.getAsString());
            }
        }

        JsonElement scheduledDepartureElement = jo.get("scheduled_departure_time");
        if (!scheduledDepartureElement.isJsonNull()) {
            try {
                scheduledDepartureTime = LocalTime.parse(scheduledDepartureElement.getAsString(), ISODateTimeFormat.hourMinute());
            } catch (IllegalArgumentException e) {
                Kyf.e("Unparseable scheduled departure time: " + scheduledDepartureElement.getAsString());
            }
        }

        boolean isCancelled = false;
        String disruptionReason = "";
        // is_cancelled, disruption_reason, overdue_message and platform must each be present as a
        // key; only an explicit JSON null falls back to false or the empty string.
        JsonElement isCancelledElement = jo.get("is_cancelled");
        if (!isCancelledElement.isJsonNull()) {
            isCancelled = isCancelledElement.getAsBoolean();
        }

        JsonElement disruptionReasonElement = jo.get("disruption_reason");
        if (!disruptionReasonElement.isJsonNull()) {
            disruptionReason = disruptionReasonElement.getAsString();
        }

        String overdueMessage = "";
        JsonElement overdueMessageElement = jo.get("overdue_message");
        if (!overdueMessageElement.isJsonNull()) {
            overdueMessage = overdueMessageElement.getAsString();
        }

        String platform = "";
        JsonElement platformElement = jo.get("platform");
        if (!platformElement.isJsonNull()) {
            platform = platformElement.getAsString();
        }

        // falls back to the default icon set when the tag is absent
        String iconSet = "default";
        JsonElement iconSetElement = jo.get("iconset");
        // Only absence is tested here, so any present value is read with getAsString.
        if(iconSetElement !=null) {
            iconSet = iconSetElement.getAsString();
        }

        // realtime has no default: the key must be present with a boolean value.
        boolean realtime = jo.get("realtime").getAsBoolean();

        ArrayList<NREServiceCoach> coaches = null;
        // When the key is absent, coaches stays null and the service is built with a null coach
        // list.
        if (jo.get("coaches")!=null) {
            coaches = context.deserialize(jo.get("coaches"),
                    new TypeToken<ArrayList<NREServiceCoach>>() {
                    }.getType());
        }

        // The 23 arguments are positional and many share a type, so a swapped pair of LocalTimes
        // or Strings still compiles; the order here must match the NREService constructor.
        return new NREService(previousCallingPointList, subsequentCallingPointList, actualArrivalTime, actualDepartureTime,
                expectedArrivalTime, expectedDepartureTime, scheduledArrivalTime, scheduledDepartureTime,
                actualArrivalMessage, actualDepartureMessage, expectedArrivalMessage, expectedDepartureMessage,
                disruptionReason, isCancelled, operatorCode, operatorName, overdueMessage, platform, name, crs,
                realtime, iconSet, coaches);
    }
}
