/*
 * Collects the values that e_2.M0 produces for a TaskAssignment built from contactsStore and
 * contactsFlow with kind 0. Each value goes to a StateSetter of kind 5 over resultState, and the
 * call suspends until collection ends.
 */
package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import app.state2.StateSetter
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope
import n0.z0

public class InviteCollectCoroutine(
    private val contactsStore: z0,
    private val contactsFlow: Density,
    private val resultState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        e_2.M0(TaskAssignment(contactsStore, contactsFlow, 0)).collect(StateSetter(resultState, 5))
    }
}
