/*
 * Draws the lazy-list row for one index. It takes the profile at that index from items and draws
 * it with ContactItems.ContactItem. The modifier is wrapped in a rounded clickable that passes
 * that profile to onItemSelected. The whole row is skipped when scope and index are unchanged.
 * Apart from its group keys, kind changes only the number passed to ConsumerAction.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chat.input.ConsumerAction
import app.contact.ContentSpec
import app.contact.LabelSpec
import app.model2.PublicUserProfile
import app.ui5.ContactItems
import app.util.AppUtils
import kotlin.jvm.internal.Lambda

/**
 * Renders one clickable user row of a lazy list; [kind] selects which of two lists it serves.
 */
class ItemListContent(
    val items: List<PublicUserProfile>,
    val onItemSelected: (PublicUserProfile) -> Unit,
    val contentSpec: LabelSpec,
    val labelSpec: ContentSpec,
    val modifier: Modifier,
    val kind: Int
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var dirty = flags
        // The low three bits hold the scope's state. When the caller left them at 0, the composer
        // is asked, recording 4 if the scope changed or 2 if it did not.
        if ((flags and 0xe) == 0) {
            dirty = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // The same check for index, held in the next three bits: 32 if it changed, 16 if not.
        if ((flags and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row is skipped only when the masked value is exactly 146 and the composer is
        // skipping. For example, flags 128 with scope and index unchanged gives 128 or 2 or 16 =
        // 146.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // index must lie within items, or this throws.
        val item = items[index]
        when (kind) {
            0 -> {
                composer.startReplaceableGroup(-115946451)
                composer.startReplaceableGroup(-1943401287)
                // The non-short-circuit or runs both changed calls every time, so each keeps its
                // place in the composition.
                val invalid = composer.changed(onItemSelected) or composer.changed(item)
                var m = composer.rememberedValue()
                if (invalid || m === Composer.Empty) {
                    m = AppUtils.roundedClickable(
                        modifier, ConsumerAction(onItemSelected, item, 6), true
                    )
                    composer.updateRememberedValue(m)
                }
                composer.endReplaceableGroup()
                ContactItems.ContactItem(
                    m as Modifier, item, 0.0f, contentSpec, labelSpec, null, null,
                    false, false, false, false, false, null, null, null, composer, 0, 0, 32740
                )
                composer.endReplaceableGroup()
            }
            else -> {
                composer.startReplaceableGroup(-114705459)
                composer.startReplaceableGroup(-1943361255)
                val invalid = composer.changed(onItemSelected) or composer.changed(item)
                var m = composer.rememberedValue()
                if (invalid || m === Composer.Empty) {
                    m = AppUtils.roundedClickable(
                        modifier, ConsumerAction(onItemSelected, item, 7), true
                    )
                    composer.updateRememberedValue(m)
                }
                composer.endReplaceableGroup()
                ContactItems.ContactItem(
                    m as Modifier, item, 0.0f, contentSpec, labelSpec, null, null,
                    false, false, false, false, false, null, null, null, composer, 0, 0, 32740
                )
                composer.endReplaceableGroup()
            }
        }
    }
}
