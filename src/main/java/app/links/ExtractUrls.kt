package app.links

import android.util.Patterns

/** The web addresses in [text], in the order they stand. */
fun extractUrls(text: String): List<String> {
    val matcher = Patterns.WEB_URL.matcher(text)
    return buildList { while (matcher.find()) add(matcher.group()) }
}
