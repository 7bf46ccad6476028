/*
 * Singleton zero-argument Kotlin function whose invoke() returns a new TraditionalChineseStrings
 * from create(); UiStrings passes INSTANCE to LazyKt.lazy, so the set is built once and then
 * reused.
 */
package com.drakeet.purewriter;

import kotlin.jvm.functions.Function0;

final class TraditionalChineseStringsFactory extends BaseAction implements Function0 {
    public static final TraditionalChineseStringsFactory INSTANCE = new TraditionalChineseStringsFactory();

    TraditionalChineseStringsFactory() {
        super(0);
    }

    public final UiStrings.TraditionalChineseStrings create() {
        return new UiStrings.TraditionalChineseStrings();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
