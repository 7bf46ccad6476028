/*
 * A Token subclass that declares no members of its own.
 */
package com.drakeet.purewriter;

final class TokenB extends Token {
}
