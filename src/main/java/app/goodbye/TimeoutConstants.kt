package app.goodbye

/** How long the goodbye screen shows before its logout goes on (GoodbyeLogoutAction). */
object TimeoutConstants {
    const val timeout: Long = 1_500L
}
