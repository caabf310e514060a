/*
 * Builds a Gson for the app's own model classes, apart from the REST converter. Only @Expose
 * fields are read or written, output is pretty printed and nulls are kept. String, Date and
 * CustomerPromotion values go through their registered adapters.
 */
package com.dradatix.tidy.infrastructure.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dradatix.tidy.domain.models.CustomerPromotion;
import com.dradatix.tidy.domain.util.TidyDate;
import com.dradatix.tidy.infrastructure.gson.ConcreteImplementationAdapter;
import com.dradatix.tidy.infrastructure.gson.DateAdapter;
import com.dradatix.tidy.infrastructure.gson.StringAdapter;
import com.dradatix.tidy.infrastructure.models.CustomerPromotionImpl;

import java.util.Date;

public class TidyGson {
    /**
     * The text Gson writes for a null value, which serializeNulls makes appear in this output.
     */
    public static final String NULL_VALUE = "null";

    public static Gson instance(){
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setDateFormat(TidyDate.ISO8601FormatString()).serializeNulls()
                .setPrettyPrinting()
                .registerTypeAdapter(String.class, new StringAdapter())
                .registerTypeAdapter(Date.class, new DateAdapter())
                .registerTypeAdapter(CustomerPromotion.class, new ConcreteImplementationAdapter<CustomerPromotion>(CustomerPromotionImpl.class))
                .create();
    }
}
