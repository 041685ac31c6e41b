/*
 * Renders the files list screen. FilesScreen collects the view model's items, selection and
 * loading flags and passes them, with the view model's click handlers, to FilesScaffold.
 * FilesScaffold shows either an empty-state message or a layout that pairs a menu sheet with
 * FileList. Selection lives in the view model, and a non-empty set turns on selection mode, which
 * adds row selection icons and the back handler. The sheet and the selection drive each other:
 * view-model events expand or collapse the sheet, and any collapse clears the selection.
 */
package app.ui.files

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import app.channel.MediaAttachment
import app.chat.menu.ChatMessageMenuItems
import app.chat.menu.MenuItem
import app.chat.menu.MessageMenuItems
import app.collections.FileIdSet
import app.collections.ItemList
import app.media2.MediaUtils
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.HorizontalSpacer
import app.ui5.LoadingIndicator
import app.ui.components.MenuItemList
import app.ui.components.SelectionIcon
import app.ui.components.VerticalSpacer
import app.ui.text.AppText
import app.ui.text.FileDetailsText
import com.bumptech.glide.d_2
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.receiveAsFlow
import ws.loops.app.R
import app.files.FilesEvent
import ws.loops.app.viewModel.files.FilesViewModel

/**
 * Files screen: a selectable file list with a bottom sheet menu of actions for the selection.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun FilesScreen(
  filesVM: FilesViewModel = hiltViewModel(),
  onFileReply: (MediaAttachment) -> Unit,
  onViewFileInChat: (MediaAttachment) -> Unit,
) {
  val lifecycleOwner = LocalLifecycleOwner.current
  // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Each of
  // these three values therefore keeps its last emission until the screen is visible again.
  val fileItems by filesVM.messageItems.collectAsStateWithLifecycle()
  val selectedFileIds by filesVM.selectedFileIds.collectAsStateWithLifecycle()
  val isLoading by filesVM.isLoading.collectAsStateWithLifecycle()

  // The sheet starts collapsed, so the collapse effect below also runs once on first composition
  // and clears any leftover selection.
  val bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
  // derivedStateOf makes this change only when the collapsed flag flips, not on every drag frame.
  // It is used as the LaunchedEffect key below.
  val isMenuCollapsed by remember { derivedStateOf { bottomSheetState.isCollapsed } }
  val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState)

  val listState = rememberLazyListState()
  val isSelectionMode by remember { derivedStateOf { selectedFileIds.isNotEmpty() } }

  val events = filesVM.events
  // Keyed on the channel and owner so the flow is not rebuilt on recomposition. receiveAsFlow
  // leaves the channel open when flowWithLifecycle stops collecting, so events sent while the
  // screen is stopped stay unconsumed until it is started again.
  val eventFlow = remember(events, lifecycleOwner) {
    events.receiveAsFlow().flowWithLifecycle(lifecycleOwner.lifecycle)
  }

  d_2.y(listState, 10, filesVM::loadMore)

  // Any collapse, whether a user swipe or a HideMenu event, ends the selection. The user can't be
  // left with selected files and no menu.
  LaunchedEffect(isMenuCollapsed) {
    if (isMenuCollapsed) {
      filesVM.clearSelection()
    }
  }

  // expand and collapse suspend until their animation ends, so collect handles events one at a
  // time and in the order they were sent.
  LaunchedEffect(eventFlow) {
    eventFlow.collect { event ->
      when (event) {
        is FilesEvent.ReplyToFile -> onFileReply(event.file)
        is FilesEvent.ViewFileInChat -> onViewFileInChat(event.file)
        FilesEvent.ShowMenu -> scaffoldState.bottomSheetState.expand()
        FilesEvent.HideMenu -> scaffoldState.bottomSheetState.collapse()
      }
    }
  }

  // Back press leaves selection mode.
  BackHandler(enabled = isSelectionMode, onBack = filesVM::clearSelection)

  // Row clicks, long clicks and menu clicks all go back to the view model. It then answers through
  // selection state or events.
  FilesScaffold(
    lazyListState = listState,
    scaffoldState = scaffoldState,
    isLoading = isLoading,
    fileItems = fileItems,
    selectedFileIds = selectedFileIds,
    multiSelect = isSelectionMode,
    onMenuItemClick = filesVM::onMenuItemClick,
    onFileItemClick = filesVM::onFileItemClick,
    onFileItemLongClick = filesVM::onFileItemLongClick,
  )
}

/**
 * Lays out the screen from plain state. With no items it shows only the empty-state message, so no
 * menu is composed. Otherwise it puts the selection menu in the sheet slot and FileList in the
 * content slot. The loading indicator is composed in both cases.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun FilesScaffold(
  lazyListState: LazyListState,
  scaffoldState: BottomSheetScaffoldState,
  isLoading: Boolean,
  fileItems: ImmutableList<MediaAttachment>,
  selectedFileIds: FileIdSet,
  multiSelect: Boolean,
  onMenuItemClick: (MenuItem) -> Unit,
  onFileItemClick: (MediaAttachment) -> Unit,
  onFileItemLongClick: (MediaAttachment) -> Unit,
) {
  val isSingleSelection = selectedFileIds.size == 1
  // Menu actions depend on how many files are selected.
  val chatMenuItems = remember(isSingleSelection, selectedFileIds.size) {
    // A change in the selection count rebuilds this list. For example, one selected file gives
    // five actions, three give forward and copy, and none gives an empty menu.
    val size = selectedFileIds.size
    if (size == 1) {
      listOf<MenuItem>(
        MessageMenuItems.reply,
        ChatMessageMenuItems.forward,
        ChatMessageMenuItems.share,
        ChatMessageMenuItems.viewInChat,
        ChatMessageMenuItems.copy,
      )
    } else if (selectedFileIds.size > 1) {
      listOf<MenuItem>(ChatMessageMenuItems.forward, ChatMessageMenuItems.copy)
    } else {
      emptyList()
    }
  }

  // An empty list takes this branch even while loading, so the message and the indicator can
  // appear together.
  if (fileItems.isEmpty()) {
    EmptyFilesMessage()
  } else {
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Keeps the last item clear of the navigation bar.
    val contentPadding = remember(bottomInset) {
      // Keyed on the inset, so the padding follows later inset changes.
      PaddingValues(top = Dimens.verticalPadding, bottom = bottomInset + Dimens.verticalPadding)
    }
    d_2.u(
      scaffoldState = scaffoldState,
      sheetContent = {
        MenuItemList(items = chatMenuItems, onItemClick = onMenuItemClick)
      },
      content = {
        FileList(
          lazyListState = lazyListState,
          contentPadding = contentPadding,
          fileItems = fileItems,
          selectedFileIds = selectedFileIds,
          multiSelect = multiSelect,
          onFileItemClick = onFileItemClick,
          onFileItemLongClick = onFileItemLongClick,
        )
      },
    )
  }

  if (isLoading) {
    LoadingIndicator()
  }
}

/**
 * Draws each attachment as a FileItemRow inside a padded, full-width background box. The default
 * Arrangement.Bottom stacks a short list against the bottom edge instead of the top.
 */
