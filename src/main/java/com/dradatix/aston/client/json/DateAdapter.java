/*
 * Converts Date values to and from JSON strings in one fixed UTC pattern with milliseconds and a
 * literal Z. Both directions build a fresh formatter through createFormat, which
 * TimestampDeserializer also reuses.
 */
package com.dradatix.aston.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as ISO-8601 strings in UTC, e.g. 2016-03-01T09:30:00.000Z.
 */
public class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * A new SimpleDateFormat on each call because that class is not thread-safe; Locale.US keeps
     * the digits ASCII.
     */
    static DateFormat createFormat() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The Z in the pattern is quoted text, so only this zone setting makes printed and parsed
        // times UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(createFormat().format(src));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            return createFormat().parse(json.getAsString());
        } catch (ParseException e) {
            // A string in another shape, e.g. 2016-03-01T09:30:00Z without milliseconds, fails to
            // parse and surfaces as JsonParseException.
            throw new JsonParseException(e);
        }
    }
}
