/*
 * Declares a package-private subtype of Base that adds no members.
 */
package com.drakeet.purewriter;

class DefaultItem extends Base {
}
