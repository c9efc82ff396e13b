/*
 * Lets Gson write a Joda LocalDate as a JSON number of epoch milliseconds and read it back;
 * serialize and deserialize are the Gson entry points and delegate to toJson and fromJson.
 */
package com.selnovik;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Calendar;

import org.joda.time.LocalDate;

public class LocalDateAdapter implements JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {
    public JsonElement toJson(LocalDate val, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(val.toDate().getTime());
    }

    public LocalDate fromJson(JsonElement json, Type type, JsonDeserializationContext context) {
        // The millis become a day in the default time zone, which is the same zone toJson used for
        // midnight, so a round trip within one zone keeps the date.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(json.getAsLong());
        return LocalDate.fromDateFields(c.getTime());
    }

    public JsonElement serialize(LocalDate object, Type type, JsonSerializationContext context) {
        return toJson(object, type, context);
    }

    public LocalDate deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return fromJson(json, type, context);
    }
}
