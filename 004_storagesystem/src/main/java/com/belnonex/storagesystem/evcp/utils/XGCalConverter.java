/*
 * Gives Gson a serializer and a deserializer that convert java.util.Date to and from a JSON number
 * of epoch milliseconds.
 */
package com.belnonex.storagesystem.evcp.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * JSON to Date type, vice-versa.
 *
 */
public class XGCalConverter {

    /**
     * Date type to JSON serialize.
     */
    public static class Serializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(final Date t, final Type type, final JsonSerializationContext jsonSerializationContext){
            // Writes getTime(), so a Date one second after the epoch becomes 1000.
            return new JsonPrimitive(t.getTime());
        }
    }

    /**
     * JSON to Date type deserialize.
     */
    public static class Deserializer implements JsonDeserializer<Date>{

        @Override
        public Date deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext){
            try {
                // Expects a JSON number of epoch milliseconds; anything that cannot be read as a
                // long prints a stack trace and yields null instead of failing the whole parse.
                return new Date(jsonElement.getAsJsonPrimitive().getAsLong());
            }catch(final Exception ex){
                ex.printStackTrace();
                return null;
            }
        }
    }
}
