/*
 * Turns one of three ContactProfileViewModel callbacks into a one-argument function object whose
 * behaviour is chosen by kind. The superclass gets the bound view model plus a callback name and
 * JVM signature, both picked by kind, and invoke switches on the same kind. So kind 0 pairs with
 * the retention-dialog name and kind 3 with onChannelClick. Kind 0 checks channelId, tracks an
 * analytics event and launches a background retention update, or else shows an error. Kinds 1 and
 * 2 forward a string to onAdminNameClick. Any other kind tracks a click and navigates to the
 * channel's route.
 */
package contactprofile

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import common.CommonKt
import coroutines.CoroutineDispatchers
import kotlin.jvm.internal.FunctionReferenceImpl
import lifecycle.LifecycleKt
import logging.Logger
import model.MessagesRetentionOption
import navigation.Navigation
import profile.RetentionOptionUpdate
import routes.ChannelRoutes
import analytics2.AnalyticsTracker
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.common.model.Channel

/**
 * Bound reference to one of the [ContactProfileViewModel] callbacks, chosen by [kind].
 */
class ContactProfileFunctionAdapter(model: ContactProfileViewModel, val kind: Int) :
    FunctionReferenceImpl(
        1,
        model,
        ContactProfileViewModel::class.java,
        when (kind) {
            1, 2 -> "onAdminNameClick"
            3 -> "onChannelClick"
            else -> "onDisappearingMessagesDialogConfirmed"
        },
        when (kind) {
            1, 2 -> "onAdminNameClick(Ljava/lang/String;)V"
            3 -> "onChannelClick(Lws/loops/common/model/Channel;)V"
            else -> "onDisappearingMessagesDialogConfirmed(Lws/loops/common/model/Channel\$MessagesRetentionOption;)V"
        },
        0
    ),
    Function1<Any?, Any?> {

    // The argument is cast to the type its kind expects, so a mismatched argument throws
    // ClassCastException; every branch returns Unit.
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val option = o as MessagesRetentionOption
                val viewModel = receiver as ContactProfileViewModel
                val channelId = viewModel.channelId
                // A null or blank channelId skips both the analytics event and the coroutine, and
                // falls through to logging plus an error message read from the view model's
                // context.
                if (channelId != null && !channelId.isBlank()) {
                    val event = AnalyticsEvent.DMInfoDisappearingMessagesDialogConfirmClick
                    val properties = mapOf(
                        AnalyticsParam.Channel to channelId,
                        AnalyticsParam.Custom to option
                    )
                    (viewModel.analytics as AnalyticsTracker).track(event, properties)
                    // RetentionOptionUpdate is launched on the background dispatcher in the scope
                    // obtained for this view model, so the retention change runs off the calling
                    // thread.
                    val scope = LifecycleKt.scopeOf(viewModel)
                    CommonKt.launch(
                        scope,
                        CoroutineDispatchers.background,
                        null,
                        RetentionOptionUpdate(option, viewModel, null),
                        2
                    )
                } else {
                    Logger.shared.debug("channelId is null or blank")
                    val message = viewModel.context.getString(2131887300)
                    viewModel.showError(message)
                }
                return Unit
            }
            1 -> {
                (receiver as ContactProfileViewModel).onAdminNameClick(o as String)
                return Unit
            }
            2 -> {
                (receiver as ContactProfileViewModel).onAdminNameClick(o as String)
                return Unit
            }
            else -> {
                val channel = o as Channel
                val viewModel = receiver as ContactProfileViewModel
                val event = AnalyticsEvent.ContactsProfileChannelClicked
                (viewModel.analytics as AnalyticsTracker).track(event, null)
                // Only the channel id is filled in; every other route argument is passed as null.
                val route = ChannelRoutes.build(channel.id, null, null, null, null, null, null, null, null, 510)
                Navigation.navigate(viewModel.navigator, route, null, false, 14)
                return Unit
            }
        }
    }
}
