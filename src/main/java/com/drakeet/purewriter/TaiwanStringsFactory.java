package com.drakeet.purewriter;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the TaiwanStrings set to UiStrings' Lazy. It is used only after currentStrings()
 * selects that class.
 */
final class TaiwanStringsFactory extends BaseAction implements Function0 {
    /**
     * Holds no fields, so this single instance can be shared freely.
     */
    public static final TaiwanStringsFactory INSTANCE = new TaiwanStringsFactory();

    TaiwanStringsFactory() {
        super(0);
    }

    /**
     * Every call builds a new instance, so sharing depends on the Lazy caching the result.
     */
    public final UiStrings.TaiwanStrings create() {
        return new UiStrings.TaiwanStrings();
    }

    /**
     * This is the entry point the Lazy calls. The result is cast back to TaiwanStrings in
     * UiStrings.
     */
    @Override
    public Object invoke() {
        return create();
    }
}
