package ws.loops.app.viewModel.loopSelection

import channels.IsSendEnabled
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The loop selection's rule for its send button (LoopSelectionViewModel.isSendEnabled). */
class LoopSelectionRulesTest {
    @Test
    fun sendIsEnabledOnlyWithALoopChosenAndNothingBeingSent() = runBlocking {
        val rule = IsSendEnabled()
        assertFalse(rule(emptyMap(), false))
        // a loop unchosen again (false) or undecided (null) is no choice
        assertFalse(rule(mapOf("a" to false, "b" to null), false))
        assertTrue(rule(mapOf("a" to false, "b" to true), false))
        // while the choice is being sent, send is off
        assertFalse(rule(mapOf("b" to true), true))
    }
}
