package com.drakeet.purewriter;

/**
 * A converter producing T.
 */
interface Converter<T> {}
