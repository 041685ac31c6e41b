package app.closures

internal class LogRedactor(vararg patternReplacements: Pair<Regex, String>) : Redactor {
    // Regex patterns and their replacements, in the order they were given
    private val replacements = LinkedHashMap<Regex, String>().apply {
        for (pair in patternReplacements) {
            put(pair.first, pair.second)
        }
    }

    override fun redact(input: String): String {
        var result = input
        // The masking branch runs only when all three markers are present; otherwise only the
        // regex replacements run, never both.
        val isAuth =
                result.contains("RESPONSE: 200") &&
                        result.contains("access_token") &&
                        result.contains("refresh_token")
        // If either key is missing, its side becomes empty rather than the whole input, so only
        // the fixed masked text remains.
        if (isAuth) {
            // Masks both tokens and keeps the text before them and after the user id key
            result =
                    result.substringBefore("\"access_token\"", "") +
                            "\"access_token\":\"***\",\"refresh_token\":\"***\",\"user_id\":" +
                            result.substringAfter("\"refresh_token\"", "").substringAfter("\"user_id\":", "")
        } else {
            // Replacements run in insertion order, each on the previous result, so later patterns
            // see earlier substitutions.
            for ((key, value) in replacements) {
                result = key.replace(result, value)
            }
        }
        return result
    }
}
