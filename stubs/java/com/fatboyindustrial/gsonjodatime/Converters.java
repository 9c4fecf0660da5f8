// Stand-in for gson-jodatime's Converters (not served): a small working replacement written from the app's calls.
package com.fatboyindustrial.gsonjodatime;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

import java.io.IOException;
import java.util.function.Function;

/** Registers Gson adapters for the Joda-Time types the app uses, as ISO-8601 strings. */
public final class Converters {

    private Converters() {
    }

    public static GsonBuilder registerAll(GsonBuilder builder) {
        return builder
                .registerTypeAdapter(DateTime.class, iso(DateTime::parse))
                .registerTypeAdapter(LocalTime.class, iso(LocalTime::parse));
    }

    /** Writes the value's ISO-8601 toString(); reads with the given parser (null and "" read as null). */
    private static <T> TypeAdapter<T> iso(Function<String, T> parser) {
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(value.toString());
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                String text = in.nextString();
                return text.isEmpty() ? null : parser.apply(text);
            }
        };
    }
}
