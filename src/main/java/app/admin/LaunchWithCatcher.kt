package app.admin

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging2.AppLogger

/** Launches [block] in this scope; what it throws is logged instead of ending the scope. */
fun CoroutineScope.launchWithCatcher(block: suspend CoroutineScope.() -> Unit): Job =
    launch(CoroutineExceptionHandler { _, t -> AppLogger.error("uncaught in a launched job", t) }, block = block)
