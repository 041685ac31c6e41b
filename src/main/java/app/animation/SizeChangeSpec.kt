/*
 * Holds the settings for animating a size change and gives them value equality over all four
 * fields.
 */
package app.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.functions.Function1

class SizeChangeSpec(
    val animationSpec: FiniteAnimationSpec<IntSize>,
    val alignment: Alignment,
    val size: Function1<*, *>,
    val clip: Boolean
) {
    /**
     * Each field is checked in turn, and the first difference returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SizeChangeSpec) {
            return false
        }
        if (alignment != other.alignment) {
            return false
        }
        if (size != other.size) {
            return false
        }
        if (animationSpec != other.animationSpec) {
            return false
        }
        return clip == other.clip
    }

    override fun hashCode(): Int {
        // Folds the fields with factor 31 so that equal specs always get equal hashes, with clip
        // added last and not multiplied.
        var result = alignment.hashCode() * 31
        result = (size.hashCode() + result) * 31
        result = (animationSpec.hashCode() + result) * 31
        return clip.hashCode() + result
    }

    /**
     * The text label reads ChangeSize, not the class name.
     */
    override fun toString(): String =
        "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=$clip)"
}
