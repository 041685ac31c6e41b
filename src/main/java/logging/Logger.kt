package logging

/** The app's logger under the name that the view models and coroutines log through. */
typealias Logger = logging2.AppLogger
