/*
 * Fills a lazy list with channel sections while a search query is active. When headers are shown
 * and the query is non-empty, it appends in order: a header with the pinned rows and then the
 * unread rows, a header with the archived rows, and a footer sheet. Each group is appended only
 * when it has content or its flag is set. The order of the item and indexedItem calls fixes the
 * on-screen order. Each section's row renderer is built once per invoke and shared by all rows of
 * that section.
 */
package app.channels.ui

import accountsetup.DispatchLambda
import android.content.Context
import app.admin.bindings.IndexedItemLambda
import app.channel.ExtendedChannel
import app.chat.ui.SheetContent
import app.galnevia.ui.SectionContent
import app.collections.ChannelItems
import app.collections.ChannelSettings
import app.collections.LooperNameMap
import app.functional.Modifier2
import app.graphics.Painter
import app.model2.AuthProvider
import app.model2.CategoryItem
import app.ui.lazy2.LazyListBuilder
import app.ui.lazy2.LazyListBuilder2
import runtime.snapshot.MutableState

/**
 * Builds the sections of the channel list for a non-empty search query.
 */
internal class ChannelListContent(
    private val showHeaders: Boolean,
    private val searchQuery: String,
    private val pinnedChannels: ChannelItems,
    private val unreadChannels: ChannelItems,
    private val archivedChannels: ChannelItems,
    private val showFooter: Boolean,
    private val headerModifier: Modifier2,
    private val itemModifier: Modifier2,
    private val onHeaderClick: (String) -> Unit,
    private val channelDetails: LooperNameMap,
    private val itemActions: ChannelSettings,
    private val onChannelClick: (ExtendedChannel) -> Unit,
    private val onChannelLongClick: (ExtendedChannel) -> Unit,
    private val appContext: Context,
    private val selectionState: MutableState<androidx.compose.material3.DrawerState?>,
    private val otherChannels: ChannelItems,
    private val listPadding: Painter?,
    private val onOtherClick: (ExtendedChannel) -> Unit,
    private val archivedDetails: LooperNameMap,
    private val archivedSections: ChannelItems,
    private val footerModifier: Modifier2,
    private val onFooterClick: (ExtendedChannel) -> Unit,
    private val folderType: CategoryItem,
    private val onFolderClick: (ExtendedChannel) -> Unit,
    private val folders: List<CategoryItem>,
    private val sortOrder: AuthProvider,
    private val onSortChange: (CategoryItem) -> Unit,
) : Function1<LazyListBuilder2, Unit> {
    /**
     * Adds nothing at all when headers are hidden or the query is empty.
     */
    override operator fun invoke(builder: LazyListBuilder2) {
        if (showHeaders) {
            if (searchQuery.length > 0) {
                // One header covers both the pinned and unread groups, so it appears if either
                // list has entries. An empty list still adds a block, but with size 0 it produces
                // no rows.
                if (pinnedChannels.isNotEmpty() || unreadChannels.isNotEmpty()) {
                    builder.item(
                        content = { SectionContent(headerModifier, 1).renderItem(this) },
                    )
                    // Built once here and captured by the content lambda, so every pinned row
                    // reuses this renderer.
                    val pinnedContent =
                        PinnedChannelItemContent(
                            pinnedChannels,
                            itemModifier,
                            searchQuery,
                            onHeaderClick,
                            channelDetails,
                            itemActions,
                            onChannelClick,
                            onChannelLongClick,
                            appContext,
                            selectionState,
                        )
                    // indexedItem is only on LazyListBuilder, so the builder must really be one.
                    // Any other LazyListBuilder2 would make this cast throw ClassCastException.
                    val listBuilder = builder as LazyListBuilder
                    // Adds pinnedChannels.size rows. The key and the content type are each derived
                    // per index from that same list, so they stay aligned with the rows.
                    listBuilder.indexedItem(
                        size =
                            pinnedChannels.size,
                        key =
                            IndexedItemLambda(12, pinnedChannels, DispatchLambda(21)),
                        contentType =
                            IndexedItemLambda(13, pinnedChannels, NullResultFunction.PINNED),
                        content = { scope, index -> pinnedContent.renderItem(scope, index) },
                    )
                    // The unread rows also get otherChannels, listPadding and onOtherClick, which
                    // the pinned renderer does not receive.
                    val unreadContent =
                        ChannelSection(
                            unreadChannels,
                            otherChannels,
                            itemModifier,
                            listPadding,
                            searchQuery,
                            channelDetails,
                            itemActions,
                            onOtherClick,
                            onChannelLongClick,
                            appContext,
                            selectionState,
                        )
                    // Appended right after the pinned block and follows the same size, key and
                    // contentType pattern, using the unreadChannels list.
                    listBuilder.indexedItem(
                        size =
                            unreadChannels.size,
                        key =
                            IndexedItemLambda(14, unreadChannels, DispatchLambda(22)),
                        contentType =
                            IndexedItemLambda(15, unreadChannels, NullResultFunction.UNREAD),
                        content = { scope, index -> unreadContent.renderItem(scope, index) },
                    )
                }
                // Independent of the first group, so archived results still get their own header
                // when both pinned and unread are empty.
                if (archivedChannels.isNotEmpty()) {
                    builder.item(
                        content = { SectionContent(headerModifier, 2).renderItem(this) },
                    )
                    // This ChannelSection call takes a different set of arguments from the unread
                    // one, including the archive-specific details, sections, footer modifier and
                    // folder callbacks.
                    val archivedContent =
                        ChannelSection(
                            archivedChannels,
                            archivedDetails,
                            archivedSections,
                            footerModifier,
                            onFooterClick,
                            folderType,
                            itemActions,
                            channelDetails,
                            searchQuery,
                            onFolderClick,
                            selectionState,
                        )
                    (builder as LazyListBuilder).indexedItem(
                        size =
                            archivedChannels.size,
                        key =
                            IndexedItemLambda(10, archivedChannels, DispatchLambda(23)),
                        contentType =
                            IndexedItemLambda(11, archivedChannels, NullResultFunction.ARCHIVED),
                        content = { scope, index -> archivedContent.renderItem(scope, index) },
                    )
                }
                // The footer is added last, and only inside the non-empty-query branch. It is
                // shown whenever showFooter is true, even if no section above added any rows.
                if (showFooter) {
                    builder.item(
                        content = {
                            SheetContent(searchQuery, folders, sortOrder, onSortChange, 2)
                                .renderSheet(this)
                        },
                    )
                }
            }
        }
    }
}
