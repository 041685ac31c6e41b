package ixvomex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import appbar.toolBar
import app.coroutines.BaseActivityViewModel
import app.collections.BorderStyle
import app.collections.FileIdSet
import app.collections.ItemList
import app.collections.LooperNameMap
import filters.AppUtils
import app.theme.ClickableAction
import app.theme.ResourceIconBase
import mediagrid.ButtonBar
import messages.MessageKinds
import model.Contact
import app.model2.Notification2
import resources.StringResources
import app.ui.ChannelUiHelpers
import zalbeZo.actions.TodoSearchPersonResultActionReference
import zalbeZo.actions.TodoSearchPersonResultFunctionReference
import app.channel.ToolBarTitle
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel
import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel
import ws.loops.common.model.Channel

/**
 * Screen body for the media summary (kind 0) or the todo search result (other kinds) view model.
 * The states are read with a different meaning in each kind.
 */
class MediaSummaryContent(
    @JvmField val viewModel: BaseActivityViewModel,
    @JvmField val filterSelection: State<*>,
    @JvmField val channelState: State<*>,
    @JvmField val userState: State<*>,
    @JvmField val selectedItemsState: State<*>,
    @JvmField val searchState: State<*>,
    @JvmField val resultsState: State<*>,
    @JvmField val filtersState: State<*>,
    @JvmField val itemsState: State<*>,
    @JvmField val kind: Int
) {
    @Composable
    fun Content() {
        // kind is fixed at construction, so an instance always renders the same branch.
        when (kind) {
            0 -> {
                // Throws ClassCastException unless kind 0 is paired with a MediaSummaryViewModel.
                val vm = viewModel as MediaSummaryViewModel
                Column {
                    val fs = filterSelection.value as FileIdSet
                    // Keyed on vm, so the same bound reference object is reused across
                    // recompositions until the view model changes.
                    val onBack = remember(vm) { vm::onBackPress }
                    MessageKinds.SelectionTopBar(fs, 2131886888, onBack)
                    val channel = channelState.value as Channel?
                    val contact = userState.value as Contact?
                    val selectedIds = selectedItemsState.value as FileIdSet
                    // In this branch searchState carries the LooperNameMap that ChannelItem takes
                    // as its fourth argument.
                    val modesHint = searchState.value as LooperNameMap
                    val onFilterDismiss = remember(vm) { vm::onFilterDismiss }
                    AppUtils.ChannelItem(
                        channel,
                        contact,
                        selectedIds,
                        modesHint,
                        onFilterDismiss
                    )
                    // True when a contact or channel is picked or the file id set is non-empty;
                    // with no contact, no channel and an empty set it is false. The states are
                    // read again here rather than through the locals above.
                    val hasFilters = (userState.value as Contact?) != null ||
                        (channelState.value as Channel?) != null ||
                        !(filterSelection.value as FileIdSet).isEmpty()
                    // resultsState, filtersState and itemsState are passed to MediaResults in that
                    // order, followed by the selection set again.
                    val list1 = resultsState.value as ItemList
                    val list2 = filtersState.value as ItemList
                    val list3 = itemsState.value as ItemList
                    val fs3 = filterSelection.value as FileIdSet
                    val onMediaItemClick = remember(vm) { vm::onMediaItemClick }
                    val onMediaItemLongClick = remember(vm) { vm::onMediaItemLongClick }
                    // Clears the selection and both searched ids, then shows the Filters sheet.
                    val onClearAll = remember(vm) { vm::onClearAllFiltersClick }
                    ButtonBar.MediaResults(
                        hasFilters,
                        list1,
                        list2,
                        list3,
                        fs3,
                        onMediaItemClick,
                        onMediaItemLongClick,
                        onClearAll
                    )
                }
            }
            else -> {
                // remember without a key builds the modifier once for this slot.
                val modifier = remember { Modifier.fillMaxSize() }
                val vm = viewModel as TodoSearchPersonResultViewModel
                Column(modifier) {
                    val title = ToolBarTitle(
                        title = StringResources.getString(2131887368)
                    )
                    val onActionAndFunction = remember {
                        ClickableAction(
                            ResourceIconBase.BackArrow,
                            TodoSearchPersonResultActionReference(vm, 0)
                        )
                    }
                    toolBar(
                        title = title,
                        iconWithAction = onActionAndFunction
                    )
                    // Compared with kind 0 the states shift by one: filterSelection holds the
                    // channel, channelState the contact, userState the selected ids and
                    // selectedItemsState the hint map.
                    val channel = filterSelection.value as Channel?
                    val contact = channelState.value as Contact?
                    val selectedIds = userState.value as FileIdSet
                    val modesHint = selectedItemsState.value as LooperNameMap
                    val onFilterDismiss = remember(vm) { TodoSearchPersonResultActionReference(vm, 1) }
                    AppUtils.ChannelItem(
                        channel,
                        contact,
                        selectedIds,
                        modesHint,
                        onFilterDismiss
                    )
                    // searchState holds the task ItemList, resultsState and itemsState hold
                    // BorderStyle values, and filtersState holds a nullable Notification2.
                    val searchText = searchState.value as ItemList
                    val borderStyle = resultsState.value as BorderStyle<*, *>
                    val notification2 = filtersState.value as Notification2?
                    val borderStyle2 = itemsState.value as BorderStyle<*, *>
                    // The same hint map feeds both ChannelItem and TaskList.
                    val modesHint2 = selectedItemsState.value as LooperNameMap
                    // References 1, 2 and 3 are each remembered per vm and handed to TaskList in
                    // the order 3, 1, 2.
                    val reference1 = remember(vm) { TodoSearchPersonResultFunctionReference(vm, 1) }
                    val reference2 = remember(vm) { TodoSearchPersonResultFunctionReference(vm, 2) }
                    val reference3 = remember(vm) { TodoSearchPersonResultFunctionReference(vm, 3) }
                    ChannelUiHelpers.TaskList(
                        searchText,
                        borderStyle,
                        notification2,
                        borderStyle2,
                        modesHint2,
                        reference3,
                        reference1,
                        reference2
                    )
                }
            }
        }
    }
}
