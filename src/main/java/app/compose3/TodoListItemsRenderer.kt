/*
 * Renders one row of a lazy list per call: it picks the entry at the given position from items and
 * draws it according to its subtype. A TemplateItem becomes a clickable ListItem whose checked
 * flag depends on allChecksVisible and the template's task count. A DateHeader is passed to
 * ComposeUtils.EmptyPlaceholder with its createdAt and the pattern "yyyy MMM". Any other ListEntry
 * throws. Before rendering, the method builds change flags from its last two arguments and may
 * skip the row altogether.
 */
package app.compose3

import clicks.ItemClickLambda
import app.tasks.ui.DateHeader
import entries.ListEntry
import app.tasks.ui.TemplateItem
import errors.ComposeErrors
import kotlin.jvm.internal.Lambda
import app.ui.list.ListItemComposables
import app.theme.ThemeTokens3
import app.ui6.ComposeUtils

class TodoListItemsRenderer(
    items: ef.f_2<*>,
    val allChecksVisible: Boolean,
    val modifier: T0.r_2,
    val onItemClick: Function1<*, *>
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Keeps the constructor's ef.f_2 as a plain List so that invoke can index it by position.
     */
    val items: List<*> = items

    override fun invoke(item: Any?, index: Any?, receiver: Any?, selectable: Any?) {
        val scope = item as androidx.compose.foundation.lazy.a_2
        val position = (index as Number).toInt()
        val composer = receiver as H0.o_2
        val changedMask = (selectable as Number).toInt()
        // Bits 0xe are filled only when the caller left them clear: 4 if h(scope) is true,
        // otherwise 2. Bits 0x70 likewise get 32 or 16 from f(position).
        val changed = if ((changedMask and 0xe) == 0) {
            (if ((composer as H0.s_2).h(scope)) 4 else 2) or changedMask
        } else {
            changedMask
        }
        val flags = if ((changedMask and 0x70) == 0) {
            changed or (if ((composer as H0.s_2).f(position)) 32 else 16)
        } else {
            changed
        }
        // 0x2db is 731. The row is skipped only when flags has 2, 16 and 128 set, has 1, 8, 64 and
        // 512 clear, and I() is true. For example, changedMask 128 with both checks false gives
        // 146, which passes.
        if ((flags and 0x2db) == 146 && (composer as H0.s_2).I()) {
            (composer as H0.s_2).Y()
        } else {
            // position must lie within items and the element must be a ListEntry; otherwise the
            // indexing or the cast throws.
            val current = items[position] as ListEntry
            val composerImpl = composer as H0.s_2
            composerImpl.e0(-1596296755)
            when (current) {
                is TemplateItem -> {
                    composerImpl.e0(-1596227161)
                    // Template rows without tasks are disabled while all checks are visible.
                    val checked = !allChecksVisible || current.tasksCount > 0
                    // checked is passed both as the second argument to l and to ListItem. With
                    // allChecksVisible true and tasksCount 0 it is false; with allChecksVisible
                    // false it is true whatever the count.
                    composerImpl.e0(1888183433)
                    val clickChanged = composerImpl.h(onItemClick) or composerImpl.h(current)
                    var onClick = composerImpl.T()
                    // The click lambda is rebuilt when onItemClick or the entry changes, or when
                    // T() returns H0.n_2.a.
                    if (clickChanged || onClick === H0.n_2.a) {
                        onClick = ItemClickLambda(1, onItemClick, current)
                        composerImpl.o0(onClick)
                    }
                    val clickCallback = onClick as Function0<*>
                    composerImpl.s(false)
                    ListItemComposables.ListItem(
                        androidx.compose.foundation.layout.a_2.w(
                            androidx.compose.foundation.a_2.l(modifier, checked, clickCallback, 6),
                            ThemeTokens3.horizontalPadding,
                            ThemeTokens3.verticalPadding
                        ),
                        current,
                        checked,
                        composerImpl,
                        0,
                        0
                    )
                    composerImpl.s(false)
                }
                is DateHeader -> {
                    composerImpl.e0(-1595151213)
                    ComposeUtils.EmptyPlaceholder(
                        ListDefaults.dateHeaderModifier,
                        current.createdAt,
                        "yyyy MMM",
                        composerImpl,
                        390,
                        0
                    )
                    composerImpl.s(false)
                }
                else -> throw ComposeErrors.unexpectedBranch(composerImpl, 1888169206, false)
            }
            // Closes the group that was opened before the when, after either rendering branch has
            // run.
            composerImpl.s(false)
        }
    }
}
