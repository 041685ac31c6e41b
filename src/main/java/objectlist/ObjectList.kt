/*
 * Keeps elements in array, with only the first size slots in use. Each insertion calls
 * ensureCapacity first and then shifts the tail with copyInto to open a gap. Removals null the
 * slots they free, so no stale references stay behind. asList creates one ObjectListView and
 * caches it, and that view works on the same storage. This class does not check indices itself.
 */
package objectlist

import java.util.RandomAccess

/**
 * Growable array of objects; [asList] exposes it as a [MutableList].
 */
class ObjectList : RandomAccess {

  var array: Array<Any?>
  var size: Int = 0

  constructor(arrayValue: Array<Any?>) {
    array = arrayValue
  }

  var listView: ObjectListView? = null

  fun insert(
      index: Int,
      element: Any?
  ) {
    ensureCapacity(size + 1)
    val array = array
    if (index != size) {
      // Moves the elements from index onward one slot right. For example, with size 3 and index 1,
      // slots 1..2 move to 2..3, which frees slot 1.
      array.copyInto(array, index + 1, index, size)
    }
    array[index] = element
    size++
  }

  fun append(element: Any?) {
    ensureCapacity(size + 1)
    array[size] = element
    size++
  }

  fun insertAll(index: Int, e: ObjectList) {
    if (e.isEmpty()) return
    ensureCapacity(size + e.size)
    val array = array
    if (index != size) {
      array.copyInto(array, index + e.size, index, size)
    }
    e.array.copyInto(array, index, 0, e.size)
    size += e.size
  }

  fun addAllAt(
      index: Int,
      collection: Collection<Any?>
  ): Boolean {
    if (collection.isEmpty()) return false
    ensureCapacity(size + collection.size)
    var elementData = array
    if (index != size) {
      elementData.copyInto(elementData, index + collection.size, index, size)
    }
    var position = 0
    for (element in collection) {
      // Writes the elements in the collection's iteration order, starting at index. size then
      // grows by collection.size, so the number of elements iterated must equal that count.
      elementData[position + index] = element
      position++
    }
    size += collection.size
    return true
  }

  fun asList(): MutableList<Any?> {
    return listView ?: ObjectListView(this).also {
      listView = it
    }
  }

  fun clear() {
    val array = array
    for (i in size - 1 downTo 0) {
      array[i] = null
    }
    size = 0
  }

  fun contains(element: Any?): Boolean {
    val size = size - 1
    if (size >= 0) {
      for (i in 0..size) {
        if (this.array[i] == element) return true
      }
    }
    return false
  }

  fun ensureCapacity(capacity: Int) {
    val array = array
    if (array.size < capacity) {
      // Grows to the larger of capacity and double the current length. A length of 4 asked for 5
      // becomes 8, and a length of 0 asked for 1 becomes 1.
      this.array = array.copyOf(maxOf(capacity, array.size * 2))
      return
    }
  }

  fun indexOf(element: Any?): Int {
    val size = size
    if (size > 0) {
      val array = array
      var i = 0
      do {
        if (element == array[i]) {
          return i
        }
      } while (++i < size)
    }
    return -1
  }

  fun isEmpty(): Boolean {
    return size == 0
  }

  fun isNotEmpty(): Boolean {
    return size != 0
  }

  fun removeElement(element: Any?): Boolean {
    val index = indexOf(element)
    return if (index >= 0) {
      removeAt(index)
      true
    } else {
      false
    }
  }

  fun removeAt(index: Int): Any? {
    val array = array
    val element = array[index]
    if (index != size - 1) {
      // Shifts the elements after index one slot left. The old last slot is then cleared below.
      array.copyInto(array, index, index + 1, size)
    }
    size--
    array[size] = null
    return element
  }

  fun removeRange(
      start: Int,
      end: Int
  ) {
    if (end > start) {
      val size = size
      if (end < size) {
        val array = array
        array.copyInto(
            array, start, end, size
        )
      }
      // For example, with size 10, start 2 and end 5, the tail 5..9 moves to 2..6. removed is then
      // 3, slots 7..9 are nulled and size becomes 7.
      val removed = end - start
      val size2 = size - removed
      val size3 = size - 1
      if (size2 <= size3) {
        for (i in size2..size3) {
          this.array[i] = null
        }
      }
      this.size = size2
    }
  }

  fun set(
      index: Int,
      element: Any?
  ): Any? {
    val array = array
    val element2 = array[index]
    array[index] = element
    return element2
  }
}
