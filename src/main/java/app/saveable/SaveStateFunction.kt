package app.saveable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.snapshots.SnapshotMutableState
import com.bumptech.glide.e_2

/**
 * Case 0 saves a list through the captured function and checks every item;
 * the other case saves the value of a mutable state with the captured saver.
 */
@Suppress("UNCHECKED_CAST")
class SaveStateFunction(val captured: Any?, val type: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            0 -> {
                val scope = p1 as ListSaverScope
                val list = (captured as Function2<Any?, Any?, Any?>)(scope, p2) as List<Any?>
                for (index in 0 until list.size) {
                    val item = list[index]
                    // Null items are always accepted. Other items must pass the scope's validator
                    // when one is set, otherwise require throws IllegalArgumentException.
                    if (item != null) {
                        val itemValidator = scope.validator
                        require(
                            itemValidator == null || itemValidator.isValid(
                                item
                            )
                        ) { "item can't be saved" }
                    }
                }
                // An empty list saves as null. Otherwise a copy of the list is returned.
                return if (list.isEmpty()) null else ArrayList(list)
            }
            else -> {
                val scope = p1 as ListSaverScope
                val state = p2 as MutableState<Any?>
                // Only snapshot states expose the policy that is saved alongside the value.
                require(state is SnapshotMutableState<*>) {
                    "If you use a custom MutableState implementation you have to write a " +
                            "custom Saver and pass it as a saver param to rememberSaveable()"
                }
                val saved = (captured as ValueSaver<Any?, Any>).save(scope, state.value)
                // A null result from the saver is saved as a state holding null.
                return e_2.B0(saved, state.policy as SnapshotMutationPolicy<Any?>)
            }
        }
    }
}
