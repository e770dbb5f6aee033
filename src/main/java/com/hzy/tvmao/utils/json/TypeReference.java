package com.hzy.tvmao.utils.json;

import com.hzy.tvmao.utils.preconditions.Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The TypeReference class is designed to be extended as follows:
 * <code>
 *      TypeReference&lt;List&lt;String&gt;&gt; list = new TypeReference&lt;List&lt;String&gt;&gt;(){};
 * </code>
 *
 * Make sure you format it correctly like above. Otherwise, it will throw
 * an exception such as Missing type parameter.
 */
public class TypeReference<T> {
    final Type type;
    final Class<? super T> rawType;
    final int hashCode;

    /**
     * Must be called through an anonymous subclass with a concrete type argument; the type is read
     * from that subclass's generic superclass.
     */
    public TypeReference() {
        type = getSuperclassTypeParameter(getClass());
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The hash is computed once; equals compares only type, through $Gson$Types.equals.
        hashCode = type.hashCode();
    }

    public TypeReference(Type typeReference) {
        // A null type throws NullPointerException before canonicalizing.
        type = $Gson$Types.canonicalize(Preconditions.checkNotNull(typeReference));
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        hashCode = type.hashCode();
    }

    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A raw subclass has a plain Class as superclass, not a ParameterizedType.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Only the first type argument is used.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final int hashCode() {
        return hashCode;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeReference
                && $Gson$Types.equals(type, ((TypeReference) o).type);
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
