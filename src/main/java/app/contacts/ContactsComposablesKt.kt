/*
 * Shows the shareable contacts as one scrolling list, with users first and external contacts after
 * them. UsersSection sets the list padding and gives every row the same selection callback.
 * ContactRow finds the row's SharableContactFields by contact id, draws the contact and its
 * details, and then adds a spacer. The spacer animates in when neither a phone number nor an email
 * is selected, and out again once one is.
 */
package app.contacts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.collections.ChannelSettings
import app.collections.LooperNameMap
import contacts.share.SharableContactFields
import app.model.PublicUser
import app.theme.ThemeTokens3
import app.ui.contacts.ContactItem
import app.playback.C_2

public val SectionSpacing: Dp = 20.dp

public val BottomInset: Dp = 86.dp

/**
 * The start padding adds 24.dp to the theme's item inset so headers line up with the row content.
 */
public val HeaderModifier: Modifier = Modifier
    .fillMaxWidth()
    .padding(start = 24.dp + ThemeTokens3.itemStartInset, top = 8.dp, end = 8.dp)

public val SpacerModifier: Modifier = Modifier.height(8.dp)

@Composable
public fun AnimatedFade(visible: Boolean) {
    // The enter transition grows the spacer over 200 ms while it fades in over 100 ms. It is
    // remembered so recomposition reuses the same transition object.
    val enter = remember {
        expandIn(
            animationSpec = tween(
                durationMillis = 200,
                easing = C_2.c
            )
        ).plus(
            fadeIn(
                animationSpec = tween(durationMillis = 100)
            )
        )
    }
    // The exit transition mirrors the enter one, shrinking over 200 ms while it fades out over 100
    // ms.
    val exit = remember {
        shrinkOut(
            animationSpec = tween(
                durationMillis = 200,
                easing = C_2.c
            )
        ).plus(
            fadeOut(
                animationSpec = tween(durationMillis = 100)
            )
        )
    }
    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit
    ) {
        Spacer(SpacerModifier)
    }
}

@Composable
public fun ContactRow(
    contact: Any,
    sharableFields: Map<String, SharableContactFields>,
    adminIds: ChannelSettings,
    knownLoopersNameMap: LooperNameMap,
    onSelectionChange: (Any?, Any?) -> Unit
) {
    // The lookup runs again only when the contact or the map changes. first throws
    // NoSuchElementException if no entry has a matching contactId, and any other contact type is
    // rejected with IllegalArgumentException.
    val c: SharableContactFields = remember(contact, sharableFields) {
        when (contact) {
            is PublicUser -> sharableFields.values.first { it.contactId == contact.id }
            is SectionsModel -> sharableFields.values.first { it.contactId == contact.id }
            else -> throw IllegalArgumentException(
                "Unknown contact type: $contact"
            )
        }
    }
    // Both selection lists are keyed on c, so they are read again only when the lookup returns a
    // different SharableContactFields object.
    val selectedPhoneNumbers = remember(c) { c.selectedPhoneNumbers }
    val selectedEmails = remember(c) { c.selectedEmails }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ContactItem(
            contact = contact,
            knownLoopersNameMap = knownLoopersNameMap,
            adminIds = adminIds
        )
        contactDetails(
            contact,
            c,
            onSelectionChange
        )
        // The spacer is visible only while both selections are empty, for example zero phone
        // numbers and zero emails.
        AnimatedFade(selectedPhoneNumbers.isEmpty() && selectedEmails.isEmpty())
    }
}

@Composable
public fun UsersSection(
    users: List<Any>,
    externalContacts: List<Any>,
    adminIds: ChannelSettings,
    sharableFields: Map<String, SharableContactFields>,
    knownLoopersNameMap: LooperNameMap,
    onSelectionChange: (Any?, Any?) -> Unit
) {
    // && binds tighter than ||, so this returns when both lists are empty, or whenever
    // sharableFields is empty even if there are users.
    if (users.isEmpty() && externalContacts.isEmpty() || sharableFields.isEmpty()) {
        return
    }
    // The bottom padding clears the navigation bar plus a fixed 86.dp; a 48.dp bar gives 134.dp.
    val bottomPadding: Dp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + BottomInset
    val verticalPadding: Dp = ThemeTokens3.dp16
    // The callback is kept for the list rows and refreshed whenever the parent passes a new one
    val rememberedOnSelectionChange = remember(onSelectionChange) { onSelectionChange }
    // verticalPadding pads the start, top and end, and is also the gap between items, while
    // bottomPadding is used only at the bottom.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            verticalPadding,
            verticalPadding,
            verticalPadding,
            bottomPadding
        ),
        verticalArrangement = Arrangement.spacedBy(verticalPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The rows have no keys, so their remembered state follows list position. Users always
        // come before external contacts.
        items(users) { user ->
            ContactRow(
                user,
                sharableFields,
                adminIds,
                knownLoopersNameMap,
                rememberedOnSelectionChange
            )
        }
        items(externalContacts) { externalContact ->
            ContactRow(
                externalContact,
                sharableFields,
                adminIds,
                knownLoopersNameMap,
                rememberedOnSelectionChange
            )
        }
    }
}
