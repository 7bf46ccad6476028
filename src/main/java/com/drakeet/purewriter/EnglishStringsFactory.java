/*
 * Singleton zero-argument Kotlin function whose invoke() returns a new EnglishStrings from
 * create(); UiStrings wraps INSTANCE in LazyKt.lazy so it is built once.
 */
package com.drakeet.purewriter;

import kotlin.jvm.functions.Function0;

final class EnglishStringsFactory extends BaseAction implements Function0 {
    public static final EnglishStringsFactory INSTANCE = new EnglishStringsFactory();

    EnglishStringsFactory() {
        super(0);
    }

    public final UiStrings.EnglishStrings create() {
        return new UiStrings.EnglishStrings();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
