/*
 * Runs one of many small callbacks through a single function object, picking the behaviour by the
 * integer kind. The target and argument are fixed when the object is built, and p1 arrives on each
 * call. Each branch casts these three values to the types it expects, so a payload of the wrong
 * class fails at its cast. Most branches act for their side effects and return Unit. Kind 2
 * returns an observer remover, and kind 16 onward each configure the incoming query builder and
 * return it.
 */
package app.callbacks

import analytics.AnalyticsEvent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.coroutines.CaptureFileData
import content.MediaCellContent
import app.ui5.LifecycleObserverRemover
import effects.AnchoredLambda
import entities.Contact
import entities.InvitationEventEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.messaging2.AttachmentIdProperty
import messaging.ChannelKey
import app.messaging2.ChannelKeyProperty
import app.messaging2.ChannelQuery
import messaging.MessageDetailsRepository
import app.messaging2.MessageRepository
import app.messaging2.ProfileIdProperty2
import app.messaging2.QueryBuilder
import app.messaging2.SubqueryBuilder
import paging.SelectedMediaType
import picker.notifyPicked
import results.Failure
import app.channel.sync.NamedItem
import results.Outcome
import results.ResultSuccess
import app.navigation.ImageCropperRoute
import app.navigation.TodoSearchPersonResultScreen
import app.navigation.args.MediaType2
import app.channel.sync.ChannelStore
import app.channel.sync.CombinedItemStore
import storage.UserProfileEntity
import app.channel.sync.UserProfileIdProperty
import text.AnnotatedText
import ws.loops.app.viewModel.ChooseUserViewModel
import ws.loops.app.viewModel.TodoViewModel
import ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel
import ws.loops.app.viewModel.myNetwork.ContactsViewModel
import ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel
import ws.loops.app.viewModel.settings.AccountDetailsViewModel
import ws.loops.app.viewModel.todoSearchPerson.SearchPersonViewModel

