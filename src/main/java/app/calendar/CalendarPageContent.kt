/*
 * Renders one of two calendar slots chosen by kind, unpacking untyped constructor fields and the
 * invoke value through casts whose target types depend on that kind. For kind 0 the fields carry
 * list state, config, callbacks, a scroll state and two boolean MutableStates, and value says
 * whether the list is shown. For other kinds they carry the image list, a picked Uri, a RowScope,
 * two click lambdas and a PagerState, and value is the page index. A field of the wrong type for
 * the kind throws ClassCastException at its cast.
 */
package app.calendar

import T0.b_2
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.calendar.list.CalendarList
import app.calendar.list.ItemHeight
import app.entries.CalendarListCallbacks
import app.entries.CalendarListConfig
import app.entries.CalendarListState
import app.model2.ImageContent
import app.photo.PhotoDimens
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.EmptyContent
import app.ui.components.NetworkImage
import app.ui.modifier.clickableItem
import app.ui.modifier.pagerScale
import app.url.ImageUrl
import com.bumptech.glide.d_2
import m1.l_2

/**
 * Content shared by the calendar's animated list section (kind 0) and its photo pager pages (other kinds).
 */
class CalendarPageContent(
    private val items: List<*>,
    private val payload: Any?,
    private val extra: Any?,
    private val label: String,
    private val onClick: Any?,
    private val onPageClick: Any?,
    private val pagerState: Any?,
    private val kind: Int,
) {
    /**
     * The scope argument is never read; value must be a Boolean for kind 0 and an Int page for any
     * other kind.
     */
    @Composable
    operator fun invoke(scope: Any, value: Any) {
        when (kind) {
            0 -> {
                val expanded = value as Boolean
                val listState = items as CalendarListState
                val listConfig = payload as CalendarListConfig
                val listCallbacks = extra as CalendarListCallbacks
                val scrollState = onClick as ScrollState
                val listExpanded = onPageClick as MutableState<Boolean>
                val toggleState = pagerState as MutableState<Boolean>
                Column {
                    if (expanded) {
                        // Remembered without keys, so the scroll state captured in the first
                        // composition stays in the modifier; the height is capped at three times
                        // the sum of ItemHeight and Dimens.spacing, beyond which the column
                        // scrolls.
                        val modifier = remember {
                            Modifier.fillMaxWidth(1f)
                                .heightIn(max = (ItemHeight + Dimens.spacing) * 3)
                                .verticalScroll(scrollState)
                                .padding(horizontal = Dimens.horizontalPadding)
                        }
                        // Reading value here subscribes this composition, so flipping listExpanded
                        // through the remembered onToggleList recomposes CalendarList with the new
                        // flag.
                        val isListExpanded = listExpanded.value
                        val onToggleList = remember { { listExpanded.value = !listExpanded.value } }
                        CalendarList(modifier, listState, listConfig, listCallbacks, isListExpanded, onToggleList)
                        val isToggled = toggleState.value
                        val onToggle = remember { { toggleState.value = !toggleState.value } }
                        // Same toggle pattern as the list: d_2.C gets the current value of
                        // toggleState and a lambda that inverts that same state.
                        d_2.C(isToggled, onToggle)
                    } else {
                        // When value is false only the label and EmptyContent render, and the
                        // scroll state and both MutableStates are not read.
                        d_2.F(label)
                        EmptyContent()
                    }
                }
            }
            else -> {
                val page = value as Int
                val rowScope = extra as RowScope
                // Weight 0.5 with fill in the caller's row, remembered with no keys so the
                // RowScope from the first composition is kept.
                val weightModifier = remember { with(rowScope) { Modifier.weight(0.5f, true) }.fillMaxHeight(1f) }
                // The last page shows the picked uri instead of an entry of the list.
                val isLast = page == items.lastIndex
                val uri = payload as Uri?
                val imageModel = remember(items, uri, isLast) {
                    if (isLast) {
                        uri?.toString()?.let { ImageContent(ImageUrl(it)) }
                    } else {
                        (items[page] as String?)?.let { ImageContent(ImageUrl(it)) }
                    }
                }
                val onLastPageClick = onClick as () -> Unit
                val onOtherPageClick = onPageClick as () -> Unit
                val pager = pagerState as PagerState
                Box(modifier = weightModifier, contentAlignment = b_2.e) {
                    // Remembered per click target, page and pager, so a change of any of them
                    // rebuilds the modifier.
                    val imageModifier = remember(isLast, onOtherPageClick, onLastPageClick, page, pager) {
                        Modifier.size(PhotoDimens.itemSize)
                            .clickableItem(if (!isLast) onOtherPageClick else onLastPageClick, true)
                            .pagerScale(page, pager, 0.75f)
                    }
                    // Only the last page can be marked empty, when no uri is set; a null entry on
                    // another page still passes isEmpty as false.
                    val isEmpty = isLast && uri == null
                    NetworkImage(
                        modifier = imageModifier,
                        cornerRadius = PhotoDimens.cornerRadius,
                        model = imageModel,
                        enabled = true,
                        isEmpty = isEmpty,
                        name = label,
                        placeholderRes = 2131231371,
                    )
                    if (isLast) {
                        // The badge draws an accent circle, then Dimens.spacing of padding, then
                        // the badge background circle, so the accent shows as a ring of that width
                        // around it.
                        Image(
                            painter = painterResource(2131231209),
                            contentDescription = null,
                            modifier = Modifier.size(PhotoDimens.badgeSize)
                                .background(AppTheme.colors.accent, CircleShape)
                                .padding(Dimens.spacing)
                                .background(AppTheme.palette.badgeBackground, CircleShape)
                                .clip(CircleShape)
                                .align(b_2.r),
                            contentScale = l_2.a,
                        )
                    }
                }
            }
        }
    }
}
