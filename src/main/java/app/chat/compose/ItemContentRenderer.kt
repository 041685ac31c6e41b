/*
 * Renders one row of a lazy list of user profiles. It reads the profile at the given index and
 * puts a top spacer before row 0. It then builds a remembered click modifier and a remembered
 * subtitle, and hands both to UserListItem together with the colors, typography and long-click
 * handler. Each remembered value sits in its own replaceable group, keyed by composer.changed
 * calls, so it is rebuilt only when its keys change. When the change bits show nothing new and the
 * composer is skipping, the whole row is skipped.
 */
package app.chat.compose

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.collections.ItemColors
import app.collections.ItemTypography
import app.model2.PublicUserProfile
import app.theme.Dimens
import app.ui.screens2.isActiveProfile
import app.ui5.ListTopSpacer
import app.ui5.UserListItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class ItemContentRenderer(
    private val items: List<*>,
    private val onItemClick: (PublicUserProfile) -> Unit,
    private val modifier: Modifier,
    private val showSubtitle: Boolean,
    private val colors: ItemColors,
    private val typography: ItemTypography,
    private val onItemLongClick: Function1<*, *>,
    private val context: Context
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(lazyItem: LazyItemScope, index: Int, composer: Composer, hash: Int) {
        // Compose change tracking for the item scope and index
        var dirty = hash
        // Change bits for the item scope are computed here only when the caller passed none for
        // that slot; changed yields 4, unchanged 2.
        if ((hash and 0xe) == 0) {
            dirty = (if (composer.changed(lazyItem)) 4 else 2) or hash
        }
        // The same applies to the index, giving 32 when changed and 16 when not.
        if ((hash and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping leaves the row's previous output in place and returns before any item lookup.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The list is untyped, so a non-PublicUserProfile element throws ClassCastException, and
        // an index out of range throws too.
        val item = items[index] as PublicUserProfile
        composer.startReplaceableGroup(1096351341)
        composer.startReplaceableGroup(1975028015)
        if (index == 0) {
            ListTopSpacer(composer, 0)
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1975030314)
        // Non-short-circuit `or` makes both changed calls run, so both keys are recorded in the
        // slot table on every pass.
        val clickChanged = composer.changed(onItemClick) or composer.changed(item)
        var clickModifier = composer.rememberedValue()
        // Rebuilt only when onItemClick or the item changes, or nothing has been remembered yet.
        if (clickChanged || clickModifier === Composer.Empty) {
            clickModifier = Modifier
                .clickable(onClick = { onItemClick(item) })
                .padding(vertical = Dimens.verticalPadding)
            composer.updateRememberedValue(clickModifier)
        }
        composer.endReplaceableGroup()
        // The caller's modifier comes first, and the click and padding are chained after it.
        val rowModifier = modifier.then(clickModifier as Modifier)

        val status = item.status
        composer.startReplaceableGroup(1975042892)
        val subtitleFlagChanged = composer.changed(showSubtitle)
        val keysChanged = composer.changed(status) or subtitleFlagChanged
        var subtitle = composer.rememberedValue()
        // With showSubtitle true and a profile that is not active, the subtitle is the string
        // resource; in every other case it is null.
        if (keysChanged || subtitle === Composer.Empty) {
            subtitle =
                if (showSubtitle && !isActiveProfile(item))
                    context.getString(2131886273)
                else
                    null
            composer.updateRememberedValue(subtitle)
        }
        composer.endReplaceableGroup()

        UserListItem(
            rowModifier,
            item,
            null,
            0.0f,
            subtitle as String?,
            null,
            0L,
            0L,
            0L,
            null,
            false,
            false,
            false,
            null,
            null,
            colors,
            typography,
            onItemLongClick,
            null,
            null,
            null,
            composer,
            0,
            0,
            0,
            1867756
        )
        // Closes the outer group opened before the spacer, so the group starts and ends stay
        // balanced.
        composer.endReplaceableGroup()
    }
}
