package tasks

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import okhttp3.OkHttpClient

/** A built request: its [callable] sends it and gives the answer; the session's client and executor go with it. */
class Request2(val callable: Callable<Any?>, val httpClient: OkHttpClient, val executor: ExecutorService)
