/*
 * Renders one item of a lazy grid or list. invoke receives the item scope, index and composer as
 * untyped arguments, sends kinds 0 and 3 to renderGridItem and every other kind to renderListItem,
 * and runs the chosen content with that composer. Each branch casts the seven shared constructor
 * fields to the types it needs, so what a field means depends on kind. A caller must pass fields
 * that match the kind; otherwise the casts throw a ClassCastException while the item is composed.
 */
package app.chat.input

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.assignee.AssigneeSelectAction
import app.assignee.list.AssigneeListDefaults
import app.avatar.AvatarDisplayOptions
import app.avatar.AvatarLoader
import app.avatar.AvatarOptions
import app.channel.UIContact
import app.compose.InviteContactsDefaults
import app.compose.InvitedContactIcon
import app.components.ContactItemsTab
import app.components.NoTrailingLabel
import app.components.ProfileItem
import app.components.TrailingLabel
import app.contacts.OrganizationLogo
import app.model2.PublicUserProfile
import app.modifiers.clickableCustom
import app.onboarding2.OrganizationClickAction
import app.onboarding2.OrganizationItem
import app.onboarding2.OrganizationSelectAction
import app.selection.SelectionHandler
import app.theme.Dimens
import app.theme.ThemeTokens
import ws.loops.app.viewModel.ChooseAssigneeViewModel
import ws.loops.common.network.OnboardingEndpoint

