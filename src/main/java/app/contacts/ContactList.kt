/*
 * Renders a scrollable list of clickable contact rows, each showing a contact item, an optional
 * tag and a trailing checkbox. ContactsList chooses one of two layouts. ContactsSection shows a
 * loading indicator until the contact map exists, then lists external contacts followed by every
 * map entry. ContactsContent lists external contacts followed by map entries in the current
 * workspace, sorted by display name when showSelectAll is set. Both send each entry through
 * ContactRow, which works out its key, selection and tag for ContactRowContent. Contacts are typed
 * as Any, so getContactKey and getDisplayName accept only PublicUserProfile and UIContact and
 * throw IllegalArgumentException for anything else.
 */
package app.contacts

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import common.VisibilityContainer
import common.preferredDisplayName
import app.channel.UIContact
import contactitem.ActiveTag
import contactitem.ContactItem
import contactitem.ContactTag
import contactitem.LabelTag
import app.ui5.LoadingIndicator
import contactitem.NoTag
import app.model2.PublicUserProfile
import profile.isActive
import profile.isCurrentWorkspace
import stable.ContactMap
import app.collections.LooperNameMap
import stable.SelectedIdSet
import stable.UIContactList
import stable.UserIdSet
import theme.AppTheme
import theme.Dimens

/**
 * A fixed 20dp square that holds the loading indicator in SelectAllToggle.
 */
private val defaultPadding = Modifier.size(20.dp)

/**
 * Displays a list of contacts; one row per contact.
 * @param scrollState The scroll state of the lazy list.
 * @param contacts The contacts to display; null while they are not available.
 * @param externalContacts External contacts, listed together with [contacts].
 * @param adminIds The IDs of users who are considered admins of the entity associated with
 * the contact list.
 * @param selectedUsersIds The IDs of users who have been selected from this contact list.
 * @param knownLoopersNameMap A map of known Loopers and their names.
 * @param showAll Whether to use the layout that shows a loading indicator while [contacts] is null.
 * @param showSelectAll Whether the contacts are sorted by their display names.
 * @param showOther Passed to each row to decide how active profiles are tagged.
 * @param onContactClick The callback invoked with the contact's key, when the row is clicked.
 * @param content Optional content shown at the top of the list.
 * @param elevation Extra bottom padding of the list; when zero, a default spacing is used.
 */
@Composable
fun ContactsList(
    scrollState: LazyListState,
    contacts: ContactMap?,
    externalContacts: UIContactList,
    adminIds: UserIdSet,
    selectedUsersIds: SelectedIdSet,
    knownLoopersNameMap: LooperNameMap,
    showAll: Boolean = false,
    showSelectAll: Boolean = false,
    showOther: Boolean = false,
    onContactClick: (String) -> Unit,
    content: (@Composable () -> Unit)? = null,
    elevation: Dp = 0.dp,
) {
    // The callback is refreshed whenever the caller passes a new one.
    val onClick = remember(onContactClick) { onContactClick }
    // Remembered without keys, so this fill-and-IME-padding modifier is built once and shared by
    // whichever layout is shown.
    val modifier = remember { Modifier.fillMaxSize().imePadding() }
    // Only one layout is in composition at a time, so flipping showAll discards state remembered
    // inside the other one. showSelectAll is not passed to ContactsSection, so that layout never
    // sorts.
    if (showAll) {
        ContactsSection(
            modifier,
            scrollState,
            contacts,
            externalContacts,
            adminIds,
            selectedUsersIds,
            knownLoopersNameMap,
            showOther,
            onClick,
            content,
            elevation,
        )
    } else {
        ContactsContent(
            modifier,
            scrollState,
            contacts,
            externalContacts,
            adminIds,
            selectedUsersIds,
            knownLoopersNameMap,
            showSelectAll,
            showOther,
            onClick,
            content,
            elevation,
        )
    }
}

/**
 * Wraps a LoadingIndicator in a 20dp box inside VisibilityContainer, so it appears only while
 * checked is true.
 */
@Composable
fun SelectAllToggle(checked: Boolean) {
    VisibilityContainer(visible = checked) {
        Box(defaultPadding) { LoadingIndicator() }
    }
}

