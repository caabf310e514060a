/*
 * Gson adapter pair that maps java.util.Date to and from a single JSON string, sending both
 * directions through TidyDate's ISO 8601 helpers so that reading and writing share one format.
 */
package com.dradatix.tidy.infrastructure.gson;

import com.dradatix.tidy.domain.util.TidyDate;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads and writes dates as ISO 8601 text in UTC, e.g. 2024-05-01T10:00:00.000Z.
 */
public class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsString expects a JSON primitive; the text goes unchanged to TidyDate.ISO8601Parse,
        // which decides what a malformed date does.
        return TidyDate.ISO8601Parse(json.getAsString());
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // The formatted text is wrapped as a JSON string primitive, the same shape deserialize
        // reads back.
        return new JsonPrimitive(TidyDate.ISO8601Format(src));
    }
}
