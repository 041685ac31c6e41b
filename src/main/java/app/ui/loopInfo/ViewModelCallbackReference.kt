/*
 * Adapts a LoopInfoViewModel or PersonalWorkspaceInfoViewModel action to a one-argument function,
 * with kind choosing the action and the owner, name and JVM signature handed to the n_2 base.
 * invoke casts its argument to the type each kind expects and returns Unit: kinds 0 and 1 press a
 * menu item, 2 opens the cropper for a Uri, 3 and 6 confirm a retention option, 4 and 5 handle a
 * contact click or long click, and 7 or any unlisted kind toggles pinning. Branches that log
 * analytics do so before their other work.
 */
package app.ui.loopInfo

import C.t_2
import Dd.Y_2
import app.loopInfo.actions.EditMode
import actions.TogglePinCoroutine
import app.loopInfo.actions.UpdateMessageRetentionCoroutine
import actions.UpdatePersonalMessageRetentionCoroutine
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.net.Uri
import app.navigation.args.CropMode
import base.BaseViewModel
import bg.b_2
import app.jobs.X_2
import kotlin.jvm.internal.n_2
import app.navigation.ImageCropperRoute
import app.coroutines4.U0_2
import profiles.ProfileUtils
import app.navigation2.NavigationManager
import analytics2.AnalyticsTracker
import app.chat.menu.MenuItem
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel
import ws.loops.app.viewModel.loopInfo.PersonalWorkspaceInfoViewModel
import ws.loops.common.model.Channel
import app.model2.PublicUserProfile

/**
 * Function reference to a loop info or personal workspace view model callback, selected by [kind].
 */
