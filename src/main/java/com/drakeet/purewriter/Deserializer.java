/*
 * Defines a one-method contract that turns a Gson JsonElement into a T.
 */
package com.drakeet.purewriter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import java.lang.reflect.Type;

public interface Deserializer<T> {
    T deserialize(JsonElement element, Type type, JsonDeserializationContext context);
}