// Item content for lazy lists and grids; kind selects which kind of item is rendered.
class ItemRenderer(
    private val kind: Int,
    private val items: List<Any?>,
    private val selection: Any?,
    private val modifier: Any?,
    private val onClick: Any?,
    private val viewModel: Any?,
    private val query: Any?,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Grid content for kind 0, which draws emoji cells and section headers, and, through the else
     * branch, kind 3, which draws organization cells. invoke sends no other kinds here.
     */
    @Composable
    private fun renderGridItem(scope: LazyGridItemScope, index: Int) {
        when (kind) {
            0 -> with(scope) {
                // items holds mixed entries for this kind. An entry whose name is null is an emoji
                // cell; an entry with a name is a section header.
                val emoji = items[index] as EmojiEntry
                val selectedEmojis = selection as List<String>
                // Keyed on the entry and the selection list, so membership is recomputed only when
                // either changes. For example, with selection ["a", "b"] and unicode "b", the cell
                // is drawn selected.
                val isSelected = remember(emoji, selectedEmojis) {
                    selectedEmojis.contains(emoji.unicode)
                }

                when (emoji.name) {
                    null -> {
                        val modifier = modifier as Modifier
                        // For this kind the viewModel field carries a second Modifier, which is
                        // passed on as the disabled modifier.
                        val disabledModifier = viewModel as Modifier
                        val onClick = onClick as Function1<EmojiEntry, Unit>
                        // The wrapper lambda is remembered per onClick, so EmojiSection gets the
                        // same instance across recompositions as long as onClick is unchanged.
                        EmojiSection(
                            entry = emoji,
                            isSelected = isSelected,
                            modifier = modifier,
                            disabledModifier = disabledModifier,
                            onClick = remember(onClick) { { entry: EmojiEntry -> onClick(entry) } },
                        )
                    }

                    else -> Text(
                        text = emoji.name,
                        modifier = query as Modifier,
                        color = ThemeTokens.getColorScheme().surface.primary,
                        style = ThemeTokens.getTypography().body,
                    )
                }
            }

            else -> with(scope) {
                // Kind 3: items are organizations and selection is the chosen organization id. The
                // cast rejects null, so selection must be a non-null String.
                val organization = items[index] as OnboardingEndpoint.OrganizationData
                val selectedOwnerId = selection as String
                val isSelected = remember(organization, selectedOwnerId) {
                    selectedOwnerId == organization.id
                }
                // animateItem is a member of the grid item scope, which is why this code runs
                // inside with(scope). It animates the cell when its placement changes.
                val modifier = (modifier as Modifier).animateItem()
                val avatarLoader = viewModel as AvatarLoader

                OrganizationItem(
                    modifier = modifier,
                    data = organization,
                    isSelected = isSelected,
                    avatarLoader = avatarLoader,
                    onClick = remember(organization) {
                        // Selecting writes this organization into the MutableState carried by the
                        // query field. The action is keyed only on the organization, so it keeps
                        // the state instance it captured when first created for that organization.
                        OrganizationSelectAction(
                            query as MutableState<OnboardingEndpoint.OrganizationData?>,
                            organization,
                        )
                    },
                    onHoverEnd = remember(onClick, organization) {
                        // For this kind, the onClick field is wired to hover end rather than to
                        // click. The cast sits inside remember, so it runs only when onClick or
                        // the organization changes.
                        onClick as Function1<Any?, Unit>
                        OrganizationClickAction(onClick, organization)
                    },
                )
            }
        }
    }

    /**
     * List content for every kind except 0 and 3. Kinds 1 and 2 draw contacts; kind 4 and any
     * other remaining kind draw assignee rows.
     */
    @Composable
    private fun renderListItem(scope: LazyItemScope, index: Int) {
        when (kind) {
            1 -> with(scope) {
                // selectedContacts is the single contact at this index. selection is the list of
                // ids that marks a contact as selected.
                val selectedContacts = items[index] as UIContact
                val excludedIds = selection as List<String>
                val isExcluded = remember(excludedIds, selectedContacts) {
                    excludedIds.contains(selectedContacts.id)
                }
                // The padded modifier is remembered without keys, so a later change to the
                // modifier field is not applied to an item that is already composed.
                ContactItemsTab(
                    modifier = remember {
                        (modifier as Modifier).padding(vertical = Dimens.paddingSmall)
                    },

                    contact = selectedContacts,

                    subtitle = if (!selectedContacts.type.isNullOrBlank()) {
                        // A non-blank contact type selects the first string resource. A null or
                        // blank type selects the second.
                        stringResource(2131886348)
                    } else {
                        stringResource(2131886706)
                    },

                    icon = painterResource(2131231302),
                    isSelected = isExcluded,
                    avatarLoader = viewModel as AvatarLoader,
                    avatarOptions = query as AvatarOptions,
                    onClick = onClick as Function1<UIContact, Unit>,
                )
            }

            // Kind 2: selection holds the contacts already chosen, and the modifier field carries
            // the e-mail addresses that have already been invited.
            2 -> with(scope) {
                val contact = items[index] as UIContact
                val selectedContacts = selection as List<UIContact>

                // A contact counts as already added when it or one of its phone numbers or e-mails is selected.
                val isBlocked = remember(selectedContacts, contact) {
                    selectedContacts.any { candidate ->
                        candidate.id == contact.id ||
                                candidate.phoneNumbers.any(contact.phoneNumbers::contains) ||
                                candidate.emails.any(contact.emails::contains)
                    }
                }

                // typeText becomes true when any of the contact's e-mail addresses equals an
                // invited address. The comparison is exact string equality, so addresses that
                // differ only in case don't match.
                val invitedEmails = modifier as List<String>
                val typeText = remember(invitedEmails, contact) {
                    invitedEmails.any { email ->
                        contact.emails.any { it.address == email }
                    }
                }

                // labelIconId is true when the contact has an organization logo URL. It then takes
                // precedence over the invited icon in trailingContent.
                val labelIconId = remember(contact) {
                    contact.organizationLogoUrl != null
                }

                val labelStyleColor = if (isBlocked) {
                    ThemeTokens.getAccentColors().highlight
                } else {
                    ThemeTokens.getBaseColors().secondary
                }

                // isBlocked is checked before typeText. A contact that is both selected and
                // invited therefore shows the blocked text, not an empty subtitle.
                val labelStyleText = when {
                    isBlocked -> if (!contact.type.isNullOrBlank()) {
                        stringResource(2131886357)
                    } else {
                        stringResource(2131886166)
                    }

                    typeText -> ""

                    else -> if (!contact.type.isNullOrBlank()) {
                        stringResource(2131886348)
                    } else {
                        stringResource(2131886140)
                    }
                }

                // The badge depends only on typeText. An invited contact gets the trailing label
                // even when it is also blocked.
                val badge = if (typeText) TrailingLabel(stringResource(2131886190)) else NoTrailingLabel

                val labelIcon = when {
                    isBlocked -> painterResource(2131231252)
                    typeText -> null
                    else -> painterResource(2131231209)
                }

                // The order here differs from the subtitle: invited contacts get no handler at
                // all, blocked ones get a remembered no-op, and all others call onClick with this
                // contact, ignoring the argument that ContactItemsTab passes.
                val contactClick: ((UIContact) -> Unit)? = when {
                    typeText -> null
                    isBlocked -> remember { { _: UIContact -> } }
                    else -> {
                        val onContactClick = onClick as Function1<UIContact, Unit>
                        remember(onContactClick, contact) {
                            { _: UIContact -> onContactClick(contact) }
                        }
                    }
                }

                // The logo is checked first. An invited contact with a logo URL shows the logo,
                // not the invited icon.
                val trailingContent: (@Composable () -> Unit)? = when {
                    labelIconId -> {
                        { OrganizationLogo(contact) }
                    }

                    typeText -> {
                        { InvitedContactIcon() }
                    }

                    else -> null
                }

                ContactItemsTab(
                    contact = contact,
                    badge = badge,
                    horizontalPadding = Dimens.paddingMedium,
                    subtitle = labelStyleText,
                    contentPadding = InviteContactsDefaults.itemPadding,
                    subtitleColor = labelStyleColor,
                    icon = labelIcon,
                    avatarLoader = viewModel as AvatarLoader,
                    avatarOptions = query as AvatarOptions,
                    onClick = contactClick,
                    trailingContent = trailingContent,
                )
            }

            // Kind 4: selection is a SelectionHandler, onClick and query are State holders, and
            // viewModel is the ChooseAssigneeViewModel whose assigneeId decides which row gets the
            // check.
            4 -> with(scope) {
                val assignee = items[index] as PublicUserProfile
                // The unassigned entry is recognized by a fixed id. It is drawn centered and
                // passed isSelected false, while every other profile is passed isSelected true.
                val isUnassigned = assignee.id.equals("UNASSIGNED_ASSIGNEE_ID")
                val selectionHandler = selection as SelectionHandler

                // The action is rebuilt only when the handler, the unassigned flag or the profile
                // changes, so clickableCustom receives a stable callback.
                val onSelectAssignee = remember(selectionHandler, isUnassigned, assignee) {
                    AssigneeSelectAction(selectionHandler, isUnassigned, assignee)
                }

                val configuredModifier = clickableCustom(modifier as Modifier, onSelectAssignee, true)

                Row(
                    modifier = configuredModifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight is available only inside the Row scope. It is remembered without
                    // keys, so every recomposition reuses the same modifier.
                    val selectAssigneeModifier = remember { Modifier.weight(1f) }
                    // Reading value inside the Row makes this scope read the current display
                    // options, and the same happens for the loader State below.
                    val avatarOptions = (query as State<AvatarDisplayOptions>).value

                    ProfileItem(
                        modifier = selectAssigneeModifier,
                        data = assignee,
                        avatarLoader = (onClick as State<AvatarLoader>).value,
                        avatarOptions = avatarOptions,
                        isSelected = !isUnassigned,
                        center = isUnassigned,
                        contactMethod = true,
                    )

                    // The check icon is drawn only on the row whose id equals the view model's
                    // assigneeId.
                    val selectedAssigneeId = (viewModel as ChooseAssigneeViewModel).assigneeId
                    if (assignee.id == selectedAssigneeId) {
                        Image(
                            painter = painterResource(2131231404),
                            contentDescription = stringResource(2131886772),
                            modifier = AssigneeListDefaults.checkIconModifier,
                        )
                    }
                }
            }

            else -> with(scope) {
                // Remaining kinds build the same row from plain values: selection is the
                // AvatarLoader, viewModel is the AvatarOptions, and query is the selected id.
                val assignee = items[index] as PublicUserProfile
                val isUnassigned = assignee.id.equals("UNASSIGNED_ASSIGNEE_ID")

                // The cast sits inside remember, so it runs only when onClick or the assignee
                // changes. Tapping passes this profile to onClick.
                val onSelectAssignee = remember(onClick, assignee) {
                    onClick as Function1<PublicUserProfile, Unit>
                    { onClick(assignee) }
                }

                val selectAssigneeModifier = clickableCustom(modifier as Modifier, onSelectAssignee, true)

                Row(
                    modifier = selectAssigneeModifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val itemModifier = remember { Modifier.weight(1f) }

                    ProfileItem(
                        modifier = itemModifier,
                        data = assignee,
                        avatarLoader = selection as AvatarLoader,
                        avatarOptions = viewModel as AvatarOptions,
                        isSelected = !isUnassigned,
                        center = isUnassigned,
                        contactMethod = true,
                    )

                    // query may be null. A null id matches no row, so none gets the check.
                    val selectedAssigneeId = query as String?
                    if (assignee.id == selectedAssigneeId) {
                        Image(
                            painter = painterResource(2131231404),
                            contentDescription = stringResource(2131886772),
                            modifier = AssigneeListDefaults.checkIconModifier,
                        )
                    }
                }
            }
        }
    }

    /**
     * p0 is the item scope, p1 the index and p2 the Composer. p3 is not read.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?) {
        // The when only picks which lambda to build, so kind decides between the grid and list
        // scope casts before any content runs.
        val content: @Composable () -> Unit = when (kind) {
            0, 3 -> {
                {
                    renderGridItem(
                        scope = p0 as LazyGridItemScope,
                        index = p1 as Int,
                    )
                }
            }

            else -> {
                {
                    renderListItem(
                        scope = p0 as LazyItemScope,
                        index = p1 as Int,
                    )
                }
            }
        }
        // Composable lambdas take the composer and their change flags as trailing arguments;
        // the item's flags don't describe this wrapper, so it is run without skipping.
        (content as (Composer, Int) -> Unit)(p2 as Composer, 0)
    }
}
