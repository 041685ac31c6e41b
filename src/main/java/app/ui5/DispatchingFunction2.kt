/*
 * Implements a single two-argument function object that picks one of four behaviours from the
 * integer kind, and reads its three captured values differently for each kind. Kind 0 measures a
 * subcomposed row of items, plus optional trailing content, and lays them out. Kind 1 routes a
 * channel action to a confirm or cancel callback. Kind 2 launches a contact invite when the back
 * stack has a current route. Any other kind builds Realm queries for the session identity,
 * profiles, organizations and every profile id, and registers each with findSubscription. Every
 * capture and argument is cast without a check, so callers must pass types that match the kind or
 * a ClassCastException is thrown.
 */
package app.ui5

import theme.ChannelAction
import app.theme.InviteSource
import collections.CollectionUtils
import app.model2.CategoryItem
import errors.UnexpectedBranchException
import app.channel.UIContact
import app.jobs.CoroutineScope
import app.jobs.Dispatchers
import coroutines.launchOnButtonClick
import app.dispatch2.RealmWriteTransaction
import app.flow.RealmManager
import app.network3.InviteContactSuspend
import logging2.AppLogger
import subscriptions.SubscriptionSet
import session.UserSession
import navigation.NavBackStack
import lifecycle.ViewModelScopes
import unit.Constraints
import layout.LayoutScope
import layout.Measurable
import layout.Placeable
import layout.SubcomposeMeasureScope
import kotlin.jvm.internal.J_2
import ws.loops.app.viewModel.myNetwork.ContactsViewModel
import ws.loops.common.model.Channel
import ws.loops.common.store.realm.model.RLAttachment
import ws.loops.common.store.realm.model.RLCalendarEvent
import ws.loops.common.store.realm.model.RLChannel
import ws.loops.common.store.realm.model.RLChannelSetting
import ws.loops.common.store.realm.model.RLFolder
import ws.loops.common.store.realm.model.RLIdentity
import ws.loops.common.store.realm.model.RLInvite
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest
import ws.loops.common.store.realm.model.RLKnownLooper
import ws.loops.common.store.realm.model.RLMessage
import ws.loops.common.store.realm.model.RLMessageDraft
import ws.loops.common.store.realm.model.RLMessageStatus
import ws.loops.common.store.realm.model.RLOrganization
import ws.loops.common.store.realm.model.RLPrivateOrganization
import ws.loops.common.store.realm.model.RLPrivateUserProfile
import ws.loops.common.store.realm.model.RLPublicUserProfile
import ws.loops.common.store.realm.model.RLSubscription
import ws.loops.common.store.realm.model.RLTask
import ws.loops.common.store.realm.model.RLTemplate

/**
 * The meaning of firstCapture, secondCapture and thirdCapture depends on kind, and each branch of
 * invoke casts them in its own order.
 */
