package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlin.random.Random

/** The flow as a state held in [scope], [initialValue] until its first value. */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.Eagerly, initialValue)

/** A state that follows this one, held in [scope]. */
fun <T> StateFlow<T>.asStateFlow(scope: CoroutineScope): StateFlow<T> = toStateFlow(scope, value)

private val loopEmojis = listOf(
    "😀", "🚀", "🎯", "📌", "💡", "🔥", "🌟", "🎉", "📅", "🧩", "🛠️", "🌱", "☕", "📣", "🤝", "🏁",
)

/**
 * The emojis a new loop's icon is picked from, in a random order; the same [seed] (an entry of an earlier list) gives the
 * same list again, so a recreated screen shows what it showed.
 */
fun emojiList(seed: String?): List<String> =
    loopEmojis.shuffled(if (seed == null) Random.Default else Random(seed.hashCode())).take(4)
