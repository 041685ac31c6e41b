/*
 * Suspend effect with three exits: with no channel it does nothing, and with text present it only
 * sets the dialog flag. Otherwise it continues only while that flag is true, and then runs
 * ChannelActionTask on the IO dispatcher with a completion callback that holds both the confirmed
 * and the dialog flags.
 */
package app.ui.screens3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.dialogs.DialogStateLambda
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ws.loops.common.model.Channel

class ChannelExitEffect(
    private val channel: Channel?,
    private val text: String?,
    private val source: ImmutableMap<*, *>,
    private val context: Context,
    private val showDialog: MutableState<Boolean>,
    private val confirmed: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (channel == null) {
            return
        }
        // A non-null text only raises the flag and returns, so the action can run only on an
        // invocation where text is null and the flag is still true.
        if (text != null) {
            showDialog.value = true
            return
        }
        if (!showDialog.value) {
            return
        }
        val onFinished = DialogStateLambda(2, confirmed, showDialog)
        withContext(Dispatchers.IO, ChannelActionTask(context, onFinished, source, channel))
    }
}
