/*
 * Parses channel type and category strings, provides a component factory and a resolver, and keeps
 * a card drawable and its shadow padding in line with its CardView. setCardRadius reads the view's
 * padding flags, copies them and the radius onto the CardDrawable only when something changed,
 * then derives the padding from the drawable's updated corner radius and shadow size.
 */
package app.support

import androidx.cardview.widget.CardView
import card.CardDrawable
import card.CardGeometry
import cards.CardDelegate
import channels.ChannelCategory
import app.model2.ChannelType
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import components.DependencyContainer
import holders.OwnerHolder
import kotlin.math.ceil
import tasks.TaskAssignment

class ChannelCardHelper : OwnerHolder, TaskAssignment {

    companion object {
        fun parseChannelType(raw: String): ChannelType {
            // Matching is exact against each type's value; any other string throws.
            return if (raw == ChannelType.DIRECT.value) ChannelType.DIRECT
            else if (raw == ChannelType.LOOP.value) ChannelType.LOOP
            else throw IllegalArgumentException("No Channel type $raw")
        }

        fun parseCategory(name: String): ChannelCategory {
            // Unknown names fall back to General instead of failing.
            return if (name == "Announcement") ChannelCategory.Announcement
            else if (name == "General") ChannelCategory.General
            else if (name == "Imported") ChannelCategory.Imported
            else ChannelCategory.General
        }

        /**
         * Throws ClassCastException if the delegate's drawable is not a CardDrawable.
         */
        val CardDelegate.__drawable: CardDrawable get() = drawable as CardDrawable
    }

    override fun create(container: DependencyContainer): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Returns null for every input.
     */
    override fun resolve(first: String?, second: String?): String? {
        return null
    }

    /**
     * Applies [radius] and the card's padding flags to its drawable, then updates the shadow padding.
     */
    fun setCardRadius(delegate: CardDelegate, radius: Float) {
        val cardBackground: CardDrawable = delegate.__drawable
        val useCompatPadding = (delegate.cardView as CardView).useCompatPadding
        val preventCornerOverlap = (delegate.cardView as CardView).preventCornerOverlap
        // The drawable is updated and redrawn only when the radius or either flag differs, which
        // avoids needless invalidation.
        if (radius != cardBackground.cornerRadius
            || cardBackground.useCompatPadding != useCompatPadding
            || cardBackground.preventCornerOverlap != preventCornerOverlap
        ) {
            cardBackground.cornerRadius = radius
            cardBackground.useCompatPadding = useCompatPadding
            cardBackground.preventCornerOverlap = preventCornerOverlap
            cardBackground.updateState(null)
            cardBackground.invalidateSelf()
        }
        // Without compat padding no shadow space is reserved; otherwise offsets are rounded up so
        // a fractional shadow is not clipped, e.g. 4.2 becomes 5. Horizontal padding goes to left
        // and right, vertical to top and bottom.
        if (!(delegate.cardView as CardView).useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
        } else {
            val cornerRadius: Float = delegate.__drawable.cornerRadius
            val elevation: Float = delegate.__drawable.shadowSize
            val preventCornerOverlap1 = (delegate.cardView as CardView).preventCornerOverlap
            val vOffset: Float = CardGeometry.verticalOffset(cornerRadius, elevation, preventCornerOverlap1)
            val hOffset: Float = CardGeometry.horizontalOffset(cornerRadius, elevation, preventCornerOverlap1)
            val verticalPadding = ceil(vOffset).toInt()
            val horizontalPadding = ceil(hOffset).toInt()
            delegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

}
