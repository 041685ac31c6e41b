/*
 * Suspend function object that calls loadSecond on the ImageSource and ignores its scope argument.
 */
package zalbeZo.actions

import app.channel2.ImageSource
import kotlinx.coroutines.CoroutineScope

class SecondSuspendCall(private val source: ImageSource) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.loadSecond()
    }
}