@Composable
private fun ContactRow(
    modifier: Modifier = Modifier,
    contact: Any,
    selectedUsersIds: SelectedIdSet,
    adminIds: UserIdSet,
    showOther: Boolean,
    knownLoopersNameMap: LooperNameMap,
    onClick: (String) -> Unit,
) {
    val context = LocalContext.current
    // getContactKey throws for any type other than PublicUserProfile or UIContact, so such an
    // entry fails when its row is first composed.
    val key = remember(contact) { getContactKey(contact) }
    // Cached per set and key, so passing a new selection set from above re-evaluates the checkbox
    // state.
    val isSelected = remember(selectedUsersIds, key) { selectedUsersIds.contains(key) }
    // The outer padding sits outside the clip and the inner padding inside it, so the clipped
    // click area is inset from the edges and the content gets further spacing within it. The click
    // reports the key, not the contact object.
    val rowModifier = remember(onClick, key) {
        modifier
            .padding(horizontal = Dimens.itemSpacing)
            .clip(Dimens.itemShape)
            .clickable { onClick(key) }
            .padding(Dimens.itemSpacing, Dimens.itemSpacing)
    }
    // Only active PublicUserProfile contacts get a tag: ActiveTag when showOther is true,
    // otherwise a label from a string resource. UIContact entries and inactive profiles get NoTag.
    val tag: ContactTag = remember(contact, showOther) {
        if (contact is PublicUserProfile && contact.isActive) {
            if (showOther) {
                ActiveTag
            } else {
                // The label is resolved through the Context captured above because remember's
                // calculation lambda is not composable, so stringResource cannot be called here.
                LabelTag(context.getString(2131886190))
            }
        } else {
            NoTag
        }
    }
    ContactRowContent(
        rowModifier,
        contact,
        adminIds,
        tag,
        knownLoopersNameMap,
        isSelected,
    )
}

/**
 * Lays out a ContactItem that takes the remaining width, followed by trailing content. Callers may
 * pass their own tag and trailing content. The default tag follows ContactRow's rule for showOther
 * false, and the default trailing content is a display-only checkbox.
 */
@Composable
fun ContactRowContent(
    modifier: Modifier = Modifier,
    contact: Any?,
    adminIds: UserIdSet,
    tag: ContactTag =
        if (contact is PublicUserProfile && contact.isActive) {
            // This default is evaluated in composable scope, so stringResource is allowed here;
            // unlike ContactRow it never yields ActiveTag.
            LabelTag(stringResource(2131886190))
        } else {
            NoTag
        },
    knownLoopersNameMap: LooperNameMap,
    isSelected: Boolean,
    content: @Composable () -> Unit = { Checkbox(checked = isSelected, onCheckedChange = null) },
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // weight is only available in RowScope, so the modifier is created inside the Row; the
        // item fills whatever width the trailing content leaves.
        val itemModifier = remember { Modifier.weight(1f) }
        ContactItem(
            modifier = itemModifier,
            contact = contact,
            knownLoopersNameMap = knownLoopersNameMap,
            adminIds = adminIds,
            tag = tag,
        )
        // The default Checkbox has onCheckedChange null, so it only reflects isSelected, and taps
        // are handled by the row's clickable.
        content()
    }
}

/**
 * Lists the external contacts followed by the contacts of the current workspace,
 * optionally sorted by their display names.
 */
@Composable
private fun ContactsContent(
    modifier: Modifier = Modifier,
    scrollState: LazyListState,
    contacts: ContactMap?,
    externalContacts: UIContactList,
    adminIds: UserIdSet,
    selectedUsersIds: SelectedIdSet,
    knownLoopersNameMap: LooperNameMap,
    showSelectAll: Boolean,
    showOther: Boolean,
    onContactClick: (String) -> Unit,
    content: (@Composable () -> Unit)?,
    elevation: Dp,
) {
    val context = LocalContext.current
    // Read outside remember, so a change in the navigation bar inset recomposes this function and
    // rebuilds contentPadding through its key.
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Example: with a 24dp inset and elevation 0dp the bottom is 24dp plus Dimens.screenPadding.
    // With elevation 8dp it is 32dp, because elevation replaces the default spacing rather than
    // adding to it.
    val contentPadding = remember(elevation, bottomInset) {
        PaddingValues(
            top = Dimens.screenPadding,
            bottom = bottomInset + (if (elevation == 0.dp) Dimens.screenPadding else elevation),
        )
    }
    val listedContacts: List<Any> = remember(showSelectAll, contacts, externalContacts, knownLoopersNameMap) {
        // A null map is treated as empty, so this layout shows only external contacts instead of a
        // loading indicator. Map entries outside the current workspace are dropped, while external
        // contacts are kept unfiltered.
        val workspaceContacts = (contacts ?: emptyMap()).values.toList().filter { it.isCurrentWorkspace }
        // sortedBy compares the strings with String.compareTo, which is case-sensitive, so "bob"
        // sorts after "Zoe". The sort is stable, so equal names keep their combined order.
        if (showSelectAll) {
            (externalContacts + workspaceContacts).sortedBy { getDisplayName(context, it, knownLoopersNameMap) }
        } else {
            // Unsorted, external contacts come first in their given order, followed by workspace
            // contacts in the map's iteration order.
            externalContacts + workspaceContacts
        }
    }
    val itemModifier = remember { Modifier.fillMaxWidth() }
    LazyColumn(
        modifier = modifier,
        state = scrollState,
        contentPadding = contentPadding,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The optional content becomes the first lazy item, so it scrolls away with the rows.
        if (content != null) {
            item { content() }
        }
        items(listedContacts) { contact ->
            ContactRow(
                modifier = itemModifier,
                contact = contact,
                selectedUsersIds = selectedUsersIds,
                adminIds = adminIds,
                showOther = showOther,
                knownLoopersNameMap = knownLoopersNameMap,
                onClick = onContactClick,
            )
        }
    }
}

