/*
 * Bundles many small callbacks into one function object: the constructor's kind picks a branch of
 * invoke, and items holds the data that branch reads. Most kinds treat the argument as a
 * LayoutScope2 and place each Placeable in items at the origin. One kind places each item at its
 * own offset, one calls nested functions, and kinds from 9 up treat the argument as an index into
 * items. Both fields are fixed at construction, so an instance always runs the same branch.
 */
package app.animation

import app.geometry.IntOffset
import app.model2.ChannelMessage
import app.model2.ChatMessage
import app.model2.DateHeaderMessage
import app.util.collections.CollectionUtils2
import ui.layout.LayoutScope2
import ui.layout.Placeable
import ws.loops.common.model.Message

class LayoutAction(
    private val kind: Int,
    private val items: List<Any?>?
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as LayoutScope2
            // Like every kind except 2, this branch throws when items is null, and any element
            // that is not a Placeable fails with ClassCastException when it is read.
            for (placeable in items as List<Placeable>) {
                LayoutScope2.place(scope, placeable, 0, 0);
            }
            Unit
        }
        1 -> {
            val scope = p1 as LayoutScope2
            for (placeable in items as List<Placeable>) {
                LayoutScope2.placeRelative(scope, placeable, 0, 0);
            }
            Unit
        }
        2 -> {
            val scope = p1 as LayoutScope2
            // Kind 2 is the only branch that accepts a null list, and it places nothing in that
            // case; each element pairs a Placeable with an IntOffset whose packed Long is passed
            // straight to placeAtOffset.
            if (items != null) {
                for (pair in items as List<Pair<Placeable, IntOffset>>) {
                    LayoutScope2.placeAtOffset(scope, pair.component1(), pair.component2().packedValue);
                }
            }
            Unit
        }
        3 -> {
            val scope = p1 as LayoutScope2
            for (placeable in items as List<Placeable>) {
                LayoutScope2.place(scope, placeable, 0, 0);
            }
            Unit
        }
        4 -> {
            // Each element must itself be a one-argument function; all of them are called in list
            // order with the same argument, and their results are dropped.
            for (item in items!!) {
                (item as (Any?) -> Any?).invoke(p1);
            }
            Unit
        }
        5 -> {
            val scope = p1 as LayoutScope2
            for (placeable in items as List<Placeable>) {
                LayoutScope2.placeWithLayer(scope, placeable, 0, 0);
            }
            Unit
        }
        6 -> {
            val scope = p1 as LayoutScope2
            for (placeable in items as List<Placeable>) {
                LayoutScope2.placeRelative(scope, placeable, 0, 0);
            }
            Unit
        }
        7 -> {
            val scope = p1 as LayoutScope2
            val lastIndex = CollectionUtils2.lastIndex(items!!)
            // Places items from index 0 through the value returned by CollectionUtils2.lastIndex;
            // when that value is negative, nothing is placed.
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    LayoutScope2.placeRelative(scope, items[index] as Placeable, 0, 0);
                    if (index == lastIndex) {
                        break
                    }
                    ++index
                }
            }
            Unit
        }
        8 -> {
            val scope = p1 as LayoutScope2
            for (placeable in items as List<Placeable>) {
                LayoutScope2.place(scope, placeable, 0, 0);
            }
            Unit
        }
        9 -> {
            val v = (p1 as Number).toInt()
            val message = items!![v] as Message
            // Returns the JVM binary name of the first matching subtype, tested in the order
            // written, or the name of Message for any other subtype; an element that is not a
            // Message throws ClassCastException.
            when (message) {
                is ChannelMessage -> ChannelMessage::class.java.name;
                is DateHeaderMessage -> DateHeaderMessage::class.java.name;
                is ChatMessage -> ChatMessage::class.java.name;
                else -> Message::class.java.name;
            };
        }
        10 -> {
            val v = (p1 as Number).toInt()
            // Kinds 10 and up only read the element, so an index outside items throws
            // IndexOutOfBoundsException; otherwise the call yields null.
            items!![v];
            null;
        }
        11 -> {
            val v = (p1 as Number).toInt()
            items!![v];
            null;
        }
        12 -> {
            val v = (p1 as Number).toInt()
            items!![v];
            null;
        }
        13 -> {
            val v = (p1 as Number).toInt()
            items!![v];
            null;
        }
        14 -> {
            val v = (p1 as Number).toInt()
            items!![v];
            null;
        }
        15 -> {
            val v = (p1 as Number).toInt()
            items!![v];
            null;
        }
        else -> {
            val v = (p1 as Number).toInt()
            items!![v];
            null;
        }
    }
}
