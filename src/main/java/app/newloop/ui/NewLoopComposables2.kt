/*
 * Builds the Compose screen for creating a loop. NewLoopFormWrapper collects NewLoopViewModel's
 * state flows and contact-picker results, and owns the image-source bottom sheet and the
 * member-picking flag. It passes plain values and view-model callbacks down to NewLoopContent.
 * NewLoopContent shows either the form (image and name row, members section, then the contact
 * picker or the description field) or, once isCreated is true, an image preview with a finish
 * button. It keeps only visual state such as focus, scroll positions and the notify-members
 * toggle. The expected flow is name, then member picking, then description, then create.
 */
package app.newloop.ui

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import app.channel.ToolBarTitle
import app.contacts.model.Contact
import app.contacts.ContactList
import app.contacts.model.ContactSearchState
import app.contacts.model.ContactSections
import app.contacts.model.ContactSuggestions
import app.contacts.model.SelectedContacts
import app.contacts.ui.ContactPickerList
import app.destinations.FriendsDestination
import app.media.ImageModel
import app.media.ImageUrl
import app.ui.components.AppTextField
import app.ui.components.BottomSheetLayout
import app.ui.components.LoopMessageBar
import app.ui.components.MembersSection
import app.ui.components.NotifyMembersRow
import app.ui.components.PrimaryButton
import app.ui.components.SectionSpacer
import app.ui5.ToolBar
import app.ui.components.autoFocus
import app.ui.theme.AppIcons
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import app.ui.theme.ToolBarAction
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ws.loops.app.core.LoopsActivity
import ws.loops.app.viewModel.newLoop.NewLoopViewModel

/**
 * Fixed height of the single-line name field, used for both its minimum and maximum.
 */
val IconSize: Dp = 40.dp
/**
 * Used as the bottom sheet's elevation.
 */
val NoSpacing: Dp = 0.dp
/**
 * Size of the image preview shown after the loop is created.
 */
val PreviewWidth: Dp = 152.dp

/**
 * Full-width, transparent-background text field for the loop description; whether it grabs focus
 * on entry is decided by the caller.
 */
@Composable
fun LoopDescriptionField(
    modifier: Modifier = Modifier,
    autoFocus: Boolean,
    description: String,
    onDescriptionChange: (String) -> Unit
) {
    Box(
        modifier = modifier
            .padding(horizontal = Dimens.paddingLarge, vertical = Dimens.paddingMedium)
            .fillMaxWidth()
    ) {
        // The autoFocus modifier is applied only when asked, so the description field takes focus
        // after member picking ends, not on every appearance.
        AppTextField(
            modifier = if (autoFocus) Dimens.textFieldModifier.autoFocus() else Dimens.textFieldModifier,
            value = description,
            onValueChange = onDescriptionChange,
            textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.text.primary),
            backgroundColor = Color.Transparent,
            placeholder = stringResource(2131887025)
        )
    }
}

/**
 * Row holding the loop image picker and the name field, with pure callbacks for the name, image
 * taps and the keyboard's Next action.
 */
@Composable
fun LoopImageAndNameRow(
    imageUri: Uri?,
    images: List<String>,
    name: String,
    onNameChange: (String) -> Unit,
    onImageClick: () -> Unit,
    onNameNext: () -> Unit
) {
    // The same scroll state is handed to LoopImagePicker, so its scroll position drives the
    // isScrolled flag below.
    val scrollState = rememberScrollState()
    val isScrolled = remember { mutableStateOf(false) }
    // derivedStateOf only changes when the position crosses zero. Scrolling from 10 to 40 triggers
    // no recomposition, while 0 to 1 flips it to true.
    val scrolled = remember { derivedStateOf { scrollState.value > 0 } }
    // Copies the derived scroll flag into plain state whenever it changes.
    LaunchedEffect(scrolled.value) {
        isScrolled.value = scrolled.value
    }
    val rowModifier = remember {
        Modifier
            .fillMaxWidth()
            .padding(start = Dimens.paddingLarge, top = Dimens.paddingMedium, end = Dimens.paddingLarge)
    }
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Rebuilt only when the URI changes. A null URI yields a null image, so the picker falls
        // back to its placeholder.
        val image = remember(imageUri) {
            imageUri?.toString()?.let { ImageModel(ImageUrl(it)) }
        }
        LoopImagePicker(
            scrollState = scrollState,
            size = Dimens.avatarSize,
            contentScale = ContentScale.Crop,
            image = image,
            images = images,
            showEditIcon = false,
            placeholderRes = 2131231434,
            isScrolled = isScrolled.value,
            onClick = onImageClick
        )
        // The name field always requests focus and caps input at 64 characters. The IME Next
        // action calls onNameNext, which the caller uses to open member picking.
        AppTextField(
            modifier = Modifier
                .padding(start = Dimens.paddingMedium)
                .weight(1f)
                .autoFocus(),
            value = name,
            onValueChange = onNameChange,
            maxLength = 64,
            minHeight = IconSize,
            maxHeight = IconSize,
            singleLine = true,
            backgroundColor = Color.Transparent,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { onNameNext() }),
            placeholder = stringResource(2131887028)
        )
    }
}

