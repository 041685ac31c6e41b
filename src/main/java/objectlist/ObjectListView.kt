/*
 * Adapts an ObjectList to MutableList by delegating each call to it, so a change made through
 * either one is seen by both. get, set and removeAt check the index with checkIndex first, while
 * add and addAll at an index pass it straight through. Iterators are ObjectListIterator instances
 * over this view. subList returns an ObjectSubList whose parent is this view.
 */
package objectlist

import bounds.checkIndex
import bounds.checkSubIndex

/**
 * [MutableList] view backed by an [ObjectList].
 */
class ObjectListView(val list: ObjectList) : MutableList<Any?> {

  override val size: Int
    get() = list.size

  override fun add(element: Any?): Boolean {
    list.append(element)
    return true
  }

  override fun addAll(elements: Collection<Any?>) = list.addAllAt(list.size, elements)

  override fun listIterator(): MutableListIterator<Any?> {
    return ObjectListIterator(0, this)
  }

  override fun remove(element: Any?) = list.removeElement(element)

  override fun listIterator(index: Int): MutableListIterator<Any?> {
    return ObjectListIterator(index, this)
  }

  override fun add(index: Int, element: Any?) {
    list.insert(index, element)
  }

  override fun get(index: Int): Any? {
    checkIndex(index, this)
    // Reads the backing array directly. The bounds check above keeps slots at or past size from
    // being returned.
    return list.array.get(index)
  }

  override fun clear() {
    list.clear()
  }

  override fun removeAt(index: Int): Any? {
    checkIndex(index, this)
    return list.removeAt(index)
  }

  override fun set(index: Int, element: Any?): Any? {
    checkIndex(index, this)
    return list.set(index, element)
  }

  override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
    return list.addAllAt(index, elements)
  }

  override fun contains(element: Any?) = list.contains(element)

  override fun containsAll(elements: Collection<Any?>): Boolean {
    for (element in elements) {
      if (!list.contains(element)) return false
    }
    return true
  }

  override fun indexOf(element: Any?) = list.indexOf(element)

  override fun isEmpty(): Boolean {
    return list.isEmpty()
  }

  override fun iterator(): MutableIterator<Any?> {
    return ObjectListIterator(0, this)
  }

  override fun lastIndexOf(element: Any?): Int {
    var i = list.size
    if (i > 0) {
      // Scans from the last element down, so the highest matching index wins. Matching uses ==, so
      // a null element matches a null entry.
      var element2 = list.array[--i]
      if (element == element2) {
        return i
      }
      while (--i >= 0) {
        element2 = list.array[i]
        if (element == element2) {
          return i
        }
      }
    }
    return -1
  }

  override fun removeAll(elements: Collection<Any?>): Boolean {
    val s = list.size
    // Removes every occurrence of each given element. Returns true only if the size changed; an
    // empty input returns false without touching the list.
    return !elements.isEmpty() && (elements.forEach {
      // removeElement drops only the first match each time, so looping until it returns false
      // removes every occurrence.
      while (list.removeElement(it)) {
      }
    }.run {
      s != list.size
    })
  }

  override fun retainAll(elements: Collection<Any?>): Boolean {
    val s = list.size
    var i = s
    // Walks backwards so that the left shift inside removeAt never moves an unchecked element past
    // the cursor.
    while (--i >= 0) {
      if (!elements.contains(list.array[i])) {
        list.removeAt(i)
      }
    }
    return s != list.size
  }

  override fun subList(
      fromIndex: Int,
      toIndex: Int
  ): MutableList<Any?> {
    checkSubIndex(fromIndex, toIndex, this)
    return ObjectSubList(fromIndex, toIndex, this)
  }
}
