/*
 * Implements KKJsonProxy on one Gson instance, built in the constructor, which maps java.util.Date
 * to and from a JSON number of epoch milliseconds. fromJsonByClass swaps primitive class tokens
 * for their wrapper classes before casting the parsed value. handleIgnoreAnnotation does nothing
 * here, so annotation-based exclusion has no effect with this proxy. toJson serializes by the
 * runtime class of its argument.
 */
package com.hzy.tvmao.utils.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Date;

public class GsonProxy implements KKJsonProxy {
    private final Gson gson;

    public GsonProxy() {
        GsonBuilder builder = new GsonBuilder();
        // Both branches read a millisecond count: a number is used directly, otherwise the value
        // as text must parse as a long or NumberFormatException is thrown.
        builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                JsonPrimitive jsonPrimitive;
                jsonPrimitive = json.getAsJsonPrimitive();
                if (jsonPrimitive.isNumber()) {
                    return new Date(jsonPrimitive.getAsNumber().longValue());
                } else {
                    return new Date(Long.parseLong(jsonPrimitive.getAsString()));
                }
            }
        });
        // Writes the epoch milliseconds as a JSON number, e.g. the epoch itself becomes 0, which
        // the deserializer above reads back.
        builder.registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
          @Override
          public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getTime());
          }
        });
        gson = builder.create();
    }

    @Override
    public <T> T fromJsonByClass(String json, Class<T> claz) {
        Object ret = gson.fromJson(json, claz);
        Class<T> target = claz;
        // Class.cast on a primitive class rejects every non-null object, because isInstance is
        // false for primitives. Gson returns boxed values. Example: for int.class the parsed
        // Integer is cast with Integer.class instead of failing with ClassCastException.
        if (claz == int.class) {
            target = (Class) Integer.class;
        } else if (claz == float.class) {
            target = (Class) Float.class;
        } else if (claz == byte.class) {
            target = (Class) Byte.class;
        } else if (claz == double.class) {
            target = (Class) Double.class;
        } else if (claz == long.class) {
            target = (Class) Long.class;
        } else if (claz == char.class) {
            target = (Class) Character.class;
        } else if (claz == boolean.class) {
            target = (Class) Boolean.class;
        } else if (claz == short.class) {
            target = (Class) Short.class;
        } else if (claz == void.class) {
            target = (Class) Void.class;
        }
        return target.cast(ret);
    }

    @Override
    public <T> T fromJsonByType(String json, TypeReference<T> typeReference) {
        // No cast is applied here; the result is typed by the generic signature alone.
        return gson.fromJson(json, typeReference.getType());
    }

    @Override
    public void handleIgnoreAnnotation(Class<? extends Annotation> clazz) {
    }

    @Override
    public String toJson(Object object) {
        StringWriter writer = new StringWriter();
        try {
            if (object == null) {
                // A null argument is written as the JSON literal null.
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } else {
                // Passing object.getClass() serializes the fields of the actual subclass, not only
                // those of a declared supertype.
                gson.toJson(object, object.getClass(), gson.newJsonWriter(writer));
            }
        } catch (IOException e) {
            // The IOException is rethrown unchecked, wrapped in JsonIOException.
            throw new JsonIOException(e);
        }
        return writer.toString();
    }
}
