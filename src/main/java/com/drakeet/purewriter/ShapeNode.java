/*
 * Empty subclass of ShapeBase that adds nothing to it.
 */
package com.drakeet.purewriter;

class ShapeNode extends ShapeBase
{
}
