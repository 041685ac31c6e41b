package app.theme

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's view model factory for kind 0 and its view model store otherwise.
 */
class ActivityViewModelSource(
    val owner: ComponentActivity,
    val kind: Int,
) : Lambda<Any>(0),
    Function0<Any> {
    /**
     * Any kind other than 0, negative values included, returns the view model store.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> owner.defaultViewModelProviderFactory
            else -> owner.viewModelStore
        }
}
