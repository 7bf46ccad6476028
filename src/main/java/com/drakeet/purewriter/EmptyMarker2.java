/*
 * Declares a package-private class that has no members of its own.
 */
package com.drakeet.purewriter;


class EmptyMarker2 {

}
