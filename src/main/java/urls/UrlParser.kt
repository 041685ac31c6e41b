package urls

/** The URLs written in a text, in order ([app.links.extractUrls]). */
object UrlParser {
    fun extractUrls(text: String): List<String> = app.links.extractUrls(text)
}
