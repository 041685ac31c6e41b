package app.media4

import app.media2.FileLogger

/**
 * The logger of the app's HTTP traffic; the component injects the file logger (binding 2) that it writes to.
 */
class OkHttpLogger {
    lateinit var loggingSettings: FileLogger
}
