/*
 * Builds a Gson with custom adapters for Date, Timestamp and KeyValueCollection, and with
 * serializeNulls so null fields are written as JSON null instead of being dropped.
 */
package com.dradatix.aston.client.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Timestamp;
import java.util.Date;

public class JsonUtils {
    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateAdapter())
                .registerTypeAdapter(Timestamp.class, new TimestampDeserializer())
                .serializeNulls()
                .registerTypeAdapter(KeyValueCollection.class, new KeyValueCollectionDeserializer());
        return builder.create();
    }
}
