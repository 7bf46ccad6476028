/*
 * Empty base class with no fields or methods of its own.
 */
package com.drakeet.purewriter;

class ShapeBase
{
}
