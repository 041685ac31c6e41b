package sheets

/** What the files summary's bottom sheet shows: the type filters, the selection's actions, or nothing. */
enum class FilterSheet { Filters, Actions, Nothing }
