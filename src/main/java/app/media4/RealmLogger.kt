package app.media4

import app.media2.FileLogger

/**
 * The logger of the realms; the component injects the file logger (binding 2) that it writes to.
 */
class RealmLogger {
    lateinit var loggingSettings: FileLogger
}
