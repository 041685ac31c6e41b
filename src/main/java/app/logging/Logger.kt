package app.logging

/** The app's logger under the name the channel list's view models log through. */
typealias Logger = logging2.AppLogger
