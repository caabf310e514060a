/*
 * Gson adapter that turns JSON for an interface type into a concrete object and back.
 * Deserializing always asks the context to build the stored class, whatever target type Gson
 * requested; serializing writes the value as its own runtime class, so the concrete class's fields
 * are emitted.
 */
package com.dradatix.tidy.infrastructure.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dradatix.tidy.infrastructure.models.CustomerPromotionImpl;

import java.lang.reflect.Type;

public class ConcreteImplementationAdapter<TInterface> implements JsonDeserializer<TInterface>, JsonSerializer<TInterface>{
    private final Class<CustomerPromotionImpl> mCustomerPromotionClass;

    public ConcreteImplementationAdapter(
        Class<CustomerPromotionImpl> customerPromotionClass) {
        mCustomerPromotionClass = customerPromotionClass;
    }

    @Override
    public TInterface deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // typeOfT is ignored: the stored class is always the one built, and the result is returned
        // as TInterface.
        return context.deserialize(json, mCustomerPromotionClass);
    }

    @Override
    public JsonElement serialize(TInterface src, Type typeOfSrc, JsonSerializationContext context) {
        // Serializing as the runtime class rather than typeOfSrc keeps Gson from sending the value
        // back to this same adapter, which would recurse without end.
        return context.serialize(src, src.getClass());
    }
}
