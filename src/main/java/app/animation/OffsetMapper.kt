/*
 * Aligns a square content size against a box size using the owner's Alignment3, turns the result
 * into one Int and passes it to callback, whose return must be an Int or null. The incoming number
 * v is passed as both arguments of b_2.c to form the content size. The box size and the aligned
 * result are Longs with two 32-bit halves. Kinds 0, 1, 4 and 5 read the high half and the others
 * the low half. Each kind yields either box size minus aligned position, or the negated aligned
 * position minus v.
 */
package app.animation

import app.functional.Alignment3
import app.geometry.IntSize
import app.geometry.LayoutDirection
import com.facebook.imagepipeline.nativecode.b_2
import runtime.snapshot.State

class OffsetMapper(
    private val owner: OffsetOwner,
    private val callback: (Int) -> Any?,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Takes the same three values with callback first and delegates, so either argument order
     * builds the same mapper.
     */
    constructor(callback: (Int) -> Any?, owner: OffsetOwner, kind: Int) : this(owner, callback, kind)

    // Kinds 0-3 align the content in the owner's current size, kinds 4-7 in the size stored for the target state.
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val v = (p1 as Number).toInt()
            // Alignment is always computed left-to-right, whatever the real layout direction is.
            val layoutDirection = LayoutDirection.Ltr
            val contentSize = b_2.c(v, v)
            val size = OffsetOwner.size(owner)
            val align = (owner.alignment as Alignment3).align(contentSize, size, layoutDirection)
            // With a size high half of 100 and an aligned high half of 30, the callback gets 70.
            callback.invoke((size shr 32).toInt() - (align shr 32).toInt()) as Int?
        }
        1 -> {
            val v = (p1 as Number).toInt()
            val layoutDirection = LayoutDirection.Ltr
            val contentSize = b_2.c(v, v)
            val size = OffsetOwner.size(owner)
            val align = (owner.alignment as Alignment3).align(contentSize, size, layoutDirection)
            // With an aligned high half of 30 and v of 40, the callback gets -70.
            callback.invoke(- (align shr 32).toInt() - v) as Int?
        }
        2 -> {
            val v = (p1 as Number).toInt()
            val layoutDirection = LayoutDirection.Ltr
            val contentSize = b_2.c(v, v)
            val size = OffsetOwner.size(owner)
            val align = (owner.alignment as Alignment3).align(contentSize, size, layoutDirection)
            // Kind 0's subtraction applied to the low 32 bits; the masks keep the high half out of
            // both operands.
            val value = ((size and 0xFFFFFFFFL)) - (align and 0xFFFFFFFFL)
            callback.invoke(value.toInt()) as Int?
        }
        3 -> {
            val v = (p1 as Number).toInt()
            val layoutDirection = LayoutDirection.Ltr
            val contentSize = b_2.c(v, v)
            val size = OffsetOwner.size(owner)
            val align = (owner.alignment as Alignment3).align(contentSize, size, layoutDirection)
            callback.invoke(- (align and 0xFFFFFFFFL).toInt() - v) as Int?
        }
        4 -> {
            val v = (p1 as Number).toInt()
            val layoutDirection = LayoutDirection.Ltr
            // Looks up the size stored for the transition's current target state; with no entry
            // the target size is 0, so both halves read as zero.
            val sizeState = owner.targetSizeMap[owner.transition.targetState.value] as State<*>?
            val targetSize = if (sizeState != null) (sizeState.value as IntSize).packedValue else 0L
            val contentSize = b_2.c(v, v)
            val align = (owner.alignment as Alignment3).align(contentSize, targetSize, layoutDirection)
            callback.invoke(- (align shr 32).toInt() - v) as Int?
        }
        5 -> {
            val v = (p1 as Number).toInt()
            val layoutDirection = LayoutDirection.Ltr
            val sizeState = owner.targetSizeMap[owner.transition.targetState.value] as State<*>?
            val targetSize = if (sizeState != null) (sizeState.value as IntSize).packedValue else 0L
            val contentSize = b_2.c(v, v)
            val align = (owner.alignment as Alignment3).align(contentSize, targetSize, layoutDirection)
            // With a target high half of 200 and an aligned high half of 50, the callback gets
            // 150.
            callback.invoke(- (align shr 32).toInt() + (targetSize shr 32).toInt()) as Int?
        }
        6 -> {
            val v = (p1 as Number).toInt()
            val layoutDirection = LayoutDirection.Ltr
            val sizeState = owner.targetSizeMap[owner.transition.targetState.value] as State<*>?
            val targetSize = if (sizeState != null) (sizeState.value as IntSize).packedValue else 0L
            val contentSize = b_2.c(v, v)
            val align = (owner.alignment as Alignment3).align(contentSize, targetSize, layoutDirection)
            callback.invoke(- (align and 0xFFFFFFFFL).toInt() - v) as Int?
        }
        else -> {
            val v = (p1 as Number).toInt()
            val layoutDirection = LayoutDirection.Ltr
            val sizeState = owner.targetSizeMap[owner.transition.targetState.value] as State<*>?
            val targetSize = if (sizeState != null) (sizeState.value as IntSize).packedValue else 0L
            val contentSize = b_2.c(v, v)
            val align = (owner.alignment as Alignment3).align(contentSize, targetSize, layoutDirection)
            callback.invoke(- (align and 0xFFFFFFFFL).toInt() + (targetSize and 0xFFFFFFFFL).toInt()) as Int?
        }
    }
}
