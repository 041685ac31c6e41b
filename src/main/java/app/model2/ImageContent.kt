/*
 * An Avatar that holds an image URL, printed as Image(url=...) instead of the generated
 * ImageContent form.
 */
package app.model2

data class ImageContent(
  val url: String
): Avatar() {

  override fun toString(): String {
    return "Image(url=$url)"
  }
}