@Composable
private fun SectionHeader(modifier: Modifier = Modifier, title: String) {
    // Kotlin's uppercase() is locale-invariant, so the title does not change with the device
    // language.
    val upperCaseTitle = remember(title) { title.uppercase() }
    Text(
        upperCaseTitle,
        modifier = modifier,
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.labelMedium,
    )
}

/**
 * Shows a loading indicator while [contacts] is null, the contacts otherwise.
 */
@Composable
private fun ContactsSection(
    modifier: Modifier = Modifier,
    scrollState: LazyListState,
    contacts: ContactMap?,
    externalContacts: UIContactList,
    adminIds: UserIdSet,
    selectedUsersIds: SelectedIdSet,
    knownLoopersNameMap: LooperNameMap,
    showOther: Boolean,
    onContactClick: (String) -> Unit,
    content: (@Composable () -> Unit)?,
    elevation: Dp,
) {
    // Unlike ContactsContent, no top padding is set here; only the bottom gets the inset plus
    // elevation or default spacing.
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val contentPadding = remember(elevation, bottomInset) {
        PaddingValues(bottom = bottomInset + (if (elevation == 0.dp) Dimens.screenPadding else elevation))
    }
    val itemModifier = remember { Modifier.fillMaxWidth() }
    // The header content is given side and top spacing here, whereas ContactsContent shows it
    // unpadded.
    val headerModifier = remember {
        Modifier.padding(start = Dimens.screenPadding, top = Dimens.itemSpacing, end = Dimens.screenPadding)
    }
    // Null means not yet available, not empty; an empty map still shows the list, holding only
    // external contacts.
    if (contacts == null) {
        Box(modifier) {
            LoadingIndicator()
        }
    } else {
        LazyColumn(
            modifier = modifier,
            state = scrollState,
            contentPadding = contentPadding,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (content != null) {
                item {
                    Box(headerModifier) { content() }
                }
            }
            items(externalContacts.toList()) { contact ->
                ContactRow(
                    modifier = itemModifier,
                    contact = contact,
                    selectedUsersIds = selectedUsersIds,
                    adminIds = adminIds,
                    showOther = showOther,
                    knownLoopersNameMap = knownLoopersNameMap,
                    onClick = onContactClick,
                )
            }
            // Every map entry follows the external contacts in iteration order, with no workspace
            // filter and no sorting in this layout.
            items(contacts.values.toList()) { contact ->
                ContactRow(
                    modifier = itemModifier,
                    contact = contact,
                    selectedUsersIds = selectedUsersIds,
                    adminIds = adminIds,
                    showOther = showOther,
                    knownLoopersNameMap = knownLoopersNameMap,
                    onClick = onContactClick,
                )
            }
        }
    }
}

/**
 * Supplies the sort key for ContactsContent. Profiles use preferredDisplayName with the full name
 * format and the Looper name map, and UIContact uses its email.
 */
private fun getDisplayName(
    context: Context,
    contact: Any,
    knownLoopersNameMap: LooperNameMap,
): String {
    return when (contact) {
        is PublicUserProfile -> contact.preferredDisplayName(
            context,
            knownLoopersNameMap,
            useAbridgedNameFormat = false,
        )

        is UIContact -> {
            // ifBlank also treats whitespace-only text as blank, so an email of only spaces falls
            // back to contactEmail unchanged.
            contact.email.ifBlank {
                contact.contactEmail
            }
        }

        else -> throw IllegalArgumentException("Unknown contact type: $contact")
    }
}

/**
 * The key goes to onContactClick and is checked against selectedUsersIds, so profiles and
 * UIContacts share one id space.
 */
private fun getContactKey(contact: Any): String {
    return when (contact) {
        is PublicUserProfile -> contact.id
        is UIContact -> contact.id
        else -> throw IllegalArgumentException("Unknown contact type: $contact")
    }
}