/**
 * Stateful entry point that bridges NewLoopViewModel to the stateless NewLoopContent and hosts the
 * image-source bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewLoopFormWrapper(
    viewModel: NewLoopViewModel = hiltViewModel(),
    resultRecipient: ResultRecipient<FriendsDestination, List<Contact>>
) {
    // Each flow is collected with lifecycle awareness, so collection pauses while the screen is
    // below the started state.
    val name by viewModel.name.collectAsStateWithLifecycle()
    val searchQuery by viewModel.searchQuery.collectAsStateWithLifecycle()
    val description by viewModel.description.collectAsStateWithLifecycle()
    val imageUri by viewModel.imageUri.collectAsStateWithLifecycle()
    val selectedIds by viewModel.selectedIds.collectAsStateWithLifecycle()
    val contactSearch by viewModel.contactSearch.collectAsStateWithLifecycle()
    val contactSections by viewModel.contactSections.collectAsStateWithLifecycle()
    val selectedContacts by viewModel.selectedContacts.collectAsStateWithLifecycle()
    val contacts by viewModel.contacts.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val images by viewModel.images.collectAsStateWithLifecycle()
    val isCreated by viewModel.isCreated.collectAsStateWithLifecycle()
    val selectedCount by viewModel.selectedCount.collectAsStateWithLifecycle()
    val suggestions by viewModel.suggestions.collectAsStateWithLifecycle()
    // The hosting context must be a LoopsActivity; any other context fails the cast at
    // composition.
    val isKeyboardVisible by (LocalContext.current as LoopsActivity).isKeyboardVisible.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    // Member-picking mode lives here rather than in the view model because BackHandler below must
    // read and reset it.
    var isPickingMembers by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered per channel and lifecycle owner so the wrapped flow is not rebuilt on every
    // recomposition. receiveAsFlow makes each channel element reach only one collector.
    val events = remember(viewModel.events, lifecycleOwner) {
        viewModel.events.receiveAsFlow().flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // Only NavResult.Value results are forwarded; a cancelled pick leaves the selection untouched.
    resultRecipient.onNavResult { result ->
        if (result is NavResult.Value) {
            viewModel.onContactsPicked(result.value)
        }
    }

    // Any event from the view model, whatever its content, hides the bottom sheet.
    LaunchedEffect(Unit) {
        events.collect {
            scope.launch { sheetState.hide() }
        }
    }

    // Back is intercepted only when there is something to unwind, otherwise the default back
    // behaviour runs. The order of cases matters: with the sheet open and picking active, the
    // first press only hides the sheet and a second press ends picking.
    BackHandler(enabled = sheetState.isVisible || isCreated || isPickingMembers) {
        when {
            sheetState.isVisible -> scope.launch { sheetState.hide() }
            isCreated -> viewModel.onBack()
            else -> isPickingMembers = false
        }
    }

    BottomSheetLayout(
        sheetState = sheetState,
        sheetElevation = NoSpacing,
        sheetContent = {
            ImageSourceSheetContent(
                viewModel = viewModel,
                onDismiss = { scope.launch { sheetState.hide() } }
            )
        }
    ) {
        // View-model methods are passed as references so NewLoopContent never touches the view
        // model itself.
        NewLoopContent(
            sheetState = sheetState,
            name = name,
            suggestions = suggestions,
            onNameChange = viewModel::setName,
            searchQuery = searchQuery,
            onSearchQueryChange = viewModel::setSearchQuery,
            description = description,
            onDescriptionChange = viewModel::setDescription,
            imageUri = imageUri,
            images = images,
            isCreated = isCreated,
            isPickingMembers = isPickingMembers,
            isKeyboardVisible = isKeyboardVisible,
            selectedIds = selectedIds,
            contactSearch = contactSearch,
            contacts = contacts,
            contactSections = contactSections,
            selectedContacts = selectedContacts,
            isLoading = isLoading,
            selectedCount = selectedCount,
            onContactClick = viewModel::toggleContact,
            onRemoveContact = viewModel::removeContact,
            onFinish = viewModel::finish,
            onBack = viewModel::onBack,
            onCreate = viewModel::createLoop,
            onSendMessage = viewModel::sendMessage,
            onPickingMembersChange = { isPickingMembers = it }
        )
    }
}

/**
 * Mostly stateless body of the screen. All data and actions come in as parameters, and it holds
 * only UI-local state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewLoopContent(
    sheetState: SheetState,
    name: String,
    suggestions: ContactSuggestions,
    onNameChange: (String) -> Unit,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    description: String,
    onDescriptionChange: (String) -> Unit,
    imageUri: Uri?,
    images: List<String>,
    isCreated: Boolean,
    isPickingMembers: Boolean,
    isKeyboardVisible: Boolean,
    selectedIds: Set<String>,
    contactSearch: ContactSearchState,
    contacts: ContactList,
    contactSections: ContactSections,
    selectedContacts: SelectedContacts,
    isLoading: Boolean,
    selectedCount: Int,
    onContactClick: (Contact) -> Unit,
    onRemoveContact: (Contact) -> Unit,
    onFinish: (Boolean) -> Unit,
    onBack: () -> Unit,
    onCreate: (Boolean) -> Unit,
    onSendMessage: (String) -> Unit,
    onPickingMembersChange: (Boolean) -> Unit
) {
    // Set to true whenever member picking is closed through Done or the primary button, so the
    // description field appears already focused.
    var focusDescription by remember { mutableStateOf(false) }
    var isBarExpanded by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val listState = rememberLazyListState()
    val membersScrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // The toolbar title switches between two strings depending on whether the loop has been
    // created.
    val title = if (isCreated) stringResource(2131887228) else stringResource(2131887030)
    // Insets are only padded while neither the keyboard nor the created state is shown.
    val columnModifier = remember(isKeyboardVisible, isCreated) {
        if (isKeyboardVisible || isCreated) {
            Modifier
        } else {
            Modifier.navigationBarsPadding().imePadding()
        }
    }
    // Saveable so the comparison below survives recreation and does not jump the list back to the
    // top after a configuration change.
    var lastSearchQuery by rememberSaveable { mutableStateOf("") }
    // Not stored in the view model. It is passed to onCreate or onFinish when the primary button
    // is pressed.
    var notifyMembers by remember { mutableStateOf(false) }

    // Runs whenever the contact lists change, but scrolls to the top only if the query changed
    // too. New results for "an" after "a" reset to item 0, while a list refresh under the same
    // query keeps the position.
    LaunchedEffect(contacts, contactSections) {
        if (lastSearchQuery != searchQuery) {
            lastSearchQuery = searchQuery
            listState.scrollToItem(0)
        }
    }

    // Whenever the selection or query changes, the members row animates to its maximum scroll
    // offset, which is its end.
    LaunchedEffect(selectedIds, searchQuery) {
        membersScrollState.animateScrollTo(membersScrollState.maxValue)
    }

    Column(modifier = columnModifier) {
        // Remembered without keys because it uses only constants and the column's alignment scope.
        val buttonModifier = remember {
            Modifier
                .padding(end = Dimens.paddingSmall, bottom = Dimens.paddingSmall)
                .align(Alignment.End)
        }
        val buttonPadding = remember {
            PaddingValues(horizontal = Dimens.buttonPadding, vertical = Dimens.paddingLarge)
        }
        val toolBarTitle = remember(title) { ToolBarTitle(title) }
        val backAction = remember { ToolBarAction(AppIcons.back, onBack) }
        ToolBar(title = toolBarTitle, navigationIcon = backAction)
        Divider(color = AppTheme.colors.divider)

        // After creation the form is replaced by a weighted, centred preview built from the images
        // list alone; taps do nothing.
        if (isCreated) {
            val previewModifier = remember {
                Modifier
                    .weight(1f)
                    .align(Alignment.CenterHorizontally)
            }
            LoopImagePicker(
                modifier = previewModifier,
                scrollState = rememberScrollState(),
                size = PreviewWidth,
                contentScale = ContentScale.Crop,
                image = null,
                images = images,
                showEditIcon = false,
                placeholderRes = 2131231434,
                isScrolled = false,
                onClick = {}
            )
        } else {
            LoopImageAndNameRow(
                imageUri = imageUri,
                images = images,
                name = name,
                onNameChange = onNameChange,
                onImageClick = { scope.launch { sheetState.show() } },
                onNameNext = { onPickingMembersChange(true) }
            )
            SectionSpacer()
            MembersSection(
                scrollState = membersScrollState,
                isPickingMembers = isPickingMembers,
                title = stringResource(2131887026),
                searchHint = stringResource(2131887031),
                searchQuery = searchQuery,
                onSearchQueryChange = onSearchQueryChange,
                selectedIds = selectedIds,
                selectedContacts = selectedContacts,
                onRemoveContact = onRemoveContact,
                onPickingMembersChange = { onPickingMembersChange(it) },
                onAddMembersClick = { onPickingMembersChange(true) },
                onDoneClick = {
                    focusDescription = true
                    onPickingMembersChange(false)
                }
            )
            NotifyMembersRow(
                modifier = Modifier.padding(vertical = Dimens.paddingMedium),
                checked = notifyMembers,
                onCheckedChange = { notifyMembers = it }
            )
            // The contact picker and the description field share the same slot; only one is
            // composed at a time.
            if (isPickingMembers) {
                ContactPickerList(
                    listState = listState,
                    contacts = contacts,
                    contactSections = contactSections,
                    suggestions = suggestions,
                    contactSearch = contactSearch,
                    selectedContacts = selectedContacts,
                    isSelectable = true,
                    showSectionHeaders = true,
                    onContactClick = { contact ->
                        onContactClick(contact)
                        onSearchQueryChange("")
                    }
                )
            } else {
                LoopDescriptionField(
                    modifier = Modifier.weight(1f),
                    autoFocus = focusDescription,
                    description = description,
                    onDescriptionChange = onDescriptionChange
                )
            }
        }

        // While picking, the primary button only leaves picking mode and moves focus to the
        // description; it is always enabled and never loading.
        if (isPickingMembers) {
            PrimaryButton(
                modifier = buttonModifier,
                text = stringResource(2131887033),
                contentPadding = buttonPadding,
                enabled = true,
                isLoading = false,
                onClick = {
                    focusDescription = true
                    onPickingMembersChange(false)
                }
            )
        } else {
            // && binds tighter than ||, so the button is enabled if the loop is created, or if the
            // name is non-blank and nothing is loading. Before creation, with name "Trip" and
            // isLoading true, it is disabled; after creation it stays enabled regardless.
            PrimaryButton(
                modifier = buttonModifier,
                text = stringResource(if (isCreated) 2131887207 else 2131887024),
                contentPadding = buttonPadding,
                enabled = isCreated || name.isNotBlank() && !isLoading,
                isLoading = isLoading,
                onClick = {
                    if (isCreated) onFinish(notifyMembers) else onCreate(notifyMembers)
                }
            )
        }

        // The message bar's send action calls onCreate with notifyMembers forced to false,
        // independent of the toggle above.
        LoopMessageBar(
            focusRequester = focusRequester,
            isKeyboardVisible = isKeyboardVisible,
            isCreated = isCreated,
            isExpanded = isBarExpanded,
            showSendButton = true,
            selectedCount = selectedCount,
            onSendClick = { scope.launch { onCreate(false) } },
            onMessageChange = { onSendMessage(it) },
            onExpandedChange = { isBarExpanded = it }
        )
    }
}
