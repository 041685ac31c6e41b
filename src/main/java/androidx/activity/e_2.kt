/*
 * Wraps a captured value and a selector into a no-argument function whose invoke casts the value
 * to the type that selector expects and runs that branch. Branches either return something derived
 * from the value, such as a repository from a component's scope, a query result, a descriptor or a
 * flag, or perform a side effect and return null or Unit. Any selector without its own branch
 * falls to the scroll-offset read, so the value must then be a ScrollController. A value of the
 * wrong type for its selector throws ClassCastException.
 */
package androidx.activity

import animation.AnimationStateImpl
import app.components.AccountComponent
import app.components.ActivityComponent
import app.components.ContactsComponent
import app.components.SessionComponent
import app.data.ContactsRepository
import app.data.MediaRepository
import app.data.ProfileRepository
import app.data.SelectionState
import app.data.SessionRepository
import app.feed.FeedLoadAction
import app.feed.FeedPager
import app.feed.FeedScreen
import app.feed.FeedViewModel
import app.settings.NotificationSettingsComponent
import app.settings.ProfileSettingsComponent
import app.settings.SettingsActions
import app.settings.SettingsState
import cancellation.CancellationHandle
import collections.CompactList
import descriptors.ContextualDescriptor
import descriptors.DescriptorImpl
import io.realm.kotlin.internal.interop.RealmInterop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import media.PlaybackController
import realmcore.BuilderLambda
import realmcore.ObjectRef
import realmcore.ObjectRefSnapshot
import realmcore.QueryResults
import realmcore.QueryResultsIterator
import realmcore.RealmHandle
import realmquery.QueryImpl
import realmsync.SyncSessionImpl
import realmsync.SyncedRealm
import scroll.ScrollController
import snapshot.SnapshotSource
import snapshot.SnapshotState
import state.ObservableStateImpl
import tasks.CancellableTask
import ws.loops.app.core.LoopsActivity
import ws.loops.app.viewModel.BundledMediaPreviewViewModel
import ws.loops.app.viewModel.admin.AdminDetailViewModel

/**
 * Runs one of several no-argument actions on the captured [b], selected by [a].
 */
class e_2(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        return when (a) {
            // Reports that the activity is fully drawn and returns null rather than Unit.
            0 -> {
                (b as ComponentActivity).reportFullyDrawn()
                null
            }
            // Returns the captured handle unchanged, only checking its type.
            1 -> b as RealmHandle
            2 -> QueryResultsIterator(b as QueryResults)
            // The handle's task must itself be a CancellableTask, or the cast throws before
            // anything is cancelled.
            3 -> {
                ((b as CancellationHandle).task as CancellableTask).cancel()
                Unit
            }
            4 -> {
                // Builds a snapshot from the reference's owner, that owner's configuration and the
                // reference's mediator.
                val objectRef = b as ObjectRef
                val owner = objectRef.owner
                ObjectRefSnapshot(owner, owner.configuration, objectRef.mediator)
            }
            5 -> RealmInterop.realm_query_find_all((b as QueryImpl).queryPointer)
            6 -> {
                // The helper call runs first; this branch, like selector 7, then always throws
                // NullPointerException and never returns a value.
                h_2.w(b)
                throw NullPointerException()
            }
            7 -> {
                h_2.w(b)
                throw NullPointerException()
            }
            8 -> {
                val realm = (b as SyncedRealm).realm
                // Asks the native layer for the sync session of the realm's database pointer and
                // wraps the pointer together with the realm.
                val sessionPointer = RealmInterop.realm_sync_session_get(realm.reference().dbPointer)
                SyncSessionImpl(realm, sessionPointer)
            }
            9 -> {
                val serializer = b as PolymorphicSerializer<*>
                // The open polymorphic descriptor is built from a builder lambda over the
                // serializer, then paired with the serializer's base class in a
                // ContextualDescriptor.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = BuilderLambda(serializer, 5),
                )
                ContextualDescriptor(descriptor, serializer.baseClass)
            }
            10 -> {
                val descriptor = b as DescriptorImpl
                com.bumptech.glide.c_2.i0(descriptor, descriptor.typeParameterDescriptors)
            }
            11 -> (b as ObservableStateImpl).current()
            // True once the animated value reaches 0.999, so 0.9995 gives true and 0.998 false;
            // the value must be a Number.
            12 -> ((b as AnimationStateImpl).value as Number).toFloat() >= 0.999f
            13 -> {
                // A null selection counts as empty; more than nine items gives true, so 9 items
                // give false and 10 give true.
                val set = (b as SelectionState).selectedItems()
                (set ?: emptySet()).size > 9
            }
            // Selectors 14 to 16, 20 and 21 look a repository up by class in a component's scope
            // with a null second argument; 15 and 16 resolve SessionRepository from different
            // components.
            14 -> (b as ContactsComponent).scope.get(ContactsRepository::class, null)
            15 -> (b as SessionComponent).scope.get(SessionRepository::class, null)
            16 -> (b as AccountComponent).scope.get(SessionRepository::class, null)
            17 -> ActivityComponent(b as LoopsActivity)
            // Takes the value from the source's owner; it must be a SnapshotState or the cast
            // throws.
            18 -> (b as SnapshotSource).owner.take() as SnapshotState
            19 -> SettingsActions(b as SettingsState)
            20 -> (b as NotificationSettingsComponent).scope.get(MediaRepository::class, null)
            21 -> (b as ProfileSettingsComponent).scope.get(ProfileRepository::class, null)
            22 -> (b as FeedScreen).controller.refresh()
            23 -> {
                val viewModel = b as FeedViewModel
                // Starts the load in the view model's scope and returns Unit without waiting for
                // it to finish.
                viewModel.scope.launch(block = FeedLoadAction(viewModel))
                Unit
            }
            24 -> (b as FeedPager).source.snapshot()
            // Clears the admin dialog state by setting it to null.
            25 -> {
                (b as AdminDetailViewModel).dialogState.update { null }
                Unit
            }
            26 -> (b as PlaybackController).currentState()
            27 -> {
                (b as BundledMediaPreviewViewModel).setPlaying(false)
                Unit
            }
            // The else branch below also catches every negative selector and any above 28.
            28 -> (b as CompactList).size
            else -> (b as ScrollController).state.currentOffset()
        }
    }
}
