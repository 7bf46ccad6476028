package com.drakeet.purewriter

import javax.swing.JTextPane
import javax.swing.text.AbstractDocument
import javax.swing.text.BoxView
import javax.swing.text.ComponentView
import javax.swing.text.DocumentFilter
import javax.swing.text.Element
import javax.swing.text.GlyphView
import javax.swing.text.IconView
import javax.swing.text.LabelView
import javax.swing.text.ParagraphView
import javax.swing.text.StyleConstants
import javax.swing.text.StyledEditorKit
import javax.swing.text.View
import javax.swing.text.ViewFactory

class RichTextPane : JTextPane() {
  
  companion object {
    var time = Long.MAX_VALUE
  }
  
  inner class RepaintFilter : DocumentFilter() {
    
    private fun repaintPane(pane: RichTextPane) {
      pane.repaint()
    }
  }

  
  private class StyledKit : StyledEditorKit() {
    
    private val viewFactory: ViewFactory = RichViewFactory()
    
    override fun getViewFactory(): ViewFactory {
      return viewFactory
    }
    
  }
  
  
  private class RichViewFactory : ViewFactory {
    
    override fun create(element: Element): View {
      val kind = element.name
      if (kind != null) when (kind) {
        AbstractDocument.ContentElementName -> return ContentLabelView(element)
        AbstractDocument.ParagraphElementName -> return ParagraphView(element)
        AbstractDocument.SectionElementName -> return BoxView(element, View.Y_AXIS)
        StyleConstants.ComponentElementName -> return ComponentView(element)
        StyleConstants.IconElementName -> return IconView(element)
      }
      // Elements with a null or unknown name still get a LabelView.
      return LabelView(element)
    }
  }

  
  private class ContentLabelView(element: Element) : LabelView(element) {
    
    /**
     * On the X axis any run that fits at least one character is a good break, so long words can
     * wrap mid-word rather than overflowing.
     */
    override fun getBreakWeight(axis: Int, pos: Float, len: Float): Int {
      if (axis == X_AXIS) {
        checkPainter()
        val p0 = startOffset
        val p1 = glyphPainter.getBoundedPosition(this, p0, pos, len)
        if (p1 == p0) {
          // can't even fit a single character
          return BadBreakWeight
        }
      } else
        return super.getBreakWeight(axis, pos, len)
      return GoodBreakWeight
    }
    
    /**
     * A zero minimum width lets the paragraph shrink below the widest word, which keeps that
     * mid-word wrapping working.
     */
    override fun getMinimumSpan(axis: Int): Float {
      return when (axis) {
        X_AXIS -> 0f
        Y_AXIS -> super.getMinimumSpan(axis)
        else -> throw IllegalArgumentException("Invalid axis: $axis")
      }
      
    }
    
    override fun breakView(axis: Int, offset: Int, pos: Float, len: Float): View {
      if (axis == View.X_AXIS) {
        checkPainter()
        val p1 = glyphPainter.getBoundedPosition(this, offset, pos, len)
        // If the character at the break point is a space, the fragment takes it in, so the next
        // line does not start with that space.
        try {
          if (document.getText(p1, 1) == " ")
            return createFragment(offset, p1 + 1)
        } catch (throwable: Throwable) {
          ErrorReporter.Log.log(throwable.message)
        }
        return createFragment(offset, p1) as GlyphView
      }
      return super.breakView(axis, offset, pos, len)
    }
    
  }
  
}
