/*
 * Holds stateless text helpers: initials from a display name, media-type checks, first-match
 * replacement, regex splitting, and reordering of right-to-left text. The shared bidiFormatter
 * counts text as right-to-left if it holds any right-to-left character, and reverseRtlWords relies
 * on that.
 */
package app.util2

import android.content.Context
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import ws.loops.app.R

object TextUtils2 {
    // Initials from the first letters of the first and last words
    fun initials(context: Context, displayName: String): String {
        val alpha = context.getString(R.string.suffixes_on_your_devices)
        if (displayName.isBlank()) {
            return ""
        }
        // Strips the parenthesised resource text only when it ends the name exactly, before
        // trimming.
        val cleansed = displayName.removeSuffix("($alpha)").trim()
        val words = cleansed.split(" ")
        // Example: "ada de vries" splits into three words, giving "A" from the first and "V" from
        // the last, so "AV".
        var initials = words.first().take(1).uppercase()
        if (words.size > 1) {
            initials += words.last().firstOrNull().toString().uppercase()
        }
        return initials
    }

    fun isImage(mediaType: String?): Boolean {
        val result = mediaType?.startsWith("image/") == true
        // SVG has an image/ type but is excluded.
        return result && "image/svg+xml" != mediaType
    }

    fun isVideo(mediaType: String?): Boolean {
        return mediaType?.startsWith("video/") == true
    }

    fun isVCard(mediaType: String?): Boolean {
        return "text/x-vcard" == mediaType ||
                "text/vcard" == mediaType
    }

    /**
     * Only the first target present is replaced, though every occurrence of it is. Example:
     * targets ["x","y"] on "yxx" with "_" give "y__".
     */
    fun replaceFirstOf(original: String, replacement: String, targets: List<String>): String {
        var replaced = original
        for (candidate in targets) {
            if (replaced.contains(candidate)) {
                replaced = replaced.replace(candidate, replacement)
                break
            }
        }
        return replaced
    }

    val bidiFormatter: BidiFormatter = BidiFormatter.Builder()
        .setTextDirectionHeuristic(TextDirectionHeuristics.ANYRTL_LTR)
        .build()

    /**
     * Example: "a1b22" with \d+ gives ["a","1","b","22"]. A match at the start or adjacent matches
     * add empty strings; trailing text is added only when non-empty.
     */
    fun splitKeepingMatches(string: String, regex: Regex): ArrayList<String> {
        val words = arrayListOf<String>()
        var begin = 0
        regex.findAll(string).forEach {
            // Zero-length matches throw NoSuchElementException, so the regex must match at least
            // one character.
            if (it.range.isEmpty()) throw NoSuchElementException("Progression ${it.range} is empty.")
            val substring = string.substring(begin, it.range.first)
            words.add(substring)
            words.add(it.value)
            if (it.range.isEmpty()) throw NoSuchElementException("Progression ${it.range} is empty.")
            // endInclusive + 1 is the first index after the match, where the next gap starts.
            begin = (it.range.endInclusive + 1)
        }
        if (begin != string.length) {
            words.add(string.substring(begin))
        }
        return words
    }

    fun reverseRtlWords(original: String): String {
        return when (bidiFormatter.isRtl(original)) {
            true -> {
                // Reversing the whole string reverses word order; each word without right-to-left
                // characters is then reversed back so it reads forward again.
                val reversedString = original.reversed()
                reversedString.split(" ").map {
                    when (bidiFormatter.isRtl(it)) {
                        // left-to-right content
                        false -> {
                            // reverse again
                            it.reversed()
                        }
                        // right-to-left content
                        true -> {
                            it
                        }
                    }
                }.joinToString(" ")
            }
            false -> {
                // Text with no right-to-left characters is returned unchanged.
                original
            }
        }
    }
}
