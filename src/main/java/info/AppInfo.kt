package info

/** What the app tells the servers it calls about itself: its name, its version and the headers every request takes. */
object AppInfo {
    const val appName = "Loops"

    const val appVersion = "1.0.245"

    val defaultHeaders: Map<String, String> = mapOf("Accept" to "application/json")
}
