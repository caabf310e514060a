/*
 * Gson deserializer that builds a java.sql.Timestamp from either a JSON number or a date string.
 */
package com.dradatix.aston.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.ParseException;

/**
 * Timestamps arrive as epoch milliseconds or as ISO-8601 strings.
 */
public class TimestampDeserializer implements JsonDeserializer<Timestamp> {
    @Override
    public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Numbers are epoch milliseconds, e.g. 1456824600000; a value that is not a primitive
        // makes getAsJsonPrimitive throw.
        if (json.getAsJsonPrimitive().isNumber())
            return new Timestamp(json.getAsLong());
        try {
            // Strings use DateAdapter's UTC pattern, so they need milliseconds and a trailing Z.
            return new Timestamp(DateAdapter.createFormat().parse(json.getAsString()).getTime());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