class DispatchingFunction2(
    val kind: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Stores onCancel first, archive second and onConfirm third under kind 1, which is the exact
     * order branch 1 casts them back; reordering these arguments breaks those casts.
     */
    constructor(
        archive: CategoryItem?,
        onConfirm: (Channel, String, Boolean) -> Unit,
        onCancel: (Channel, Boolean) -> Unit,
    ) : this(1, onCancel, archive, onConfirm)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // In kind 0, body fills the main slot, the nullable trailing lambda fills the
                // top-right slot, and rowContent is only handed on to FlowRowPlacer.
                val body = firstCapture as (Any?, Any?) -> Any?
                val trailing = secondCapture as ((Any?, Any?) -> Any?)?
                val rowContent = thirdCapture as (Any?) -> Any?

                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints

                // Every main-slot child becomes one placeable, in emission order.
                val mainMeasurables: List<Measurable> = scope.subcompose(SlotIds.Main, body)

                val placeables = ArrayList<Placeable>(mainMeasurables.size)
                var totalWidth = 0
                run {
                    var i = 0
                    val n = mainMeasurables.size
                    while (i < n) {
                        val m = mainMeasurables[i]
                        // Each item is measured with the incoming constraints unchanged, and
                        // widths are summed. For example, items 40, 50 and 60 wide give totalWidth
                        // 150.
                        val p: Placeable = m
                            .measure(constraints.value)
                        totalWidth += p.width
                        placeables.add(p)
                        i += 1
                    }
                }

                var tailPlaceable: Placeable? = null
                if (trailing != null) {
                    val tailMeasurables =
                        scope.subcompose("topRightContent", trailing)
                    // Only the first measurable from the trailing slot is measured; any further
                    // children it emits are ignored.
                    val first = CollectionUtils.first(tailMeasurables)
                    val tailMeasurable = first as Measurable
                    // Dropping minWidth to 0 lets the trailing content be narrower than the
                    // parent's minimum width.
                    val tailConstraints = Constraints.copy(constraints.value, minWidth = 0)
                    tailPlaceable = tailMeasurable.measure(tailConstraints)
                }

                // Assumes body emits at least one item; the first item's height alone sets the row
                // height, so taller later items do not enlarge it.
                val firstItem = CollectionUtils.first(placeables) as Placeable
                var rowHeight = firstItem.height
                val maxWidth = Constraints.getMaxWidth(constraints.value)
                val tailWidth = if (tailPlaceable != null) tailPlaceable.width else 0
                // Items that don't fit beside the trailing content need a second row.
                if (totalWidth > maxWidth - tailWidth) {
                    // Example: with maxWidth 200, a trailing width of 60 and totalWidth 150, the
                    // check is 150 > 140, so a row height of 48 becomes 96. The height is at most
                    // doubled, whatever the overflow.
                    rowHeight *= 2
                }

                // Both start at 0 and are passed to the placer alongside the row height.
                val yRef = J_2(0)
                val xRef = J_2(0)

                val placer = FlowRowPlacer(
                    tailPlaceable,
                    maxWidth,
                    placeables,
                    rowContent, xRef, yRef, rowHeight
                )
                // The layout always takes the full maxWidth, not the summed item width, and is
                // rowHeight tall.
                return LayoutScope.layout(scope, maxWidth, rowHeight, placer)
            }
            1 -> {
                // In kind 1, archive may be null; only the confirm path needs it.
                val archive = secondCapture as CategoryItem?
                val onConfirm = thirdCapture as (Channel, String, Boolean) -> Unit
                val onCancel = firstCapture as (Channel, Boolean) -> Unit
                val ch = p1 as Channel
                val action = p2 as ChannelAction

                // Ordinal 0 confirms and ordinal 1 cancels, both passing true. Any other ordinal
                // throws UnexpectedBranchException, so adding a ChannelAction value requires a new
                // branch here.
                when (action.ordinal) {
                    0 -> {
                        // A null archive throws IllegalStateException before onConfirm runs, so no
                        // half-confirmed call happens.
                        val confirmCaptured = archive?.name
                            ?: throw IllegalStateException("archive is null")
                        onConfirm.invoke(ch, confirmCaptured, true)
                    }
                    1 -> onCancel.invoke(ch, true)
                    else -> throw UnexpectedBranchException(0)
                }
                return Unit
            }
            2 -> {
                // In kind 2, the captured view model, contact and invite source all go into the
                // suspend block.
                val viewModel = firstCapture as ContactsViewModel
                val contact = secondCapture as UIContact
                val source = thirdCapture as InviteSource
                val scope = p1 as CoroutineScope
                val navController = p2 as NavBackStack

                val entry = navController.getCurrentEntry()
                // With no current entry or no route, the code only logs and no invite is started.
                if (entry == null || entry.route == null) {
                    AppLogger.d("failed to get current destination route")
                } else {
                    val vmScope = ViewModelScopes.getScope(viewModel)
                    val main = Dispatchers.main
                    val suspendFn = InviteContactSuspend(viewModel, contact, source, null)
                    // The invite runs in the view model's scope on the main dispatcher, not in the
                    // scope passed as p1.
                    vmScope.launchOnButtonClick(main, block = suspendFn)
                }
                return Unit
            }
            else -> {
                // This branch handles every kind other than 0, 1 and 2. Queries are built through
                // the captured transaction, and the SubscriptionSet comes in as p1.
                val subs = p1 as SubscriptionSet
                val transaction = firstCapture as RealmWriteTransaction
                val realm = p2 as RealmWriteTransaction
                val session = secondCapture as UserSession
                val manager = thirdCapture as RealmManager

                // Each query gets its own argument array spread into the vararg, and $0 in the
                // query text binds to its first element.
                val identityFilter = arrayOfNulls<Any>(1)
                identityFilter[0] = session.getIdentity()
                val identityQuery = transaction.query(RLIdentity::class, "_id = \$0", *identityFilter)
                subs.findSubscription(identityQuery, "Identity")

                // The manager supplies this query text whole, so it is passed with an empty
                // argument array.
                val familiarIds = manager.buildFamiliarIdsQuery()
                val profileEmpty = arrayOfNulls<Any?>(0)
                val profileQuery = transaction.query(RLPublicUserProfile::class, familiarIds, *profileEmpty)
                subs.findSubscription(profileQuery, "PublicUserProfile")

                val privateProfileFilter = arrayOfNulls<Any>(1)
                privateProfileFilter[0] = session.getIdentity()
                val privateProfileQuery = transaction.query(RLPrivateUserProfile::class, "messagingId = \$0", *privateProfileFilter)
                subs.findSubscription(privateProfileQuery, "PrivateUserProfile")

                val subscriptionFilter = arrayOfNulls<Any>(1)
                subscriptionFilter[0] = session.getIdentity()
                val subscriptionQuery = transaction.query(RLSubscription::class, "messagingId == \$0", *subscriptionFilter)
                subs.findSubscription(subscriptionQuery, "Subscription")

                val prefs = manager.preferences
                // The organization query is built only when there are organization ids; with an
                // empty list, no Organization subscription is requested.
                if (!prefs.getOrganizationIds().isEmpty()) {
                    val orgIdsFilter = RealmManager.buildIdQuery(prefs.getOrganizationIds())
                    val orgEmpty = arrayOfNulls<Any?>(0)
                    val orgQuery = transaction.query(RLOrganization::class, orgIdsFilter, *orgEmpty)
                    subs.findSubscription(orgQuery, "Organization")
                }

                // For each profile id, 14 model types are queried. Appending the id to each name
                // keeps the names distinct per profile; for an id "p1" the names are "Channel.p1",
                // "Message.p1" and so on.
                val profileIds = prefs.getMyProfileIds()
                val iterator = profileIds.iterator()
                while (iterator.hasNext()) {
                    // Each stored profile id must be a String, or this cast throws and the rest of
                    // the loop is skipped.
                    val profileId = iterator.next() as String

                    val f1 = arrayOfNulls<Any>(1); f1[0] = profileId
                    // "ANY subs = $0" matches objects whose subs collection contains this profile
                    // id; every per-profile query below uses the same filter.
                    val channelQuery = transaction.query(RLChannel::class, "ANY subs = \$0", *f1)
                    subs.findSubscription(channelQuery, "Channel.$profileId")

                    val f2 = arrayOfNulls<Any>(1); f2[0] = profileId
                    val messageQuery = transaction.query(RLMessage::class, "ANY subs = \$0", *f2)
                    subs.findSubscription(messageQuery, "Message.$profileId")

                    val f3 = arrayOfNulls<Any>(1); f3[0] = profileId
                    val attachmentQuery = transaction.query(RLAttachment::class, "ANY subs = \$0", *f3)
                    subs.findSubscription(attachmentQuery, "Attachment.$profileId")

                    val f4 = arrayOfNulls<Any>(1); f4[0] = profileId
                    val folderQuery = transaction.query(RLFolder::class, "ANY subs = \$0", *f4)
                    subs.findSubscription(folderQuery, "Folder.$profileId")

                    val f5 = arrayOfNulls<Any>(1); f5[0] = profileId
                    val knownLooperQuery = transaction.query(RLKnownLooper::class, "ANY subs = \$0", *f5)
                    subs.findSubscription(knownLooperQuery, "KnownLooper.$profileId")

                    val f6 = arrayOfNulls<Any>(1); f6[0] = profileId
                    val draftQuery = transaction.query(RLMessageDraft::class, "ANY subs = \$0", *f6)
                    subs.findSubscription(draftQuery, "MessageDraft.$profileId")

                    val f7 = arrayOfNulls<Any>(1); f7[0] = profileId
                    val taskQuery = transaction.query(RLTask::class, "ANY subs = \$0", *f7)
                    subs.findSubscription(taskQuery, "Task.$profileId")

                    val f8 = arrayOfNulls<Any>(1); f8[0] = profileId
                    val templateQuery = transaction.query(RLTemplate::class, "ANY subs = \$0", *f8)
                    subs.findSubscription(templateQuery, "Template.$profileId")

                    val f9 = arrayOfNulls<Any>(1); f9[0] = profileId
                    val privateOrgQuery = transaction.query(RLPrivateOrganization::class, "ANY subs = \$0", *f9)
                    subs.findSubscription(privateOrgQuery, "PrivateOrganization.$profileId")

                    val f10 = arrayOfNulls<Any>(1); f10[0] = profileId
                    val joinOrgQuery = transaction.query(RLJoinOrganizationRequest::class, "ANY subs = \$0", *f10)
                    subs.findSubscription(joinOrgQuery, "JoinOrganizationRequest.$profileId")

                    val f11 = arrayOfNulls<Any>(1); f11[0] = profileId
                    val calendarQuery = transaction.query(RLCalendarEvent::class, "ANY subs = \$0", *f11)
                    subs.findSubscription(calendarQuery, "CalendarEvent.$profileId")

                    val f12 = arrayOfNulls<Any>(1); f12[0] = profileId
                    val inviteQuery = transaction.query(RLInvite::class, "ANY subs = \$0", *f12)
                    subs.findSubscription(inviteQuery, "Invite.$profileId")

                    val f13 = arrayOfNulls<Any>(1); f13[0] = profileId
                    val msgStatusQuery = transaction.query(RLMessageStatus::class, "ANY subs = \$0", *f13)
                    subs.findSubscription(msgStatusQuery, "MessageStatus.$profileId")

                    val f14 = arrayOfNulls<Any>(1); f14[0] = profileId
                    val settingQuery = transaction.query(RLChannelSetting::class, "ANY subs = \$0", *f14)
                    subs.findSubscription(settingQuery, "ChannelSetting.$profileId")
                }
                // Only the calls into subs take effect; the function itself returns Unit, like
                // kinds 1 and 2.
                return Unit
            }
        }
    }
}
