/*
 * Suspending lambda object that shows its image source, ignoring the scope.
 */
package app.settings.screen

import app.channel2.ImageSource
import app.jobs.CoroutineScope

class StateUpdateCoroutine(
    val source: ImageSource
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.show()
    }
}
