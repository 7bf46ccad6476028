package com.drakeet.purewriter;

/**
 * State shared while the elements of one document are started: the parser of time values.
 */
public class ParseContext {
    /**
     * One parser instance, shared by every element started with this context.
     */
    final ParserTokenManager timeParser = new ParserTokenManager(null);
}
