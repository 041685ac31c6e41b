/*
 * Routes callbacks from the home and missing-workmates bottom sheets to their view models, with
 * the integer kind fixed at construction selecting both the target described to n_2 and the branch
 * taken in invoke. Kind 0 handles a MenuItem from the home sheet, kind 1 passes a String to
 * onLeaveLoopConfirmed, and kinds 2 and 3 take a PublicUserProfile through dispatchUserAction. The
 * view model given to n_2 is read back as receiver and cast to whichever view model class the
 * branch needs. In the menu branch the item is compared with known items in a fixed order, and the
 * first match decides the action; most actions report an analytics event first and dismiss the
 * sheet afterwards.
 */
package app.sheet

import analytics2.AnalyticsTracker
import app.aidl.AnalyticsEvent
import app.callbacks3.ChannelMenuAction
import app.coroutines.BaseBottomSheetViewModel
import app.coroutines.CancelInviteCoroutine
import app.coroutines.HomeBottomSheetChannelDiscarder
import app.coroutines.HomeBottomSheetChannelUnmuter
import app.navigation.ContactProfileDestination
import app.navigation.InviteChooserScreen
import app.navigation.LoopInfoScreenDestination
import app.navigation.PersonalWorkspaceInfoScreen
import app.theme.InviteSource
import app.jobs.X_2
import kotlin.jvm.internal.n_2
import logging2.AppLogger
import app.chat.menu.ChatAttachMenuItem
import app.chat.menu.ChatBottomMenuItem
import app.chat.menu.ChatMessageMenuItems
import app.chat.menu.MenuItem
import ws.loops.app.viewModel.HomeBottomSheetViewModel
import ws.loops.app.viewModel.MissingWorkmatesBottomSheetViewModel
import app.model2.ArchivedFolder
import app.model2.PublicUserProfile

/**
 * The three when expressions must agree, giving n_2 the class, method name and JVM signature of
 * the same target for each kind; for example, kind 2 gives MissingWorkmatesBottomSheetViewModel,
 * onShareClick and a signature taking PublicUserProfile. Any kind other than 1 to 3 gets the
 * onMenuItemPressed entry on HomeBottomSheetViewModel.
 */