@Composable
public fun FileList(
  modifier: Modifier = Modifier,
  lazyListState: LazyListState,
  verticalArrangement: Arrangement.Vertical = Arrangement.Bottom,
  contentPadding: PaddingValues,
  fileItems: ImmutableList<MediaAttachment>,
  selectedFileIds: FileIdSet,
  multiSelect: Boolean,
  onFileItemClick: (MediaAttachment) -> Unit,
  onFileItemLongClick: (MediaAttachment) -> Unit,
) {
  val backgroundColor = AppTheme.colors.surface.secondary
  // Built once and shared by every item box, so rows do not build a new modifier chain on each
  // recomposition.
  val itemModifier = remember {
    Modifier
      .fillMaxWidth()
      .background(backgroundColor, RectangleShape)
      .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding)
  }
  LazyColumn(
    modifier = modifier,
    state = lazyListState,
    contentPadding = contentPadding,
    verticalArrangement = verticalArrangement,
  ) {
    // A row is marked selected when its id is in the set. For example, with ids {a, c}, the rows
    // for a and c show a checked selection icon while multiSelect is true.
    items(fileItems) { item ->
      Box(modifier = itemModifier) {
        FileItemRow(
          item = item,
          selected = item.id in selectedFileIds,
          multiSelect = multiSelect,
          onClick = onFileItemClick,
          onLongClick = onFileItemLongClick,
        )
      }
    }
  }
}

