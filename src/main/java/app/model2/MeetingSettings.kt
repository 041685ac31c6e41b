package app.model2

/** The last action taken on a meeting; stored by its string. */
enum class MeetingSettings {
    Created;

    val string: String get() = name
}
