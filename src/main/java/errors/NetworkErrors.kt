package errors

import java.io.IOException
import retrofit2.HttpException

/** The server could not be reached: no connection, an unknown host or a timeout (OkHttp's IOExceptions). */
fun isNetworkError(t: Throwable): Boolean = t is IOException

/** The server answered with a 5xx status. */
fun isServerError(t: Throwable): Boolean = t is HttpException && t.code() >= 500
