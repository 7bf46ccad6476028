package com.drakeet.purewriter;

/**
 * Builds or fetches a token when asked.
 */
interface TokenSource {

    /**
     * Returns Object, so callers cast to the token type they expect.
     */
    Object token();
}
