/*
 * Draws one profile entry as a composable lambda. invoke takes the Composer and the changed mask
 * and emits, in order: the contact header, a badge row, then either a contact-request banner or a
 * row of quick actions, then a retention setting row, a contact-information section and,
 * optionally, a confirm dialog. All data comes from the constructor fields captured when the item
 * is built. The click handlers are wrapped in remembered objects that are rebuilt only when their
 * inputs change. Each conditional part sits in its own group, so flipping a flag between
 * compositions replaces that part without misaligning the slots that follow.
 */
package contactprofile

import realm.compose.ui.FlagSetterAction
import android.content.Context
import app.chat.input.ActionBannerKt
import buttons.ButtonsKt
import app.channel.ExtendedChannel
import clipboard.ClipboardHelper
import common.CommonKt
import compose.ComposeErrors
import compose.ComposeHelpers
import composeutil.Updaters
import app.contact.ContactInfoKt
import app.contact.ContactRow
import contacts.ContactStatus
import drawing.PathHelpers
import font.FontWeights
import graphics.Palette
import graphics.SolidColor
import handlers.ContactInfoClickHandler
import java.util.Locale
import kotlin.jvm.internal.p_2
import layout.Arrangements
import layout.ColumnScope
import layout.RowKt
import material.TextKt
import model.MessagesRetentionOption
import app.model2.PublicUserProfile
import node.NodeOps
import platform.UriHandler
import resources.GroupedResources
import rows.RowsKt
import runtime.snapshot.Composer
import runtime.ComposerImpl
import runtime.ComposerSentinels
import runtime.snapshot.MutableState
import runtime.NodeApplier
import runtime.SkippableUpdater
import app.ui5.SpacerSizes
import strings.StringResources
import text.AnnotatedStringBuilder
import text.SpanStyle
import theme.AppTheme
import theme.Dimens
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import vector.ImageVectorBuilder
import widgets.WidgetsKt

/**
 * Lazy list item that renders the header, actions, retention setting and contact info of a profile.
 */
