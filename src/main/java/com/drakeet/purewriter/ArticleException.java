/*
 * Checked exception type with no fields or constructors of its own.
 */
package com.drakeet.purewriter;

public class ArticleException extends Exception {
}
