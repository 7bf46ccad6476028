package com.drakeet.purewriter;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the HongKongStrings set to UiStrings' Lazy. It is used only after currentStrings()
 * selects that class.
 */
final class HongKongStringsFactory extends BaseAction implements Function0 {
    public static final HongKongStringsFactory INSTANCE = new HongKongStringsFactory();

    HongKongStringsFactory() {
        super(0);
    }

    /**
     * Every call builds a new instance, so sharing depends on the Lazy caching the result.
     */
    public final UiStrings.HongKongStrings create() {
        return new UiStrings.HongKongStrings();
    }

    /**
     * This is the entry point the Lazy calls. The result is cast back to HongKongStrings in
     * UiStrings.
     */
    @Override
    public Object invoke() {
        return create();
    }
}
