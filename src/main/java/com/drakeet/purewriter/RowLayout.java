/*
 * Lays out one dimension of a Sheet. Minimum, maximum and size are read directly from each
 * Constraint or Cell, and the element count comes from Spans.
 */
package com.drakeet.purewriter;

final class RowLayout extends Layout
{
	public RowLayout(Sheet s, int dim)
	{
		super(s, dim);
	}
	int minAt(int i)
	{
		return Spans.get(i).min();
	}
	protected int getMaxValue(Constraint c)
	{
		return c.max();
	}
	protected int getMinValue(Constraint c)
	{
		return c.min();
	}
	int sizeOf(Cell c)
	{
		return c.size();
	}
	public Layout spanOf(Cell element)
	{
		return element.span;
	}
	public int maxSize()
	{
		return Spans.size();
	}
	public int heightAt(int i)
	{
		return cellAt(i).height;
	}
	public int widthAt(int i)
	{
		return spanAt(i).height;
	}
}
