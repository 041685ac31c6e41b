/*
 * Adds one entry per element of items to the receiver, which must be an o0.f_2. The element count,
 * a keyed IndexedItemLambda, a content-type lambda and a ChannelItemContent holding every list,
 * flag and callback go together to O0. Then the optional builder runs on the same receiver, so
 * anything it adds comes after those entries.
 */
package app.channels.ui

import H0.l0_2
import android.content.Context
import keys.ItemKeyFunction
import app.chat.input.IndexedItemLambda
import app.model2.ParticipantState

fun app.channels.ui.LazyTopicListContent(
    items: ef.b_2,
    builder: ((o0.y_2) -> Unit)?,
    dmItems: ef.c_2,
    topicItems: ef.b_2,
    showHeader: Boolean,
    user: ParticipantState,
    query: String,
    onItemClick: Function2<*, *, *>,
    onSelect: Function1<*, *>,
    modifier: T0.r_2,
    state: ef.d_2,
    pinned: ef.c_2,
    onDmClick: Function1<*, *>,
    onTopicClick: Function1<*, *>,
    onNewClick: Function2<*, *, *>,
    onMore: Function2<*, *, *>,
    showActions: Boolean,
    emptyText: String,
    onRetry: Function2<*, *, *>,
    onClose: Function1<*, *>,
    context: Context,
    visible: l0_2,
) {
    val keySelector = ItemKeyFunction(11)
    val size = items.size
    val indexed = IndexedItemLambda(1, items, keySelector)
    val contentType = h0.z_2(10, items)
    val content = ChannelItemContent(
        items,
        dmItems,
        topicItems,
        showHeader,
        user,
        query,
        onItemClick,
        onSelect,
        modifier,
        state,
        pinned,
        onDmClick,
        onTopicClick,
        onNewClick,
        onMore,
        showActions,
        emptyText,
        onRetry,
        onClose,
        context,
        visible,
    )
    val lambda = P0.m_2(-1091073711, content, true)
    // The cast throws ClassCastException when the receiver is any other type, before any entry is
    // added.
    val scope = this as o0.f_2
    scope.O0(size, indexed, contentType, lambda)
    builder?.invoke(this)
}
