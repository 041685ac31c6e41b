package app.dispatch3

public abstract class TextSegmenter : DefaultDispatcherProvider {
  public lateinit var text: String

  /**
   * One array is reused by every call; callers must copy it before the next call.
   */
  public val range: IntArray = IntArray(2)

  /** Returns the shared range array filled with [start] and [end], or null for an empty or invalid range. */
  public fun makeRange(start: Int, end: Int): IntArray? {
    if (start >= 0 && end >= 0 && start != end) {
      this.range[0] = start
      this.range[1] = end
      return this.range
    } else {
      return null
    }
  }
}
