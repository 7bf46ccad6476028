/*
 * Singleton zero-argument Kotlin function whose invoke() returns a new SimplifiedChineseStrings
 * from create(); UiStrings passes INSTANCE to LazyKt.lazy, so the set is built once and then
 * reused.
 */
package com.drakeet.purewriter;

import kotlin.jvm.functions.Function0;

final class SimplifiedChineseStringsFactory extends BaseAction implements Function0 {
    public static final SimplifiedChineseStringsFactory INSTANCE = new SimplifiedChineseStringsFactory();

    SimplifiedChineseStringsFactory() {
        super(0);
    }

    public final UiStrings.SimplifiedChineseStrings create() {
        return new UiStrings.SimplifiedChineseStrings();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
