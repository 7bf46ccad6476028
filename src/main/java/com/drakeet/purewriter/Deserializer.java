package com.drakeet.purewriter;

import java.lang.reflect.Type;

public interface Deserializer<T> {
    /**
     * Turns an element into a T. The type argument names the requested target type.
     */
    T deserialize(Element element, Type type, DeserializationContext context);
}
