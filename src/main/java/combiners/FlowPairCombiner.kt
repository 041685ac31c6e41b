package combiners

import app.channel.ExtendedChannel
import app.channel.UIContact
import app.model2.Feature
import data.sortedBy
import kotlin.coroutines.Continuation

/**
 * The home screen's pairs of flows, by [kind]: 16 whether contacts are connected (a signed-in account and an enabled
 * contact book), 15 the listed rows in the sort in effect, 14 the contacts whose name holds the search text.
 */
class FlowPairCombiner(private val kind: Int, completion: Continuation<*>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        16 -> first != null && (second as List<*>).filterIsInstance<Feature>().any { it.enabled }
        15 -> (first as List<*>?)?.let { sortedBy(it.filterIsInstance<ExtendedChannel>(), second as String?) }
        else -> (first as List<*>).filterIsInstance<UIContact>().filter { it.name.contains(second as String, ignoreCase = true) }
    }
}
