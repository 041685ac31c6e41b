package navigation

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/** A result that a screen above hands back to this one (a picker's choice), read once by [Observe]. */
class ObserveOnceScreenResult(private val recipient: ResultRecipient<*, Any?>) {
    @Composable
    fun Observe(listener: (Any?) -> Unit) = recipient.onNavResult { if (it is NavResult.Value) listener(it.value) }
}