class ViewModelCallbackReference(viewModel: BaseViewModel, val kind: Int) :
    n_2(1, viewModel, ownerOf(kind), nameOf(kind), signatureOf(kind), 0),
    Function1<Any?, Any?> {

    /**
     * From invoke this is reached only by kinds 3 and 6: kind 3 uses LoopInfoViewModel and the
     * topic-info event, and the other branch uses PersonalWorkspaceInfoViewModel and the
     * personal-space event; both log channel id and option, then pass a retention-update coroutine
     * to t_2.x1 with the scope from b_2.L.
     */
    fun confirmDisappearingMessages(option: Channel.MessagesRetentionOption) {
        when (kind) {
            3 -> {
                val pairs = arrayOfNulls<Pair<*, *>>(2)
                val viewModel = receiver as LoopInfoViewModel
                val event = AnalyticsEvent.TopicInfoDisappearingMessagesDialogConfirmClick
                pairs[0] = Pair(AnalyticsParam.Channel, viewModel.channelId)
                pairs[1] = Pair(AnalyticsParam.Custom, option)
                val params = Y_2.h(*pairs)
                (viewModel.analytics as AnalyticsTracker).logEvent(event, params)
                val scope = b_2.L(viewModel)
                t_2.x1(scope, X_2.a, null, UpdateMessageRetentionCoroutine(option, viewModel, null), 2)
            }
            else -> {
                val pairs = arrayOfNulls<Pair<*, *>>(2)
                val viewModel = receiver as PersonalWorkspaceInfoViewModel
                val event = AnalyticsEvent.PersonalSpaceDisappearingMessagesDialogConfirmClick
                pairs[0] = Pair(AnalyticsParam.Channel, viewModel.channelId)
                pairs[1] = Pair(AnalyticsParam.Custom, option)
                val params = Y_2.h(*pairs)
                (viewModel.analytics as AnalyticsTracker).logEvent(event, params)
                val scope = b_2.L(viewModel)
                t_2.x1(scope, X_2.a, null, UpdatePersonalMessageRetentionCoroutine(option, viewModel, null), 2)
            }
        }
    }

    /**
     * Kind 4 forwards to onContactClicked; any other kind, from invoke only kind 5, handles a long
     * click on LoopInfoViewModel.
     */
    fun handleContact(user: PublicUserProfile) {
        when (kind) {
            4 -> (receiver as LoopInfoViewModel).onContactClicked(user)
            else -> {
                val viewModel = receiver as LoopInfoViewModel
                // An excluded user causes no event, no stored contact and no saved mode.
                if (!ProfileUtils.isExcludedFromMenu(user)) {
                    val event = AnalyticsEvent.InfoViewContactLongClicked
                    (viewModel.analytics as AnalyticsTracker).logEvent(event, null)
                    // Store the long-clicked contact, retrying until the compare-and-set succeeds
                    var state: U0_2
                    var current: Any?
                    do {
                        state = viewModel.selectedContact
                        current = state.getValue()
                    } while (!state.k(current, user))
                    // Saved only after the contact is stored.
                    viewModel.savedState.put(EditMode.ContactLongClick, "LOOP_INFO_MENU_TYPE")
                }
            }
        }
    }

    /**
     * The argument must match the kind's type: MenuItem for 0 and 1, Uri or null for 2, retention
     * option for 3 and 6, PublicUserProfile for 4 and 5, Boolean otherwise, or the cast throws.
     */
    override fun invoke(value: Any?): Any? {
        val currentKind = kind
        when (currentKind) {
            0 -> {
                val menuItem = value as MenuItem
                when (currentKind) {
                    0 -> (receiver as LoopInfoViewModel).onMenuItemPressed(menuItem)
                    else -> (receiver as LoopInfoViewModel).onMenuItemPressed(menuItem)
                }
                return Unit
            }
            1 -> {
                val menuItem = value as MenuItem
                when (currentKind) {
                    0 -> (receiver as LoopInfoViewModel).onMenuItemPressed(menuItem)
                    else -> (receiver as LoopInfoViewModel).onMenuItemPressed(menuItem)
                }
                return Unit
            }
            2 -> {
                val uri = value as Uri?
                val viewModel: BaseViewModel = receiver as LoopInfoViewModel
                // Otherwise the Uri's string form becomes a SQUARE-crop ImageCropperRoute,
                // navigated to through the view model's navigator.
                if (uri != null) {
                    val uriString = uri.toString()
                    val route = ImageCropperRoute.create(uriString, CropMode.SQUARE, null, 4)
                    NavigationManager.navigate(viewModel.navigator, route, null, false, 14)
                }
                return Unit
            }
            3 -> {
                confirmDisappearingMessages(value as Channel.MessagesRetentionOption)
                return Unit
            }
            4 -> {
                handleContact(value as PublicUserProfile)
                return Unit
            }
            5 -> {
                handleContact(value as PublicUserProfile)
                return Unit
            }
            6 -> {
                confirmDisappearingMessages(value as Channel.MessagesRetentionOption)
                return Unit
            }
            else -> {
                val pairs = arrayOfNulls<Pair<*, *>>(2)
                val pinned = value as Boolean
                val viewModel = receiver as PersonalWorkspaceInfoViewModel
                val event = AnalyticsEvent.PersonalWorkspaceInfoTogglePinnedChannel
                pairs[0] = Pair(AnalyticsParam.Channel, viewModel.channelId)
                pairs[1] = Pair(AnalyticsParam.Custom, pinned)
                val params = Y_2.h(*pairs)
                (viewModel.analytics as AnalyticsTracker).logEvent(event, params)
                val scope = b_2.L(viewModel)
                t_2.x1(scope, X_2.a, null, TogglePinCoroutine(pinned, viewModel, null), 2)
                return Unit
            }
        }
    }

    private companion object {
        /**
         * These three functions feed only the base constructor; kinds 6 and 7 name
         * PersonalWorkspaceInfoViewModel as owner, all others LoopInfoViewModel.
         */
        fun ownerOf(kind: Int): Class<*> = when (kind) {
            6, 7 -> PersonalWorkspaceInfoViewModel::class.java
            else -> LoopInfoViewModel::class.java
        }

        /**
         * Kinds 3 and 6 share a name but differ in owner.
         */
        fun nameOf(kind: Int): String = when (kind) {
            2 -> "onImageSelected"
            3 -> "onDisappearingMessagesDialogConfirmed"
            4 -> "onContactClicked"
            5 -> "onContactLongClicked"
            6 -> "onDisappearingMessagesDialogConfirmed"
            7 -> "onPinToggle"
            else -> "onMenuItemPressed"
        }

        /**
         * Descriptors use V for a void return and Z for a boolean parameter.
         */
        fun signatureOf(kind: Int): String = when (kind) {
            2 -> "onImageSelected(Landroid/net/Uri;)V"
            3 -> "onDisappearingMessagesDialogConfirmed(Lws/loops/common/model/Channel\$MessagesRetentionOption;)V"
            4 -> "onContactClicked(Lws/loops/common/model/PublicUserProfile;)V"
            5 -> "onContactLongClicked(Lws/loops/common/model/PublicUserProfile;)V"
            6 -> "onDisappearingMessagesDialogConfirmed(Lws/loops/common/model/Channel\$MessagesRetentionOption;)V"
            7 -> "onPinToggle(Z)V"
            else -> "onMenuItemPressed(Lws/loops/app/model/menuItems/MenuItem;)V"
        }
    }
}
