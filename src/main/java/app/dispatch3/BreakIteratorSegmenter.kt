/*
 * Finds the text segment that starts at or after an offset, or that ends at or before one, using a
 * BreakIterator. The iterator is kept in step with text by updateText. Both results come through
 * makeRange, so every call returns the same shared array, which the next call overwrites. impl
 * must be set before any call.
 */
package app.dispatch3

import java.text.BreakIterator

public class BreakIteratorSegmenter private constructor() : TextSegmenter() {
  public lateinit var impl: BreakIterator

  /**
   * Worked example: with boundaries at 0, 2, 3 and 5 and offset 1, the loop moves to 2, then
   * following(2) gives 3, so the result is [2, 3]. A negative offset starts at 0.
   */
  public override fun nextBoundary(offset: Int): IntArray? {
    val length = this.text.length
    if (length <= 0) {
      return null
    } else if (offset >= length) {
      return null
    } else {
      var current = if (offset < 0) 0 else offset

      while(true) {
        while(!this.impl.isBoundary(current)) {
          current = this.impl.following(current)
          if (current == -1) {
            return null
          }
        }

        val following = this.impl.following(current)
        if (following == -1) {
          return null
        }

        return this.makeRange(current, following)
      }
    }
  }

  public override fun previousBoundary(offset: Int): IntArray? {
    val length = this.text.length
    if (length <= 0) {
      return null
    } else if (offset <= 0) {
      return null
    } else {
      // Offsets past the end are clamped to the length. The range runs from the boundary before
      // current up to current.
      var current = if (offset > length) length else offset

      while(true) {
        while(!this.impl.isBoundary(current)) {
          current = this.impl.preceding(current)
          if (current == -1) {
            return null
          }
        }

        val preceding = this.impl.preceding(current)
        if (preceding == -1) {
          return null
        }

        return this.makeRange(preceding, current)
      }
    }
  }

  /**
   * Sets the field and the iterator together, so that the length checks and the iterator's
   * boundaries refer to the same string.
   */
  public fun updateText(value: String) {
    this.text = value
    this.impl.setText(value)
  }

  public companion object {
    public var instance: BreakIteratorSegmenter? = null
  }
}