class BottomSheetActionHandler(viewModel: BaseBottomSheetViewModel, val kind: Int) :
    n_2(
        1,
        viewModel,
        when (kind) {
            1 -> HomeBottomSheetViewModel::class.java
            2 -> MissingWorkmatesBottomSheetViewModel::class.java
            3 -> MissingWorkmatesBottomSheetViewModel::class.java
            else -> HomeBottomSheetViewModel::class.java
        },
        when (kind) {
            1 -> "onLeaveLoopConfirmed"
            2 -> "onShareClick"
            3 -> "onCancelInviteClick"
            else -> "onMenuItemPressed"
        },
        when (kind) {
            1 -> "onLeaveLoopConfirmed(Ljava/lang/String;)V"
            2 -> "onShareClick(Lws/loops/common/model/PublicUserProfile;)V"
            3 -> "onCancelInviteClick(Lws/loops/common/model/PublicUserProfile;)V"
            else -> "onMenuItemPressed(Lws/loops/app/model/menuItems/MenuItem;)V"
        },
        0
    ),
    (Any?) -> Any? {

    // Kind 2 opens the invite chooser for this one profile, and every other kind, including 3,
    // starts cancelling that profile's invite; both paths cast receiver to
    // MissingWorkmatesBottomSheetViewModel.
    fun dispatchUserAction(profile: PublicUserProfile) {
        when (kind) {
            2 -> {
                val viewModel = receiver as MissingWorkmatesBottomSheetViewModel
                (viewModel.analytics as AnalyticsTracker).reportMetric(AnalyticsEvent.InviteButtonClicked, null)
                // When com.bumptech.glide.d_2.c is null, the route is built with an empty channel
                // id instead.
                val channelId = com.bumptech.glide.d_2.c ?: ""
                // The route lists only this profile's id, uses InviteSource.Chat and enables the
                // share option.
                val route = InviteChooserScreen.buildRoute(
                    channelId = channelId,
                    source = InviteSource.Chat,
                    userIds = Dd.B_2.e(arrayOf(profile.id)),
                    showShareOption = true
                )
                viewModel.navigationManager.navigate(route)
            }
            else -> {
                val viewModel = receiver as MissingWorkmatesBottomSheetViewModel
                // CancelInviteCoroutine is handed to C.t_2.x1 together with bg.b_2.L(viewModel)
                // and X_2.c, and the result of that call is not used.
                C.t_2.x1(
                    bg.b_2.L(viewModel),
                    X_2.c,
                    null,
                    CancelInviteCoroutine(viewModel, profile, null),
                    2
                )
            }
        }
    }

    // Every branch returns Unit; casting p1 fails with ClassCastException when the argument type
    // does not match the kind.
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val value = p1 as MenuItem
                val viewModel = receiver as HomeBottomSheetViewModel
                val channelId = viewModel.channelId
                val metricsProvider = viewModel.analytics
                // The first four items share one pattern: report an event, apply a
                // ChannelMenuAction to viewModel.channelId, then dismiss. For example,
                // ChatMessageMenuItems.save reports HomeMenuMarkChannelAsReadClicked and applies
                // MarkAsRead.
                if (value == ChatMessageMenuItems.remind) {
                    (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuMarkChannelAsUnreadClicked, null)
                    viewModel.applyChannelAction(channelId, ChannelMenuAction.MarkAsUnread)
                    viewModel.dismiss()
                } else {
                    if (value == ChatMessageMenuItems.save) {
                        (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuMarkChannelAsReadClicked, null)
                        viewModel.applyChannelAction(channelId, ChannelMenuAction.MarkAsRead)
                        viewModel.dismiss()
                    } else {
                        if (value == ChatMessageMenuItems.snooze) {
                            (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuMarkChannelAsUnstarredClicked, null)
                            viewModel.applyChannelAction(channelId, ChannelMenuAction.MarkAsUnstarred)
                            viewModel.dismiss()
                        } else {
                            if (value == ChatMessageMenuItems.print) {
                                (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuMarkChannelAsStarredClicked, null)
                                viewModel.applyChannelAction(channelId, ChannelMenuAction.MarkAsStarred)
                                viewModel.dismiss()
                            } else {
                                // Branches from here on act on the channel object that channelFlow
                                // holds, while viewModel.channelId is still used for routes and
                                // log messages.
                                val channelIdFlow = viewModel.channelFlow
                                if (value == ChatMessageMenuItems.archive) {
                                    (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuAddChannelToFolderClicked, null)
                                    val mutableStateFlow = viewModel.folderState.channelToAdd
                                    // The loop reads the current value and repeats until k accepts
                                    // replacing it with channelFlow's current value, which is read
                                    // again on each attempt.
                                    do {
                                        val previousValue = mutableStateFlow.value
                                    } while (!mutableStateFlow.k(previousValue, channelIdFlow.value))
                                    viewModel.dismiss()
                                } else {
                                    // This branch and the next two only log at debug level when
                                    // channelFlow holds null: no event is reported and the sheet
                                    // stays open.
                                    if (value == ChatMessageMenuItems.reactions) {
                                        val channel = channelIdFlow.value
                                        if (channel != null) {
                                            (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuRemoveChannelFromFolderClicked, null)
                                            viewModel.removeChannelFromFolder(channel, true)
                                            viewModel.dismiss()
                                        } else {
                                            AppLogger.instance.debug("can't fetch channel by id $channelId")
                                        }
                                    } else {
                                        if (value == ChatMessageMenuItems.mute) {
                                            val channel = channelIdFlow.value
                                            if (channel != null) {
                                                (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuArchiveChannelClicked, null)
                                                // The metric has already been reported when a
                                                // missing archive folder id throws
                                                // IllegalStateException, and then neither the move
                                                // nor the dismiss happens.
                                                val mArchive = viewModel.archiveFolder.value as ArchivedFolder?
                                                val archiveId = mArchive?.id ?: throw IllegalStateException("archive is null")
                                                viewModel.moveChannelToFolder(channel, archiveId, true, null)
                                                viewModel.dismiss()
                                            } else {
                                                AppLogger.instance.debug("can't fetch channel by id $channelId")
                                            }
                                        } else {
                                            // Does the same removal as the reactions branch, also
                                            // passing true, but reports
                                            // HomeMenuUnarchiveChannelClicked.
                                            if (value == ChatMessageMenuItems.open) {
                                                val channel = channelIdFlow.value
                                                if (channel != null) {
                                                    (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuUnarchiveChannelClicked, null)
                                                    viewModel.removeChannelFromFolder(channel, true)
                                                    viewModel.dismiss()
                                                } else {
                                                    AppLogger.instance.debug("can't fetch channel by id $channelId")
                                                }
                                            } else {
                                                val mNavigationManager = viewModel.navigationManager
                                                // The info item reports its event before checking
                                                // the channel and never dismisses. Only a non-null
                                                // channel for which C.t_2.u1 returns true opens the
                                                // personal workspace info route; a null channel, or
                                                // one failing u1, leads to the loop info route with
                                                // bottom_bar_screen and true.
                                                if (value == ChatMessageMenuItems.infoItem) {
                                                    (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuLoopInfoClicked, null)
                                                    val channel = channelIdFlow.value
                                                    if (channel != null && C.t_2.u1(channel)) {
                                                        mNavigationManager.navigate(
                                                            PersonalWorkspaceInfoScreen.createRoute(channelId)
                                                        )
                                                    } else {
                                                        mNavigationManager.navigate(
                                                            LoopInfoScreenDestination.buildRoute(channelId),
                                                            "bottom_bar_screen",
                                                            true
                                                        )
                                                    }
                                                } else {
                                                    // The contact route needs the channel object, for
                                                    // C.t_2.X0(channel) and its workspaceId; with no
                                                    // channel, a warning is logged and the string
                                                    // resource is shown through showError instead.
                                                    if (value == ChatBottomMenuItem.sticker) {
                                                        (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuDmInfoClicked, null)
                                                        val channel = channelIdFlow.value
                                                        if (channel != null) {
                                                            mNavigationManager.navigate(
                                                                ContactProfileDestination.buildRoute(
                                                                    C.t_2.X0(channel),
                                                                    channel.workspaceId
                                                                ),
                                                                "bottom_bar_screen",
                                                                true
                                                            )
                                                        } else {
                                                            AppLogger.instance.warning("No other member found in channel $channelId")
                                                            val message = viewModel.context.getString(2131887300)
                                                            viewModel.showError(message)
                                                        }
                                                    } else {
                                                        // Discarding and unmuting are not done inline: each
                                                        // branch hands a coroutine class to C.t_2.x1 with
                                                        // X_2.a, and neither branch dismisses the sheet
                                                        // here.
                                                        if (value == ChatMessageMenuItems.rename) {
                                                            (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuDiscardLocalChannelClicked, null)
                                                            C.t_2.x1(
                                                                bg.b_2.L(viewModel),
                                                                X_2.a,
                                                                null,
                                                                HomeBottomSheetChannelDiscarder(viewModel, null),
                                                                2
                                                            )
                                                        } else {
                                                            // This item only reports its event; no further
                                                            // action follows in this handler.
                                                            if (value == ChatAttachMenuItem.attachItem) {
                                                                (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuMuteChannelClicked, null)
                                                            } else {
                                                                if (value == ChatMessageMenuItems.close) {
                                                                    (metricsProvider as AnalyticsTracker).reportMetric(AnalyticsEvent.HomeMenuUnmuteChannelClicked, null)
                                                                    C.t_2.x1(
                                                                        bg.b_2.L(viewModel),
                                                                        X_2.a,
                                                                        null,
                                                                        HomeBottomSheetChannelUnmuter(viewModel, null),
                                                                        2
                                                                    )
                                                                } else {
                                                                    // Unpinning reports no event and does not dismiss,
                                                                    // and a null channel makes it a no-op.
                                                                    if (value == ChatMessageMenuItems.unpin) {
                                                                        val channel = channelIdFlow.value
                                                                        if (channel != null) {
                                                                            viewModel.unpinChannel(channel)
                                                                        }
                                                                    } else {
                                                                        // Any item not matched above is only logged as a
                                                                        // warning, without throwing.
                                                                        AppLogger.instance.warning("Unknown menu item: $value")
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            // Kind 1 forwards the String argument unchanged to onLeaveLoopConfirmed.
            1 -> {
                val value = p1 as String
                (receiver as HomeBottomSheetViewModel).onLeaveLoopConfirmed(value)
                return Unit
            }
            // Kinds 2 and 3 share dispatchUserAction, which tells them apart again by kind.
            2 -> {
                dispatchUserAction(p1 as PublicUserProfile)
                return Unit
            }
            else -> {
                // Kind 3 and any other kind not listed above arrive here, and dispatchUserAction
                // treats them as a cancel-invite request.
                dispatchUserAction(p1 as PublicUserProfile)
                return Unit
            }
        }
    }
}
