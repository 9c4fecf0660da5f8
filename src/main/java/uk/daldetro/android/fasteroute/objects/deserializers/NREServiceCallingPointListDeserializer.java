/*
 * Builds an NREServiceCallingPointList from a JSON object holding service_type,
 * service_change_required, association_is_cancelled and a calling_points array. The three scalar
 * fields default to "" or false when given as JSON null. The array is handed back to the Gson
 * context as an ArrayList of NREServiceCallingPoint, so each element is built by whatever adapter
 * is registered for that type.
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

import uk.daldetro.android.fasteroute.objects.NREServiceCallingPoint;
import uk.daldetro.android.fasteroute.objects.NREServiceCallingPointList;

public class NREServiceCallingPointListDeserializer implements JsonDeserializer<NREServiceCallingPointList> {
    @Override
    public NREServiceCallingPointList deserialize(JsonElement json, Type typeOfT,
                                              JsonDeserializationContext context) throws JsonParseException {

        JsonObject jo = json.getAsJsonObject();

        String serviceType = "";
        boolean serviceChangeRequired = false;
        boolean associationIsCancelled = false;
        // Each scalar key must be present; an absent key makes get return null and isJsonNull then
        // throws.
        JsonElement serviceTypeElement = jo.get("service_type");
        if (!serviceTypeElement.isJsonNull()) {
            serviceType = serviceTypeElement.getAsString();
        }
        JsonElement serviceChangeRequiredElement = jo.get("service_change_required");
        if (!serviceChangeRequiredElement.isJsonNull()) {
            serviceChangeRequired = serviceChangeRequiredElement.getAsBoolean();
        }
        JsonElement associationIsCancelledElement = jo.get("association_is_cancelled");
        if (!associationIsCancelledElement.isJsonNull()) {
            associationIsCancelled = associationIsCancelledElement.getAsBoolean();
        }


        ArrayList<NREServiceCallingPoint> callingPoints = context.deserialize(jo.get("calling_points"),
                new TypeToken<ArrayList<NREServiceCallingPoint>>(){}.getType());


        // The constructor takes the values in reverse of the reading order: list, cancelled flag,
        // change flag, then type.
        return new NREServiceCallingPointList(callingPoints,
                associationIsCancelled, serviceChangeRequired, serviceType);
    }
}