/**
 * One instance can be invoked any number of times, and every call takes the same branch with the
 * same target and argument. Only p1 changes between calls.
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes the kind at 4. That branch ignores p1 and always passes the stored string to the
     * callback.
     */
    constructor(target: String, argument: (String) -> Unit) : this(4, target, argument)

    /**
     * Casts to generic and function types such as MutableState<Boolean>, List<ChannelKey> or
     * (String) -> Unit only check the raw class at runtime. An element or parameter type mismatch
     * therefore fails later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val model = target as ContactsViewModel
            val previous = argument as (String) -> Unit
            val query = p1 as String
            // The query is written to the saved state before the previous callback runs, so the
            // saved value and the forwarded text are the same string.
            model.savedStateHandle.store(query, "contactsSearchQuery")
            previous(query)
        }

        1 -> {
            val annotated = target as AnnotatedText
            val select = argument as (Boolean) -> Unit
            val offset = p1 as Int
            // An sms annotation takes precedence over a phone call one.
            val smsAnnotation = annotated.annotationsAt(offset, offset, "sms").firstOrNull()
            val phoneAnnotation = annotated.annotationsAt(offset, offset, "phone_call").firstOrNull()

            if (smsAnnotation != null) {
                select(false)
            } else if (phoneAnnotation != null) {
                select(true)
            }
            Unit
        }

        2 -> {
            val owner = target as LifecycleOwner
            val model = argument as PermissionsRequestViewModel
            val observer = AnchoredLambda(model, 3)
            owner.lifecycle.addObserver(observer)
            // The result bundles the owner with the observer that was just added, along with the
            // same tag 3 used to build the observer.
            LifecycleObserverRemover(owner, observer, 3)
        }

        3 -> {
            val images = target as Map<*, *>
            val onClick = argument as (Any?) -> Unit
            val listScope = p1 as LazyListScope
            // Only the map's values are shown, in the map's iteration order, and every cell
            // receives the same onClick.
            val values = images.values.toList()
            listScope.items(values) { value ->
                MediaCellContent(value, onClick)
            }
        }

        4 -> {
            val select = argument as (String) -> Unit
            val value = target as String
            select(value)
        }

        5 -> {
            val model = target as ProfilePhotoViewModel
            val isUploading = argument as MutableState<Boolean>
            val code = p1 as String
            model.uiState.update { true }
            // The upload runs on the background dispatcher inside viewModelScope, so it is
            // cancelled if the view model is cleared.
            model.viewModelScope.launch(model.dispatcherProvider.background) {
                model.uploadProfilePhoto(code)
            }
            isUploading.value = false
        }

        6 -> {
            val fraction = target as State<Float>
            val offset = argument as FloatState
            val scope = p1 as DrawScope
            // Scrim alpha shrinks with the fraction and the offset, never below zero.
            val scrim = (1f - fraction.value - offset.floatValue / 400f).coerceAtLeast(0f)
            scope.drawRect(Color.Black, alpha = scrim * 0.56f)
        }

        7 -> {
            val model = target as TodoViewModel
            val onResolved = argument as (InvitationEventEntity) -> Unit
            // A Failure is ignored. A success must carry a String id, and onResolved runs only
            // when findTaskById returns a task.
            when (val outcome = p1 as Outcome) {
                is Failure -> Unit
                is ResultSuccess -> {
                    val task = model.findTaskById(outcome.value as String)
                    if (task != null) {
                        onResolved(task)
                    }
                    Unit
                }
            }
        }

        8 -> {
            val model = target as TodoViewModel
            val showSaveDialog = argument as MutableState<Boolean>
            val name = p1 as String
            // The metric is reported before the save starts, and the dialog is hidden without
            // waiting for the launched save.
            model.metricsProvider.reportMetric(AnalyticsEvent.TodoSaveAsListClicked, null)
            model.viewModelScope.launch(model.dispatcherProvider.background) {
                model.saveListAsTaskAssignment(name)
            }
            showSaveDialog.value = false
        }

        9 -> {
            val model = target as SearchPersonViewModel
            val picker = argument as NamedItem
            val personName = p1 as String
            if (model.loggedInUser == MediaType2.Todo) {
                model.navigator.navigate(
                    TodoSearchPersonResultScreen.buildRoute(personName),
                    "todo_summary_screen",
                )
            } else {
                notifyPicked(picker, personName)
            }
            Unit
        }

        10 -> {
            val model = target as ChooseUserViewModel
            val picker = argument as NamedItem
            val contact = p1 as Contact
            val owningScope = model.viewModelScope
            owningScope.launch(model.dispatcherProvider.background) {
                model.startOAuthFlow(contact)
            }
            // The picker is notified with the contact id right after the OAuth coroutine is
            // launched, not after it finishes.
            notifyPicked(picker, contact.id)
            Unit
        }

        11 -> {
            val scope = target as CoroutineScope
            val postings = argument as SelectedMediaType
            val column = p1 as Int
            // The scroll runs as a coroutine in the caller's scope, so this call returns before
            // scrolling ends.
            scope.launch {
                postings.scrollTo(column)
            }
            Unit
        }

        12 -> {
            val result = target as Ref.ObjectRef<PointerInputChange?>
            val handler = argument as (PointerInputChange) -> Unit
            val value = p1 as PointerInputChange
            // The change is stored in the shared ref before the handler runs, so the ref already
            // holds it while the handler executes.
            result.element = value
            handler(value)
        }

        13 -> {
            val model = target as CreateMeetingViewModel
            val date = argument as java.time.LocalDate
            val isConfirming = p1 as Boolean
            // Confirming selects the date with the extra argument 3. Dismissing hides the picker
            // and then navigates back.
            if (isConfirming) {
                model.selectDate(date, 3)
            } else {
                val current = model.isDatePickerVisible
                current.update { false }
                model.navigator.navigateBack()
            }
            Unit
        }

        14 -> {
            val model = target as ProfilePhotoViewModel
            val sourceName = argument as Ref.ObjectRef<String>
            val captured = p1 as CaptureFileData?
            captured?.let {
                model.navigator.navigate(
                    ImageCropperRoute.buildRoute(it.uri, sourceName = sourceName.element),
                )
            }
            Unit
        }

        15 -> {
            val model = target as AccountDetailsViewModel
            val sourceName = argument as Ref.ObjectRef<String>
            val captured = p1 as CaptureFileData?
            captured?.let {
                model.navigator.navigate(
                    ImageCropperRoute.buildRoute(it.uri, sourceName = sourceName.element),
                )
            }
            Unit
        }

        16 -> {
            val repository = target as MessageRepository
            val channelKeys = argument as List<ChannelKey>
            val outerQuery = p1 as QueryBuilder<ChannelQuery>
            // The builder is pointed at the lazily provided channel store and then restricted to
            // channel keys in the given list. The same builder is returned so the caller can keep
            // chaining.
            outerQuery.store(repository.channelsLazy.value as ChannelStore)
            outerQuery.property(ChannelKeyProperty)
            outerQuery.addIn(channelKeys)
            outerQuery
        }

        17 -> {
            val repository = target as MessageDetailsRepository
            val attachmentIds = argument as List<String>
            val outerQuery = p1 as QueryBuilder<ChannelQuery>
            // Restricts the query on the user database store to rows whose attachment id is in the
            // list.
            outerQuery.store(repository.userDbStore.value as ChannelStore)
            outerQuery.property(AttachmentIdProperty)
            outerQuery.addIn(attachmentIds)
            outerQuery
        }

        18 -> {
            val repository = target as MessageDetailsRepository
            val viewerIds = argument as Set<String>
            val outerQuery = p1 as SubqueryBuilder<ChannelQuery>
            // Same as above, but on a subquery builder and matching profile ids in the viewer set.
            outerQuery.store(repository.userDbStore.value as ChannelStore)
            outerQuery.property(ProfileIdProperty2)
            outerQuery.addIn(viewerIds)
            outerQuery
        }

        else -> {
            // Every kind other than 0 to 18 lands here, negatives included. It matches user
            // profile ids that start with the given fragment.
            val store = target as CombinedItemStore
            val fragment = argument as String
            val outerQuery = p1 as SubqueryBuilder<UserProfileEntity>
            outerQuery.store(store.localStore)
            outerQuery.property(UserProfileIdProperty)
            outerQuery.prefix(fragment)
            outerQuery
        }
    }
}
