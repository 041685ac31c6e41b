/*
 * Creates threads that all share one name and the configured daemon flag.
 */
package app.util

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
  val threadName: String,
  val daemon: Boolean,
) : ThreadFactory {
  override fun newThread(runnable: Runnable): Thread = Thread(runnable, threadName).apply { isDaemon = daemon }
}
