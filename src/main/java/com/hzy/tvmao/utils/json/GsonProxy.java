package com.hzy.tvmao.utils.json;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import r4.a_2;
import r4.j_2;
import r4.k_2;
import r4.n_2;
import r4.p;
import r4.r_2;
import r4.t_2;
import r4.u;
import r4.v_2;

import u4.o_2;
import u4.q_2;

public class GsonProxy implements KKJsonProxy {
    private final j_2 gson;

    public GsonProxy() {
        k_2 builder = new k_2();
        // Both branches read a millisecond count: a number is used directly, otherwise the value
        // from d() must parse as a long or NumberFormatException is thrown.
        builder.a(new r4.o_2<Date>() {
            @Override
            public Date deserialize(p json, Type typeOfT, n_2 context) {
                t_2 jsonPrimitive;
                jsonPrimitive = json.a();
                if (jsonPrimitive.a instanceof Number) {
                    return new Date(jsonPrimitive.c().longValue());
                } else {
                    return new Date(Long.parseLong(jsonPrimitive.d()));
                }
            }
        });
        builder.a(new v_2<Date>() {
          @Override
          public p serialize(Date src, Type typeOfSrc, u context) {
            // Written as getTime() milliseconds, the form the deserializer above reads back.
            return new t_2(src.getTime());
          }
        });
        // collect the registered factories in reverse order, then add date adapters for the configured styles
        ArrayList factories = builder.e;
        int size = factories.size();
        ArrayList hierarchyFactories = builder.f;
        // Leaves room for the three date factories that may be added below.
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList list = new ArrayList<>(capacity);
        list.addAll(factories);
        // Reversed so the factories registered last come first.
        Collections.reverse(list);
        ArrayList hierarchyList = new ArrayList<>(hierarchyFactories);
        Collections.reverse(hierarchyList);
        // Entries from builder.f are also reversed and placed after all of builder.e's entries.
        list.addAll(hierarchyList);
        int dateStyle = builder.g;
        // The date factories are added only when neither g nor h equals 2.
        if (dateStyle != 2) {
            int timeStyle = builder.h;
            if (timeStyle != 2) {
                a_2 dateAdapter = new a_2(dateStyle, timeStyle, Date.class);
                a_2 timestampAdapter = new a_2(dateStyle, timeStyle, Timestamp.class);
                a_2 sqlDateAdapter = new a_2(dateStyle, timeStyle, java.sql.Date.class);
                q_2 defaultFactory = o_2.a;
                list.add(new q_2(Date.class, dateAdapter));
                list.add(new q_2(Timestamp.class, timestampAdapter));
                list.add(new q_2(java.sql.Date.class, sqlDateAdapter));
            }
        }
        gson = new j_2(builder.a, builder.c_3, builder.d, builder.i, builder.b, list);
    }

    @Override
    public <T> T fromJsonByClass(String json, Class<T> claz) {
        Object ret = gson.b(json, claz);
        Class<T> target = claz;
        // Class.cast on a primitive class rejects every non-null value, so primitive targets are
        // swapped for their wrapper first.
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
        // A null result passes cast unchanged; unboxing it into a primitive would throw.
        return target.cast(ret);
    }

    @Override
    public <T> T fromJsonByType(String json, TypeReference<T> typeReference) {
        return gson.b(json, typeReference.getType());
    }

    @Override
    public void handleIgnoreAnnotation(Class<? extends Annotation> clazz) {
    }

    @Override
    public String toJson(Object object) {
        StringWriter writer = new StringWriter();
        try {
            // Null needs its own path because object.getClass() would throw.
            if (object == null) {
                gson.g(r_2.a, gson.e(writer));
            } else {
                gson.f(object, object.getClass(), gson.e(writer));
            }
        } catch (IOException e) {
            // The IOException is rethrown unchecked, wrapped in r4.q_2.
            throw new r4.q_2(e);
        }
        return writer.toString();
    }
}
