package app.util

import retrofit2.HttpException

/** Whether the server refused the call for its authorization (HTTP 401 or 403). */
fun Throwable.isAuthError(): Boolean = this is HttpException && (code() == 401 || code() == 403)
