package comparators

import ws.loops.common.model.Message

/**
 * The order in which the loop selection loads, forwards and adds messages as to-dos: oldest first. [kind] names the
 * caller's sort (as the compiled form's switch does); each sorts the same way.
 */
class FetchCalendarScheduleContinuation(private val kind: Int) : Comparator<Message> {
    override fun compare(a: Message, b: Message): Int = a.createdAt.compareTo(b.createdAt)
}
