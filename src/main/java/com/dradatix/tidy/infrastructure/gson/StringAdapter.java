/*
 * Gson deserializer for String values that turns text equal to TidyGson.NULL_VALUE into a Java
 * null and passes every other string through unchanged.
 */
package com.dradatix.tidy.infrastructure.gson;

import com.dradatix.tidy.infrastructure.util.TidyGson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads the text "null" (TidyGson.NULL_VALUE) as a null String.
 */
public class StringAdapter implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String value = json.getAsString();
        // The match is exact and case-sensitive; calling equals on the constant keeps this line
        // from throwing even if value is null.
        return TidyGson.NULL_VALUE.equals(value) ? null : value;
    }
}
