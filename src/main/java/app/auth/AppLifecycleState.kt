package app.auth

/**
 * Where the app's process stands: in the foreground (started, or resumed), in the background, or
 * killed.
 */
enum class AppLifecycleState {
    Foreground,
    Resumed,
    Background,
    Killed,
}
