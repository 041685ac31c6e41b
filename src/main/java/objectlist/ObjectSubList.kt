/*
 * Presents the parent indices from offset until end as indices 0 until size, adding offset to
 * every index it is given. Every change goes through parent, and end is adjusted by the same count
 * so the window keeps covering its elements. Changes made to parent directly do not move end. A
 * nested subList takes this list as its parent, so the offsets stack.
 */
package objectlist

import bounds.checkIndex
import bounds.checkSubIndex

/**
 * View of the range [offset, end) of [parent].
 */
class ObjectSubList(
  val offset: Int,
  var end: Int,
  val parent: MutableList<Any?>
) : MutableList<Any?> {

  override val size: Int
    get() = end - offset

  override fun get(index: Int): Any? {
    checkIndex(index, this)
    return parent[index + offset]
  }

  override fun set(index: Int, element: Any?): Any? {
    checkIndex(index, this)
    return parent.set(index + offset, element)
  }

  override fun add(element: Any?): Boolean {
    // Inserts at end, the slot just after the window, then widens the window by one.
    parent.add(end++, element)
    return true
  }

  override fun remove(element: Any?): Boolean {
    val end = end
    for (i in offset until end) {
      // Removes only the first match inside the window. Equal elements elsewhere in parent stay
      // untouched.
      if (parent[i] == element) {
        parent.removeAt(i)
        --this.end
        return true
      }
    }
    return false
  }

  override fun removeAt(index: Int): Any? {
    checkIndex(index, this)
    return parent.removeAt(index + offset).also {
      --end
    }
  }

  override fun add(index: Int, element: Any?) {
    val index = index + offset
    parent.add(index, element)
    ++end
  }

  override fun addAll(elements: Collection<Any?>): Boolean {
    // end grows by elements.size whatever parent reports. The result is true only for a non-empty
    // input.
    parent.addAll(end, elements)
    end += elements.size
    return elements.isNotEmpty()
  }

  override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
    val index = index + offset
    parent.addAll(index, elements)
    end += elements.size
    return elements.isNotEmpty()
  }

  override fun clear() {
    val offset = offset
    // Removes from the last index down, so each removal leaves the positions still to be removed
    // unchanged.
    for (i in end - 1 downTo offset) {
      parent.removeAt(i)
    }
    end = offset
  }

  override fun containsAll(elements: Collection<Any?>): Boolean {
    for (element in elements) {
      if (!contains(element)) {
        return false
      }
    }
    return true
  }

  override fun contains(element: Any?): Boolean {
    val end = end
    for (i in offset until end) {
      if (parent[i] == element) {
        return true
      }
    }
    return false
  }

  override fun indexOf(element: Any?): Int {
    val end = end
    val offset = offset
    for (i in offset until end) {
      if (parent[i] == element) {
        // The result is relative to offset. With offset 3 and a match at parent index 5, the
        // result is 2.
        return i - offset
      }
    }
    return -1
  }

  override fun isEmpty(): Boolean {
    return end == offset
  }

  override fun iterator(): MutableIterator<Any?> {
    return ObjectListIterator(0, this)
  }

  override fun lastIndexOf(element: Any?): Int {
    val offset = offset
    for (i in end - 1 downTo offset) {
      if (parent[i] == element) {
        return i - offset
      }
    }
    return -1
  }

  override fun listIterator(): MutableListIterator<Any?> {
    return ObjectListIterator(0, this)
  }

  override fun listIterator(index: Int): MutableListIterator<Any?> {
    return ObjectListIterator(index, this)
  }

  override fun removeAll(elements: Collection<Any?>): Boolean {
    val s = end
    elements.forEach {
      while (remove(it)) {
      }
    }
    // Each element removes every occurrence; the result is whether end moved.
    return s != end
  }

  override fun retainAll(elements: Collection<Any?>): Boolean {
    val s = end
    // The backward walk keeps the indices of unchecked elements stable, and end shrinks by one
    // with each removal.
    for (i in end - 1 downTo offset) {
      if (!elements.contains(parent[i])) {
        parent.removeAt(i)
        end--
      }
    }
    return s != end
  }

  override fun subList(
      fromIndex: Int,
      toIndex: Int
  ): MutableList<Any?> {
    checkSubIndex(fromIndex, toIndex, this)
    return ObjectSubList(fromIndex, toIndex, this)
  }
}
