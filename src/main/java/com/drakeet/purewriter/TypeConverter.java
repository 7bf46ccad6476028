package com.drakeet.purewriter;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;

final class TypeConverter {
    private TypeConverter() {}

    /** The full generic type the token captured, so Gson builds the parameterized result. */
    static Type convert(TypeToken<?> type) {
        return type.getType();
    }
}
