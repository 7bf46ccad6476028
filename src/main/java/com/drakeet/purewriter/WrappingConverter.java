/*
 * Base for converters to U that delegate to a wrapped Converter of T.
 */
package com.drakeet.purewriter;

abstract class WrappingConverter <T, U> extends BaseConverter<U> {
  protected final Converter<T> converter;

  WrappingConverter(Converter<T> converter) {
    this.converter = converter;
  }
}
