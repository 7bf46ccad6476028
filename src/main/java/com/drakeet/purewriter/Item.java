/*
 * Holds a serializable, named item with an integer label, begin and end line and column positions,
 * and a link to a parent item. The static create methods build it, and the label-only form leaves
 * the name null, so toString then returns null.
 */
package com.drakeet.purewriter;

import java.io.Serializable;

public class Item implements Serializable
{
  public int label;
  public int beginLine, endLine;
  public int endColumn;
  public int beginColumn;
  public String name;
  public Item parent;

  public Item()
  {
  }

  public Item( int label, String name )
  {
    this.label = label;
    this.name = name;
  }

  @Override
  public String toString()
  {
    return name;
  }

  static public Item create( int label, String name)
  {
    // Every label falls to the default branch, so each call returns a plain Item.
    switch ( label )
    {
      default:
        return new Item( label, name );
    }
  }

  static public Item create( int label )
  {
    return create( label, null );
  }

}
