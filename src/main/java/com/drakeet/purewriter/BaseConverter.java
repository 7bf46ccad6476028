package com.drakeet.purewriter;

/**
 * Base of the converters producing T.
 */
abstract class BaseConverter<T> implements Converter<T> {}
