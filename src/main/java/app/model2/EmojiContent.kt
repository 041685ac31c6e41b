/*
 * An Avatar that holds one emoji string.
 */
package app.model2

data class EmojiContent(
  val emoji: String
): Avatar() {

  /**
   * Prints as Emoji(...) instead of the generated EmojiContent(...) form.
   */
  override fun toString(): String {
    return "Emoji(emoji=$emoji)"
  }
}
