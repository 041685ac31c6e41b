/*
 * Fills a lazy list with the contacts and, when sections is non-null, adds a second indexed block
 * and one trailing item. Contacts are drawn by ContactItemContent with the click, header and
 * context callbacks. Section entries are keyed through ContactIdAccessor and drawn by ItemRenderer
 * with the selected ids. The trailing item shows the query and results through
 * SelectionItemLambda.
 */
package app.chat.compose

import android.content.Context
import app.channel.UIContact
import app.chat.input.IndexedItemLambda
import app.chat.input.ItemRenderer
import app.chat.input.SelectionItemLambda
import app.collections.ChannelSettings
import app.collections.LooperNameMap
import app.functional.Modifier2
import app.lambda.DispatchFunction2
import app.model2.AuthProvider
import app.ui.lazy2.LazyListBuilder
import app.ui.lazy2.LazyListBuilder2
import channel.ui.ListItemLambda
import composeruntime.ComposableLambdaWrapper
import lists.ContentTypeLambda

internal class ContactsListContent(
    val contacts: List<UIContact>,
    val sections: List<Any?>?,
    val onItemClick: Function1<Any?, Unit>,
    val theme: Modifier2,
    val enabled: Boolean,
    val filter: LooperNameMap,
    val sortOrder: ChannelSettings,
    val onHeaderClick: Function1<Any?, Unit>,
    val context: Context,
    val selectedIds: List<String>,
    val onSelectionChange: Function1<Any?, Unit>,
    val showHeaders: Boolean,
    val query: String,
    val results: List<Any?>,
    val accentColor: AuthProvider,
    val preferReplyInThread: Function1<Any?, Unit>,
) : Function1<LazyListBuilder2, Unit> {
    override fun invoke(lazyList: LazyListBuilder2) {
        // The builder must actually be a LazyListBuilder, or this cast throws ClassCastException
        // before anything is added.
        val lazyListBuilder = lazyList as LazyListBuilder
        val contactList = contacts
        // The item count is taken from the same list that the key, content-type and content
        // lambdas capture, so every index they get lies in range.
        lazyListBuilder.addIndexedItem(
            contactList.size,
            IndexedItemLambda(3, contactList, DispatchFunction2(22)),
            ContentTypeLambda(13, contactList),
            ComposableLambdaWrapper(
                -1091073711,
                ContactItemContent(contactList, onItemClick, theme, enabled, filter, sortOrder, onHeaderClick, context),
                true,
            ),
        )

        val sectionList = sections
        // A null sections list skips both the section block and the trailing item, while an empty
        // list adds zero section rows but still adds the trailing item.
        if (sectionList != null) {
            lazyListBuilder.addIndexedItem(
                sectionList.size,
                ListItemLambda(8, sectionList, ContactIdAccessor),
                ListItemLambda(9, sectionList, NullResultFunction.instance),
                ComposableLambdaWrapper(
                    -632812321,
                    ItemRenderer(sectionList, selectedIds, filter, sortOrder, onSelectionChange, theme),
                    true,
                ),
            )
            // This item is added after the section block, so it shows below the last section row.
            LazyListBuilder2.addItem(
                lazyListBuilder,
                null,
                ComposableLambdaWrapper(
                    -984603705,
                    SelectionItemLambda(showHeaders, query, results, accentColor, preferReplyInThread, 1),
                    true,
                ),
                3,
            )
        }
    }
}
