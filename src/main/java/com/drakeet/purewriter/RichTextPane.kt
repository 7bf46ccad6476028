/*
 * A JTextPane whose own styled editor kit maps document elements to views, so that text runs use a
 * label view that lets lines break inside words. When typewriter scroll mode is not "disabled", it
 * sets the bottom inset to half the parent's height. It also locks the context menu's edits around
 * each setText and reports whether the caret sits beside input-method composed text.
 */
package com.drakeet.purewriter

import java.awt.Insets
import javax.swing.JTextPane
import javax.swing.text.AbstractDocument
import javax.swing.text.BoxView
import javax.swing.text.ComponentView
import javax.swing.text.DocumentFilter
import javax.swing.text.EditorKit
import javax.swing.text.Element
import javax.swing.text.GlyphView
import javax.swing.text.IconView
import javax.swing.text.LabelView
import javax.swing.text.ParagraphView
import javax.swing.text.StyleConstants
import javax.swing.text.StyledEditorKit
import javax.swing.text.View
import javax.swing.text.ViewFactory

class RichTextPane(private val monospaceEditor: Boolean = false) : JTextPane(), FontTarget {
	private val textContextMenu = TextContextMenu(this, monospaceEditor)

	// Called by JTextPane's constructor, so the document is built by the StyledKit's views.
	override fun createDefaultEditorKit(): EditorKit = StyledKit()

	/**
	 * Insets are asked for on each layout, so the bottom inset follows the parent's current
	 * height; the Insets object from super is changed in place.
	 */
	override fun getInsets(): Insets = super.getInsets().also { adjustBottomInset(it, it.bottom) }

	override fun update() {
		revalidate()
		repaint()
	}

	fun refresh() = update()

	// Picks a view by element name; unknown or unnamed elements fall back to a plain LabelView.
	internal class RichViewFactory : ViewFactory {
		override fun create(elem: Element): View {
			return when (elem.name) {
				AbstractDocument.ContentElementName -> ContentLabelView(elem)
				AbstractDocument.ParagraphElementName -> ParagraphView(elem)
				AbstractDocument.SectionElementName -> BoxView(elem, View.Y_AXIS)
				StyleConstants.ComponentElementName -> ComponentView(elem)
				StyleConstants.IconElementName -> IconView(elem)
				else -> LabelView(elem)
			}
		}
	}

	/**
	 * The context menu's edit lock is held for the whole replacement, since super.setText removes
	 * and reinserts the document text.
	 */
	override fun setText(t: String?) {
		onBeforeSetText()
		super.setText(t)
		onAfterSetText()
	}

	fun onBeforeSetText() {
		textContextMenu.lockEdits()
	}

	fun onAfterSetText() {
		textContextMenu.unlockEdits()
	}

	/**
	 * bottom is super's inset. With a parent 800 pixels tall, the inset becomes 400, so the last
	 * line can scroll up to the middle. With no parent, it keeps bottom.
	 */
	private fun adjustBottomInset(insets: Insets, bottom: Int) {
		if (AppPreferences.INSTANCE.typewriterScrollMode != "disabled") {
			val p = parent
			val h = p?.size?.height?.let { it / 2 } ?: bottom
			insets.bottom = h
		} else {
			insets.bottom = bottom
		}
		ErrorReporter.log.debug("bottom: ${insets.bottom}")
	}

	/**
	 * True only while the text at the caret carries composed text, as during input-method
	 * composition (the input attributes never hold that attribute: the kit drops it).
	 */
	fun isComposing(): Boolean {
		val document = styledDocument
		// The characters on both sides of the caret are checked. At caret 0, offset -1 is skipped,
		// so only offset 0 counts.
		val isComposing = listOf(caretPosition - 1, caretPosition).any {
			it >= 0 && document.getCharacterElement(it).attributes.isDefined(StyleConstants.ComposedTextAttribute)
		}
		return isComposing
	}

  
  companion object {
    var time = Long.MAX_VALUE
  }
  
  inner class RepaintFilter : DocumentFilter() {
    
    private fun repaintPane(pane: RichTextPane) {
      pane.repaint()
    }
  }

  
  /**
   * One factory instance is created per kit and returned for every view request.
   */
  private class StyledKit : StyledEditorKit() {
    
    private val viewFactory: ViewFactory = RichViewFactory()
    
    override fun getViewFactory(): ViewFactory {
      return viewFactory
    }
    
  }
  
  
  private class ContentLabelView(element: Element) : LabelView(element) {
    
    /**
     * On the X axis, any break where at least one character fits is rated good, even mid-word. It
     * is rated bad only when nothing fits, and other axes defer to super.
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
     * A zero minimum width keeps a long unbroken run from setting a floor on the paragraph's
     * width.
     */
    override fun getMinimumSpan(axis: Int): Float {
      return when (axis) {
        X_AXIS -> 0f
        Y_AXIS -> super.getMinimumSpan(axis)
        else -> throw IllegalArgumentException("Invalid axis: $axis")
      }
      
    }
    
    /**
     * The fragment ends where the text stops fitting. If that character is a space, it joins this
     * fragment: if offsets up to 10 fit and offset 10 is a space, the fragment is [offset, 11). A
     * failed getText is logged, and the plain fragment is used.
     */
    override fun breakView(axis: Int, offset: Int, pos: Float, len: Float): View {
      if (axis == View.X_AXIS) {
        checkPainter()
        val p1 = glyphPainter.getBoundedPosition(this, offset, pos, len)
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
