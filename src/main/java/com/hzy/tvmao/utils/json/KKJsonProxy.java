package com.hzy.tvmao.utils.json;

import java.lang.annotation.Annotation;

/**
 * The JSON library behind the SDK: GsonProxy, FastJsonProxy and JacksonProxy each wrap one.
 */
public interface KKJsonProxy {
    <T> T fromJsonByClass(String json, Class<T> claz);

    <T> T fromJsonByType(String json, TypeReference<T> typeReference);

    void handleIgnoreAnnotation(Class<? extends Annotation> clazz);

    String toJson(Object object);
}
