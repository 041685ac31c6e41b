package app.model2

/** How far back a loop's messages sync (the sync window's choices). */
enum class Duration { HOURS_8, DAYS_7, ALWAYS }
