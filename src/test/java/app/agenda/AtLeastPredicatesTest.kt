package app.agenda

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home cards' thresholds, applied to a counter flow the way HomeCardsViewModel maps its stored counts. */
@OptIn(ExperimentalCoroutinesApi::class)
class AtLeastPredicatesTest {
    @Test fun twoAndThreeAreTheThresholds() = runBlocking {
        assertEquals(listOf(false, true, true), flowOf(1, 2, 3).mapLatest(AtLeastTwoPredicate()).toList())
        assertEquals(listOf(false, true, true), flowOf(2, 3, 4).mapLatest(AtLeastThreePredicate()).toList())
    }
}
