package uk.daldetro.android.fasteroute.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import uk.daldetro.android.fasteroute.objects.NREService;

/**
 * service/nre answers for tests: written as the API sends them, parsed by the app's own Gson and wrapped as its API
 * client wraps them.
 */
public final class ServiceResponses {
    private ServiceResponses() {
    }

    /**
     * One departure from London Euston at 10:00 from platform 14 to Manchester Piccadilly via Milton Keynes Central,
     * on time; each name/value pair replaces a field (a String, Boolean, null or a JSON element).
     */
    public static ApiResponse<NREService> service(Object... fields) {
        JsonObject o = new JsonObject();
        o.add("previous_calling_point_lists", new JsonArray());
        o.add("subsequent_calling_point_lists", lists(list("MKC 10:32 Milton Keynes Central", "MAN 12:09 Manchester Piccadilly")));
        for (String key : new String[]{"scheduled_arrival_time", "expected_arrival_time", "actual_arrival_time", "actual_departure_time",
                "disruption_reason", "overdue_message"}) {
            o.add(key, JsonNull.INSTANCE);
        }
        o.addProperty("scheduled_departure_time", "10:00");
        o.addProperty("expected_departure_time", "10:00");
        o.addProperty("is_cancelled", false);
        o.addProperty("operator_code", "VT");
        o.addProperty("operator_name", "Avanti West Coast");
        o.addProperty("platform", "14");
        o.addProperty("name", "London Euston");
        o.addProperty("crs", "EUS");
        o.addProperty("realtime", true);
        for (int i = 0; i < fields.length; i += 2) {
            Object v = fields[i + 1];
            o.add((String) fields[i], v == null ? JsonNull.INSTANCE : v instanceof String ? new JsonPrimitive((String) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : (com.google.gson.JsonElement) v);
        }
        return new ApiResponse<>(ApiClient.getInstance().gson.fromJson(o, NREService.class), false, false);
    }

    public static JsonArray lists(JsonObject... lists) {
        JsonArray a = new JsonArray();
        for (JsonObject l : lists) a.add(l);
        return a;
    }

    /** A calling point list of stops written "CRS HH:mm Name", each on time and not yet reached. */
    public static JsonObject list(String... stops) {
        JsonArray points = new JsonArray();
        for (String stop : stops) {
            String[] f = stop.split(" ", 3);
            JsonObject p = new JsonObject();
            p.addProperty("crs", f[0]);
            p.addProperty("name", f[2]);
            p.addProperty("scheduled_time", f[1]);
            p.addProperty("expected_time", f[1]);
            p.add("actual_time", JsonNull.INSTANCE);
            points.add(p);
        }
        JsonObject l = new JsonObject();
        l.addProperty("service_type", "train");
        l.addProperty("service_change_required", false);
        l.addProperty("association_is_cancelled", false);
        l.add("calling_points", points);
        return l;
    }

    /** Coaches numbered from 1 with these loadings (percent). */
    public static JsonArray coaches(int... loadings) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < loadings.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("coach_number", String.valueOf(i + 1));
            c.addProperty("coach_class", "Standard");
            c.addProperty("toilet_type", "None");
            c.addProperty("toilet_status", "InService");
            c.addProperty("loading", loadings[i]);
            a.add(c);
        }
        return a;
    }

    public static ApiResponse<NREService> networkError() {
        return new ApiResponse<>(null, true, false);
    }

    public static ApiResponse<NREService> dataError() {
        return new ApiResponse<>(null, false, true);
    }
}
