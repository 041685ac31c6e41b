package app.navigation.args

/**
 * What a person search is for (SearchPersonDestination's searchType): the todo summary's search of a person's tasks
 * (the person opens the todo search's result screen) or the files summary's sender filter (the person goes back to it).
 */
enum class MediaType2 {
    Todo,
    Files
}
