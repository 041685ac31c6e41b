/*
 * Each next call builds a MapEntry from two consecutive buffer slots, advancing index by two.
 */
package iterators

import app.mapview.EntryIterator

public class MapIterator(
    public val parentIterator: EntryIterator,
) : ArrayIterator() {

    public override fun next() = MapEntry(
        parentIterator,
        buffer[index++],
        buffer[index++],
    )
}
