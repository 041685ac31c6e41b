package initial

/** No search results: what a search shows before its first run. */
fun <T> emptyResults(): List<T> = emptyList()
