package ws.loops.common.network

import app.media2.FileLogger
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Writes each request line and its response status to the file log, through OkHttp's logging
 * interceptor; headers and bodies are not logged.
 */
class LoggingInterceptor(fileLogger: FileLogger) : Interceptor by (
    HttpLoggingInterceptor { fileLogger.writeLog("I", "Network", it, null) }
        .apply { level = HttpLoggingInterceptor.Level.BASIC }
)