/**
 * These top-level modifiers are created once and reused by every row and by the empty-state
 * column.
 */
private val fillModifier = Modifier.fillMaxSize()
private val iconSlotSize = Modifier.size(32.dp)
private val rowHeightModifier = Modifier.height(58.dp)
private val textColumnModifier = Dimens.contentModifier
private val subtitleModifier = Modifier.padding(top = Dimens.textGap)

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FileItemRow(
  item: MediaAttachment,
  selected: Boolean,
  multiSelect: Boolean,
  onClick: (MediaAttachment) -> Unit,
  onLongClick: (MediaAttachment) -> Unit,
) {
  // combinedClickable sends a long press to onLongClick and a tap to onClick, each with this row's
  // attachment. Padding comes after the clickable, so the touch area covers the padding as well.
  Row(
    modifier = rowHeightModifier
      .combinedClickable(
        onLongClick = { onLongClick(item) },
        onClick = { onClick(item) },
      )
      .padding(horizontal = Dimens.horizontalPadding),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    val context = LocalContext.current
    // Keyed on the file name, so the icon is looked up again only when the name changes. A null
    // name is looked up as an empty string.
    val iconDrawable = remember(item.fileName) {
      MediaUtils.getFileTypeIcon(context, item.fileName ?: "")
    }
    // The selection icon and its spacer show only in selection mode. In that mode they push the
    // file icon to the right.
    if (multiSelect) {
      SelectionIcon(selected = selected)
      HorizontalSpacer()
    }
    // The icon has no content description, so screen readers skip it and rely on the text beside
    // it.
    Image(
      painter = rememberDrawablePainter(iconDrawable),
      contentDescription = null,
      modifier = iconSlotSize,
    )
    // weight(1f) gives the text column all the width the icon and details don't use. Long names
    // are ellipsized, and the details stay at the row's end.
    Column(
      modifier = textColumnModifier.weight(1f),
    ) {
      // File name.
      AppText(
        text = item.name,
        style = AppTheme.typography.body,
        color = AppTheme.colors.text.primary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
      // A null timestamp shows as an empty line, so every row keeps its two-line height.
      Text(
        text = item.timestamp ?: "",
        modifier = subtitleModifier,
        color = AppTheme.colors.text.secondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTheme.typography.caption,
      )
    }
    // Size and type details come from the file name and size, in the trailing slot.
    FileDetailsText(
      style = AppTheme.typography.caption,
      fileName = item.fileName,
      fileSize = item.fileSize,
    )
  }
}

/** A row as the files summary's list draws it: the row above, its taps handed on as the file's attachment id. */
@Composable
@JvmName("FileItemRowById")
internal fun FileItemRow(
  item: MediaAttachment,
  selected: Boolean,
  multiSelect: Boolean,
  onClick: (String) -> Unit,
  onLongClick: (String) -> Unit,
) {
  // JvmName is needed because both overloads erase to the same JVM signature, since both callback
  // types compile to Function1. This overload wraps each callback so it receives the attachment's
  // attachmentId rather than the whole attachment.
  FileItemRow(item, selected, multiSelect, { file: MediaAttachment -> onClick(file.attachmentId) }, { file: MediaAttachment -> onLongClick(file.attachmentId) })
}

/**
 * Fills the available space and centres a heading and a body line, both in the secondary text
 * colour.
 */
@Composable
private fun EmptyFilesMessage() {
  val textColor = AppTheme.colors.text.secondary
  Column(
    modifier = fillModifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      text = stringResource(R.string.no_files_received_yet),
      color = textColor,
      style = AppTheme.textStyles.heading,
    )
    VerticalSpacer()
    Text(
      text = stringResource(R.string.files_you_receive_will_appear_here),
      color = textColor,
      style = AppTheme.typography.body,
    )
  }
}
