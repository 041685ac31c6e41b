package search

/** No results: what a search shows before its first query runs. */
fun <T> emptySearchResults(): List<T> = emptyList()
