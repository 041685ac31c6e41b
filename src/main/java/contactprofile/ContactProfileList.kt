/*
 * Fills the contact profile screen's lazy list. Invoking it with a LazyListBuilder always adds a
 * top item that receives most of the constructor's values and callbacks. Unless the profile is
 * profile-only, it then adds an optional organization header, one item built from the whole items
 * list, and one row per element of items. The class only keeps the values its caller passes in and
 * forwards them into composable lambdas. Rows appear in the order they are added.
 */
package contactprofile

import android.content.Context
import action.ActionDispatcher
import app.admin.bindings.IndexedItemLambda
import app.channel.ExtendedChannel
import composable.ComposableLambda
import app.dispatch3.ActivityResultHolder
import app.functional.Modifier2
import app.chat.input.SelectionItemsLambda
import layout.ListPadding
import app.ui.lazy2.LazyListBuilder
import app.ui.lazy2.LazyListBuilder2
import app.model2.ActionState
import app.model2.PublicUserProfile
import app.ui.screens2.ScreenComposables
import app.collections.ChannelSettings
import app.collections.LooperNameMap
import runtime.snapshot.MutableState
import app.ui5.SwitchableComposeLambda

/**
 * Implements a function from LazyListBuilder, so an instance can be passed directly as a lazy
 * column's content block; every callback comes from the caller.
 */
class ContactProfileList(
    val profile: PublicUserProfile,
    val channel: ExtendedChannel?,
    val items: List<*>,
    val title: String,
    val description: String?,
    val onEdit: () -> Unit,
    val isEditable: Boolean,
    val onBack: () -> Unit,
    val onDismiss: () -> Unit,
    val contact: ActionState,
    val onShare: () -> Unit,
    val channelId: String?,
    val imageSource: ActionDispatcher,
    val onImageClick: () -> Unit,
    val appContext: Context,
    val theme: ActivityResultHolder,
    val isLoading: Boolean,
    val onMessage: () -> Unit,
    val canMessage: Boolean,
    val canCall: Boolean,
    val onCalendar: () -> Unit,
    val isAdmin: Boolean,
    val bottomBar: Modifier2,
    val onMute: () -> Unit,
    val onUnmute: () -> Unit,
    val isMuted: Boolean,
    val onEditDetails: () -> Unit,
    val showInviteError: Boolean,
    val onMakeAdmin: () -> Unit,
    val onRemoveFromOrg: () -> Unit,
    val scrollState: MutableState,
    val organizationId: Long,
    val organizationName: String?,
    val onInstantMeeting: () -> Unit,
    val viewSettings: ChannelSettings?,
    val settings: LooperNameMap?,
    val onInviteClick: (Any?) -> Unit
) : (LazyListBuilder) -> Unit {
    override fun invoke(lazyColumn: LazyListBuilder) {
        // ListPadding is read once and handed only to the top item.
        val listPadding = ListPadding
        // The top item is added for every profile, with null key and null content type.
        lazyColumn.addItem(null, null, ComposableLambda(
            -651370262,
            ContactProfileItem(
                profile,
                title,
                description,
                onEdit,
                isEditable,
                onBack,
                onDismiss,
                listPadding,
                contact,
                onShare,
                channelId,
                imageSource,
                onImageClick,
                appContext,
                theme,
                isLoading,
                onMessage,
                canMessage,
                canCall,
                onCalendar,
                isAdmin,
                bottomBar,
                channel,
                onMute,
                onUnmute,
                isMuted,
                onEditDetails,
                showInviteError,
                onMakeAdmin,
                onRemoveFromOrg,
                scrollState
            ),
            true));
        // For a profile-only profile the list ends after the top item.
        if (!ScreenComposables.isProfileOnly(profile)) {
            // The organization header row with the instant-meeting callback is added only when
            // there is no channel.
            if (channel == null) {
                // Header item: its index is recorded before the item is added
                val intervalContent = lazyColumn as LazyListBuilder2
                // headerIndexes is created on first use and stored back on the builder, so later
                // header items add to the same list.
                var headerIndexes = intervalContent.headerIndexes
                if (headerIndexes == null) {
                    headerIndexes = ArrayList()
                    intervalContent.headerIndexes = headerIndexes
                }
                // The recorded index is the count of intervals before this item is added, which is
                // the position it will take. For example, with only the top item present, 1 is
                // recorded and the header becomes the second interval.
                headerIndexes.add(intervalContent.intervals.size)
                intervalContent.addItem(null, null, ComposableLambda(
                    1458645375,
                    SwitchableComposeLambda(
                        organizationId,
                        profile,
                        organizationName,
                        onInstantMeeting
                    ),
                    true));
            }
            lazyColumn.addItem(null, null, ComposableLambda(
                1293986977,
                TodoScreenLambda(items, 0),
                true));
            val size = items.size
            // The key and content-type lambdas index into the same items list whose size is passed
            // below, so each row's key, type and content refer to one element. An empty list adds
            // no rows.
            val keyLambda = IndexedItemLambda(7, items, SharedItemKey.instance)
            val contentTypeLambda = IndexedItemLambda(8, items, SharedItemContentType.instance)
            (lazyColumn as LazyListBuilder2).addItems(
                size,
                keyLambda,
                contentTypeLambda,
                ComposableLambda(
                    -632812321,
                    SelectionItemsLambda(
                        items,
                        profile,
                        viewSettings,
                        settings,
                        onInviteClick
                    ),
                    true)
            );
        }
    }
}
