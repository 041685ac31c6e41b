package parsing

/**
 * Reads "Label:Value" entries (split at the first separator) into a map from value to label, so
 * each value is kept once; an entry without the separator has an empty label.
 */
fun groupPairsBySecond(separator: String, entries: Collection<String>): Map<String, String> =
    entries.associate { entry ->
        val label = entry.substringBefore(separator, "")
        val value = entry.substringAfter(separator)
        value.trim() to label.trim()
    }

/** The inverse of groupPairsBySecond: each value with its label as "Label:Value". */
fun joinPairs(separator: String, pairs: Map<String, String>?): List<String> =
    pairs.orEmpty().map { (value, label) -> "$label$separator$value" }
