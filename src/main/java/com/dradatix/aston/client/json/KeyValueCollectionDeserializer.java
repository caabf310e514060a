/*
 * Gson deserializer that copies each member of a JSON object into a KeyValueCollection, keeping
 * the object's member order.
 */
package com.dradatix.aston.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads a JSON object into a KeyValueCollection; non-string values keep their JSON text.
 */
public class KeyValueCollectionDeserializer implements JsonDeserializer<KeyValueCollection> {
    @Override
    public KeyValueCollection deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        KeyValueCollection collection = new KeyValueCollection();
        // A JSON value that is not an object makes getAsJsonObject throw.
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            // JSON null stays a Java null, primitives give their text (5 becomes "5", true becomes
            // "true"), and arrays or objects keep their JSON text, e.g. [1,2].
            collection.put(entry.getKey(), value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return collection;
    }
}
