/*
 * Implements KKJsonProxy on fastjson's static JSON methods. Both parse methods go straight to
 * JSON.parseObject, either with a class or with the Type held by a TypeReference.
 * handleIgnoreAnnotation must run before toJson for an annotation to matter. It replaces the
 * shared filter field with a PropertyFilter that drops a property when a field, method or getter
 * of that name carries the annotation. Until then, toJson passes a null filter.
 */
package com.hzy.tvmao.utils.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

public class FastJsonProxy implements KKJsonProxy {
    private PropertyFilter filter = null;

    @Override
    public <T> T fromJsonByClass(String json, Class<T> claz) {
        return JSON.parseObject(json, claz);
    }

    @Override
    public <T> T fromJsonByType(String json, TypeReference<T> typeReference) {
        return JSON.parseObject(json, typeReference.getType());
    }

    @Override
    public void handleIgnoreAnnotation(final Class<? extends Annotation> clazz) {
        filter = new PropertyFilter() {
            @Override
            public boolean apply(Object object, String name, Object value) {
                // A property with no owner or no name is always kept.
                if (object == null || name == null) {
                    return true;
                }

                Class<?> classs = object.getClass();
                // Maps and collections are written in full, since their entries are keys and
                // elements, not declared members.
                if (object instanceof Map || object instanceof Collection) {
                    return true;
                }

                // The value -1 means no field or no-argument method had this name, and only then
                // is the derived getter tried. getDeclaredField and getDeclaredMethod search only
                // the object's own class, so annotations on inherited members are not seen.
                int flag = -1;
                try {
                    Field field = classs.getDeclaredField(name);
                    flag = 1;
                    field.setAccessible(true);
                    if (field.getAnnotation(clazz) != null) {
                        return false;
                    }
                } catch (NoSuchFieldException ignored) {
                }

                try {
                    Method method = classs.getDeclaredMethod(name);
                    flag = 2;
                    method.setAccessible(true);
                    if (method.getAnnotation(clazz) != null) {
                        return false;
                    }
                } catch (NoSuchMethodException ignored) {
                }

                // Example: for a property "title" with no member of that name, the getter looked
                // up is "getTitle". Names that start with a capital or are empty skip this step.
                if (flag == -1 && name.length() > 0 && Character.isLowerCase(name.charAt(0))) {
                    String getter = "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                    try {
                        Method method = classs.getDeclaredMethod(getter);
                        method.setAccessible(true);
                        if (method.getAnnotation(clazz) != null) {
                            return false;
                        }
                    } catch (NoSuchMethodException ignored) {
                    }
                }
                // Reaching here means no annotated member was found, so the property is
                // serialized.
                return true;
            }
        };
    }

    @Override
    public String toJson(Object object) {
        return JSON.toJSONString(object, filter);
    }
}
