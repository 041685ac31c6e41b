package app.saveable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.snapshots.SnapshotMutableState
import com.bumptech.glide.e_2

/**
 * Case 0 restores the value of a saved mutable state with the captured saver;
 * the other case asks the registry's parent validator whether a value can be saved.
 */
@Suppress("UNCHECKED_CAST")
class StateRestoreFunction(val captured: Any?, val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (type) {
            0 -> {
                val state = p as MutableState<Any?>
                // Any other MutableState implementation throws IllegalArgumentException.
                require(state is SnapshotMutableState<*>)
                // A null stored value skips the saver and is restored as null.
                val saved = state.value?.let { (captured as ValueSaver<Any?, Any>).restore(it) }
                return e_2.B0(saved, state.policy as SnapshotMutationPolicy<Any?>)
            }
            else -> {
                val parentValidator = (captured as StateRegistry).parentValidator
                // Without a parent validator, every value counts as savable.
                return parentValidator?.isValid(p) ?: true
            }
        }
    }
}
