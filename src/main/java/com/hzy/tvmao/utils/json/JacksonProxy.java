/*
 * Implements KKJsonProxy on one Jackson ObjectMapper, configured in the constructor. Failures
 * while reading or writing are printed and become a null return instead of an exception, so
 * callers must check for null. fromJsonByType adapts the project's TypeReference to Jackson's own
 * TypeReference. handleIgnoreAnnotation swaps the mapper's annotation introspector, which changes
 * every later call on this instance.
 */
package com.hzy.tvmao.utils.json;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class JacksonProxy implements KKJsonProxy {

    private ObjectMapper mapper;
    public final static String TAG = "JacksonProxy";

    public JacksonProxy() {
        mapper = new ObjectMapper();
        // Enums are written as their ordinal, e.g. the second declared constant is written as 1.
        mapper.enable(SerializationFeature.WRITE_ENUMS_USING_INDEX);
        // JSON properties with no matching Java property are skipped instead of failing the read.
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // A lone value where an array or collection is expected becomes a one-element collection,
        // e.g. "a" read as List<String> gives ["a"].
        mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
    }

    private ObjectMapper getMapper() {
        return mapper;
    }

    @Override
    public <T> T fromJsonByClass(String json, Class<T> claz) {
        try {
            return getMapper().readValue(json, claz);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public <T> T fromJsonByType(String json, TypeReference<T> typeReference) {
        try {
            return getMapper().readValue(json, new com.fasterxml.jackson.core.type.TypeReference<T>() {

                @Override
                public int compareTo(com.fasterxml.jackson.core.type.TypeReference<T> o) {
                    return super.compareTo(o);
                }

                @Override
                public Type getType() {
                    // Jackson takes the target from getType, so this hands over the caller's
                    // captured type instead of this anonymous subclass's unresolved T.
                    return typeReference.getType();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void handleIgnoreAnnotation(final Class<? extends Annotation> clazz) {
        mapper.setAnnotationIntrospector(new AnnotationIntrospector() {
            @Override
            public boolean hasIgnoreMarker(AnnotatedMember m) {
                // A member is ignored if the base introspector already ignores it or if it carries
                // the given annotation.
                boolean ignore = super.hasIgnoreMarker(m);
                Annotation annotation = m.getAnnotation(clazz);
                return ignore || annotation != null;
            }

            @Override
            public Version version() {
                return Version.unknownVersion();
            }

            @Override
            public String[] findPropertiesToIgnore(Annotated ac) {
                return super.findPropertiesToIgnore(ac);
            }
        });
    }

    @Override
    public String toJson(Object object) {
        try {
            return getMapper().writeValueAsString(object);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