class ContactProfileItem(
    val profile: PublicUserProfile,
    val fullName: String,
    val customName: String?,
    val onHeaderClick: () -> Unit,
    val showRequestBanner: Boolean,
    val onBannerPrimary: () -> Unit,
    val onBannerSecondary: () -> Unit,
    val columnScope: ColumnScope,
    val retentionOption: MessagesRetentionOption,
    val onRetentionClick: () -> Unit,
    val contactInfoLabel: String,
    val clipboard: ClipboardHelper,
    val onInfoAction: () -> Unit,
    val context: Context,
    val uriHandler: UriHandler,
    val showDialog: Boolean,
    val onDialogDismiss: () -> Unit,
    val showStatus: Boolean,
    val hideChatButton: Boolean,
    val onChatClick: () -> Unit,
    val showActionRow: Boolean,
    val actionModifier: Modifier,
    val channel: ExtendedChannel?,
    val onActionClick: () -> Unit,
    val onActionLongClick: () -> Unit,
    val showChannelRow: Boolean,
    val onChannelRowClick: () -> Unit,
    val toggleChecked: Boolean,
    val onToggle: () -> Unit,
    val onToggleInfo: () -> Unit,
    val retentionSheetState: MutableState<Boolean>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o2: Any?, o3: Any?, o4: Any?): Any? {
        val composer = o3 as Composer
        val changed = (o4 as Number).toInt()
        // The body is skipped only when bit 0x10 is set, bit 0x01 is clear and the composer is
        // skipping. For example, changed = 0x12 gives 0x10 == 16 and may skip, while changed =
        // 0x11 gives 0x11 and always recomposes.
        if (changed and 0x11 == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val modifier = EmptyModifier.instance
            val contentPadding = Dimens.contentPadding
            val paddedModifier = androidx.compose.foundation.layout.a_2.x(modifier, contentPadding, 0.0f, 2)
            val profile = this.profile
            // Inactive profiles are drawn semi-transparent
            val headerModifier = androidx.compose.ui.draw.a_2.a(
                paddedModifier,
                if (ContactStatus.isDisabled(profile)) 0.5f else 1.0f
            )
            val centerAlignment = Alignments.centerHorizontally
            val name = profile.displayName()
            val title = profile.title
            // A blank title is shown as "-" rather than as an empty line.
            val titleText = if (title.isBlank()) "-" else title
            val organization = profile.organization
            // A profile without an organization passes an empty string to the header.
            val organizationName = organization?.name ?: ""
            ContactRow.ContactHeader(
                headerModifier, centerAlignment, name, fullName, customName, titleText, organizationName,
                null, 0L, null, onHeaderClick, null, null, composer, 48, 0, 7040
            )

            // Row holding the profile badges
            val rowArrangement = Dimens.rowArrangement
            val composerImpl = composer as ComposerImpl
            // The badge row is laid out by hand: groups are opened, the measure policy is
            // resolved, and the layout node is created or reused before its policy, locals and key
            // hash are set; endRow below closes this row, so the start and end calls must stay
            // paired.
            composerImpl.startReplaceableGroup(693286680)
            val measurePolicy = RowKt.rowMeasurePolicy(rowArrangement, Alignments.top, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap()
            val nodeFactory = NodeOps.factory
            val content = androidx.compose.ui.layout.a_2.k(modifier)
            // Checked once and reused for the quick-actions row, since both rows use the same
            // composer.
            val hasNodeApplier = composerImpl.applier is NodeApplier<*>
            // Assigned only inside the banner branch, where it holds a non-empty custom name.
            var preferredName: String? = null
            if (!hasNodeApplier) {
                // invalidApplier is called before any node work when the applier is not a
                // NodeApplier.
                ComposeErrors.invalidApplier()
            }
            composerImpl.startReusableNode()
            // On first composition a node is created with the shared factory; on later ones the
            // existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            Updaters.set(composerImpl, measurePolicy, setMeasurePolicy)
            val setCompositionLocals = NodeOps.setCompositionLocals
            Updaters.set(composerImpl, localMap, setCompositionLocals)
            val setCompositeKeyHash = NodeOps.setCompositeKeyHash
            // The key hash is written only on insert or when the stored value differs, so
            // unchanged recompositions do no update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ComposeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setCompositeKeyHash)
            }
            ComposeHelpers.materializeContent(0, content, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            // The status flags are read here so the badge row gets a fresh snapshot of the
            // profile's state.
            val isGuest = ContactStatus.isGuest(profile)
            val isDisabled = ContactStatus.isDisabled(profile)
            val isOrganizationMember = ContactStatus.isOrganizationMember(profile)
            // The organization name is passed only for members with a non-null organization; a
            // non-member with an organization still gets null.
            val badgeOrganization: String? =
                if (ContactStatus.isOrganizationMember(profile) && organization != null) {
                    organization.name
                } else {
                    null
                }
            com.bumptech.glide.d_2.E(
                badgeOrganization, isOrganizationMember, isGuest, isDisabled, showStatus, showRequestBanner,
                false, false, false, false, composerImpl, 805306368, 448
            )
            ComposeHelpers.endRow(composerImpl, false, true, false, false)
            SpacerSizes.extraSmall(composerImpl, 0)
            // rememberedValue returns this sentinel when nothing has been stored yet, and it is
            // compared by identity below.
            val empty = ComposerSentinels.empty
            // The request banner and the quick-actions row never appear together:
            // showRequestBanner picks exactly one, and each uses its own group key.
            if (showRequestBanner) {
                composerImpl.startReplaceGroup(821395754)
                composerImpl.startReplaceGroup(-1220428964)
                val custom = customName
                val customChanged = composerImpl.changed(custom)
                var fallback = fullName
                // Both changed calls run on every composition because `or` does not short-circuit;
                // each call reads its own slot, so skipping one would shift the slots after it.
                val invalid = customChanged or composerImpl.changed(fallback)
                var cachedName = composerImpl.rememberedValue()
                // The banner name is recomputed only on first composition or when customName or
                // fullName changed; otherwise the remembered string is reused.
                if (invalid || cachedName === empty) {
                    // Prefer the custom name when one is set
                    if (custom != null && custom.length != 0) {
                        preferredName = custom
                    }
                    if (preferredName != null) {
                        fallback = preferredName
                    }
                    composerImpl.updateRememberedValue(fallback)
                    cachedName = fallback
                }
                val bannerName = cachedName as String
                composerImpl.endGroup(false)
                val requestText = StringResources.stringResource(2131886723, composerImpl)
                SpacerSizes.medium(composerImpl, 0)
                val builder = AnnotatedStringBuilder()
                val emphasis = FontWeights.emphasis
                // Only the name and the following space are emphasized: pop in the finally closes
                // the style even if an append throws, so the request text appended afterwards is
                // plain.
                val styleIndex = builder.pushStyle(
                    SpanStyle(
                        0L, 0L, emphasis, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        65531
                    )
                )
                try {
                    builder.append(bannerName)
                    builder.append(" ")
                } finally {
                    builder.pop(styleIndex)
                }
                builder.append(requestText)
                ActionBannerKt.ActionBanner(
                    builder.toAnnotatedString(), StringResources.stringResource(2131887237, composerImpl),
                    onBannerPrimary, false, false, onBannerSecondary, null, composerImpl, 0, 88
                )
                composerImpl.endGroup(false)
            } else {
                composerImpl.startReplaceGroup(822388126)
                val actionsModifier = androidx.compose.foundation.layout.a_2.z(
                    columnScope.align(modifier, centerAlignment), 0.0f, contentPadding, 0.0f, 0.0f, 13
                )
                val centerVertically = Alignments.centerVertically
                val spacedArrangement = Arrangements.spacedBy(Dimens.itemSpacing)
                // Row holding the quick actions
                composerImpl.startReplaceableGroup(693286680)
                // The quick actions are vertically centred and spaced by Dimens.itemSpacing,
                // inside a modifier aligned horizontally to the centre of the column scope.
                val actionsPolicy = RowKt.rowMeasurePolicy(spacedArrangement, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val actionsKeyHash = composerImpl.compoundKeyHash
                val actionsLocalMap = composerImpl.currentCompositionLocalMap()
                val actionsContent = androidx.compose.ui.layout.a_2.k(actionsModifier)
                if (!hasNodeApplier) {
                    ComposeErrors.invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updaters.set(composerImpl, actionsPolicy, setMeasurePolicy)
                Updaters.set(composerImpl, actionsLocalMap, setCompositionLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != actionsKeyHash) {
                    ComposeHelpers.updateCompositeKeyHash(actionsKeyHash, composerImpl, actionsKeyHash, setCompositeKeyHash)
                }
                ComposeHelpers.materializeContent(0, actionsContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                composerImpl.startReplaceGroup(-75952294)
                if (!hideChatButton) {
                    var icon = Updaters.chatBubbleOutline
                    // The icon is built on first use and stored in the static
                    // Updaters.chatBubbleOutline, so later compositions reuse it without
                    // rebuilding the path.
                    if (icon == null) {
                        // Build and cache the chat bubble outline icon
                        val iconBuilder = ImageVectorBuilder(
                            "Filled.ChatBubbleOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val fill = SolidColor(Palette.black)
                        // The outer subpath runs from (20,2) around a corner-rounded box spanning
                        // (2,2)–(22,18) and has a tail down to (2,22).
                        val path = PathHelpers.moveToPath(0, 0, 20.0f, 2.0f)
                        path.lineTo(4.0f, 2.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(18.0f)
                        path.lineToRelative(4.0f, -4.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(22.0f, 4.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // The inner subpath traces (4,4)–(20,16) in the opposite direction, so the
                        // interior stays hollow and the icon draws as an outline.
                        path.moveTo(20.0f, 16.0f)
                        path.lineTo(6.0f, 16.0f)
                        path.lineToRelative(-2.0f, 2.0f)
                        path.lineTo(4.0f, 4.0f)
                        path.horizontalLineToRelative(16.0f)
                        path.verticalLineToRelative(12.0f)
                        path.close()
                        ImageVectorBuilder.addPath(iconBuilder, path.nodes, 0, fill)
                        icon = iconBuilder.build()
                        Updaters.chatBubbleOutline = icon
                    }
                    ButtonsKt.IconActionButton(
                        null, icon, StringResources.stringResource(2131886908, composerImpl), false, onChatClick,
                        composerImpl, 0, 9
                    )
                }
                composerImpl.endGroup(false)
                composerImpl.startReplaceGroup(-75940203)
                val showActionRow = this.showActionRow
                val actionModifier = this.actionModifier
                val channel = this.channel
                // A null channel yields an empty title rather than skipping the row.
                if (showActionRow) {
                    val channelTitle = channel?.title ?: ""
                    RowsKt.ActionRow(
                        actionModifier, channelTitle, StringResources.stringResource(2131886250, composerImpl), null,
                        onActionClick, onActionLongClick, composerImpl, 6, 8
                    )
                }
                composerImpl.endGroup(false)
                composerImpl.startReplaceGroup(-75923291)
                if (showChannelRow) {
                    // The same actionModifier is made clickable with onChannelRowClick only for
                    // this row.
                    val clickableModifier = androidx.compose.foundation.a_2.l(actionModifier, false, onChannelRowClick, 7)
                    val channelTitle = channel?.title ?: ""
                    WidgetsKt.InfoRow(
                        clickableModifier, channelTitle, StringResources.stringResource(2131887211, composerImpl), null,
                        true, composerImpl, 24576, 8
                    )
                }
                composerImpl.endGroup(false)
                val channelTitle = channel?.title ?: ""
                // Unlike the chat button and the two rows above, the switch row is always emitted
                // in the quick-actions branch.
                CommonKt.SwitchRow(actionModifier, channelTitle, toggleChecked, onToggle, onToggleInfo, composerImpl, 6, 0)
                ComposeHelpers.endRow(composerImpl, false, true, false, false)
                // Closes the quick-actions branch group that was opened before the row.
                composerImpl.endGroup(false)
            }
            SpacerSizes.medium(composerImpl, 0)
            val sectionModifier = Dimens.sectionModifier
            val retentionHeaderModifier = androidx.compose.foundation.layout.d_2.e(sectionModifier, 1.0f)
            val retentionHeader = StringResources.stringResource(2131886930, composerImpl)
            val locale = Locale.ROOT
            // Locale.ROOT keeps the uppercasing independent of the device locale, so for example a
            // dotted-i locale does not change the letters.
            val retentionHeaderText = retentionHeader.uppercase(locale)
            val retentionHeaderStyle = AppTheme.typography(composerImpl).sectionHeader
            TextKt.Text(
                retentionHeaderText, retentionHeaderModifier, AppTheme.colors(composerImpl).content.secondary, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, retentionHeaderStyle, composerImpl, 48,
                0, 65528
            )
            val sectionPadding = Dimens.sectionPadding
            val itemSpacing = Dimens.itemSpacing
            val retentionModifier = androidx.compose.foundation.layout.a_2.y(
                modifier, sectionPadding, contentPadding, itemSpacing, contentPadding
            )
            val retentionLabel = StringResources.stringResource(2131886450, composerImpl)
            // Each of the four ordinals 0..3 reads its own string inside a separate group; for
            // example, ordinal 2 takes the third branch, and any other ordinal throws from
            // noWhenBranch.
            val ordinal = retentionOption.ordinal
            val retentionValue: String
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw GroupedResources.noWhenBranch(composerImpl, -1220298942, false)
                        }
                        retentionValue = GroupedResources.stringInGroup(composerImpl, -1220286657, 2131886430, composerImpl, false)
                    } else {
                        retentionValue = GroupedResources.stringInGroup(composerImpl, -1220289826, 2131886429, composerImpl, false)
                    }
                } else {
                    retentionValue = GroupedResources.stringInGroup(composerImpl, -1220293024, 2131886688, composerImpl, false)
                }
            } else {
                retentionValue = GroupedResources.stringInGroup(composerImpl, -1220296069, 2131887070, composerImpl, false)
            }
            val retentionIcon = p_2.s(2131231405, composerImpl)
            composerImpl.startReplaceGroup(-1220278001)
            val onRetentionClick = this.onRetentionClick
            val retentionClickChanged = composerImpl.changed(onRetentionClick)
            var retentionClick = composerImpl.rememberedValue()
            // Only onRetentionClick is compared, so the action keeps the retentionSheetState that
            // was captured when it was last created.
            if (retentionClickChanged || retentionClick === empty) {
                val sheetState = retentionSheetState
                retentionClick = FlagSetterAction(onRetentionClick, sheetState, 6)
                composerImpl.updateRememberedValue(retentionClick)
            }
            val retentionClickAction = retentionClick as () -> Unit
            composerImpl.endGroup(false)
            com.bumptech.glide.e_2.a(
                retentionModifier, null, retentionIcon, retentionLabel, retentionValue, false, retentionClickAction,
                ContactProfileLambdas.trailing, composerImpl, 12779520, 2
            )
            val contactsHeaderModifier = androidx.compose.foundation.layout.a_2.x(
                androidx.compose.foundation.layout.d_2.e(sectionModifier, 1.0f), 0.0f, itemSpacing, 1
            )
            val contactsHeaderText = StringResources.stringResource(2131887116, composerImpl).uppercase(locale)
            val contactsHeaderStyle = AppTheme.typography(composerImpl).sectionHeader
            TextKt.Text(
                contactsHeaderText, contactsHeaderModifier, AppTheme.colors(composerImpl).content.secondary, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, contactsHeaderStyle, composerImpl, 48,
                0, 65528
            )
            SpacerSizes.large(composerImpl, 0)
            val infoModifier = androidx.compose.foundation.layout.d_2.e(sectionModifier, 1.0f)
            val primaryInfo = profile.primaryInfo
            val primaryText = if (primaryInfo.isBlank()) "-" else primaryInfo
            val secondaryInfo = profile.secondaryInfo
            val secondaryText = if (secondaryInfo.isBlank()) "-" else secondaryInfo
            val tertiaryInfo = profile.tertiaryInfo
            val tertiaryText = if (tertiaryInfo.isBlank()) "-" else tertiaryInfo
            composerImpl.startReplaceGroup(-1220241569)
            // changed compares profile and onInfoAction by equality, while changedInstance checks
            // the other three by identity. `or` evaluates all five so each slot is read, and any
            // difference rebuilds the handler.
            val infoChanged = composerImpl.changed(profile) or composerImpl.changedInstance(clipboard) or
                composerImpl.changed(onInfoAction) or composerImpl.changedInstance(context) or
                composerImpl.changedInstance(uriHandler)
            var infoClick = composerImpl.rememberedValue()
            // The click handler is rebuilt on first composition or when any of the five inputs
            // changed; otherwise the remembered one is passed on.
            if (infoChanged || infoClick === empty) {
                infoClick = ContactInfoClickHandler(this.profile, clipboard, onInfoAction, context, uriHandler, 1)
                composerImpl.updateRememberedValue(infoClick)
            }
            val infoClickAction = infoClick as Function2<*, *, *>
            composerImpl.endGroup(false)
            ContactInfoKt.ContactInfoSection(
                infoModifier, contactInfoLabel, primaryText, null, secondaryText, null, tertiaryText, null, 0L,
                infoClickAction, composerImpl, 6, 424
            )
            // The confirm dialog is added after all other content only while showDialog is true,
            // and it is given only the dismiss callback.
            if (showDialog) {
                ButtonsKt.ConfirmDialog(onDialogDismiss, composerImpl, 0)
            }
        }
        // Both the skipped and the composed paths end here with Unit.
        return Unit
    }
}
