/*
 * Packs twenty-three unrelated one-argument callbacks into one function type. caseIndex chooses
 * the body, and that body casts the captured target and the argument p1 to the types it expects.
 * Most cases run a side effect and return Unit. Cases 3, 10, 14, 19 and 21 return a value instead:
 * the captured flow, a DisposeCallback, or a Boolean match. If caseIndex does not fit the runtime
 * types of target or p1, a cast fails at call time, so each construction site must pair the index
 * with the right target.
 */
package app.fontpicker

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.lifecycle.viewModelScope
import app.media4.FirebaseProvider
import app.auth.TokenManager
import app.date.SelectedDate
import app.effects.DisposeCallback
import app.listeners.RemoteConfigCompleteListener
import app.location.LocationFetchBlock
import app.logging.Logger
import app.coroutines.MediaMessageLoader2
import app.model2.AuthProvider
import app.model2.PublicUserProfile
import app.model.WeekDay
import app.result.Outcome
import app.result.ResultSuccess
import app.store.ContactsSync
import app.swipe.SwipeableState
import app.templates.RenameTemplateBlock
import app.users.isExcluded
import app.gesture.ZoomableState
import com.google.firebase.auth.GetTokenResult
import io.realm.kotlin.MutableRealm
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.BundledMediaPreviewViewModel
import ws.loops.app.viewModel.DatePickerBottomSheetViewModel
import ws.loops.app.viewModel.HomeViewModel
import ws.loops.app.viewModel.MediaViewModel
import ws.loops.app.viewModel.TodoViewModel
import ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel
import ws.loops.app.viewModel.onboarding.email.EmailViewModel
import ws.loops.app.viewModel.onboarding.phone.PhoneViewModel
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel
import ws.loops.app.viewModel.templates.TemplateDetailViewModel
import ws.loops.common.model.WorkingHours
import ws.loops.common.store.realm.model.RLChannel

/**
 * Only cases 0 and 20 cast target to a nullable type. Every other case needs a non-null target of
 * its own type.
 */
class DispatchingLambda(private val target: Any?, private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val ib = target as Offset?
                val layer = p1 as GraphicsLayerScope
                // A null offset leaves the layer untouched. Otherwise the layer is translated by
                // the offset's x and y.
                ib?.let {
                    layer.translationX = it.x
                }
                ib?.let {
                    layer.translationY = it.y
                }
                return Unit
            }
            1 -> {
                val vm = target as BundledMediaPreviewViewModel
                val id = p1 as String
                // Records the chosen emoji before hiding the picker.
                vm.selectEmoji(id)
                vm.setEmojiPickerVisible(false)
                return Unit
            }
            2 -> {
                val zs = target as ZoomableState
                val zc = p1 as PointerInputChange
                // Cancels any running job first, marks a transform as in progress, and then feeds
                // the velocity tracker this pointer's position at its uptime.
                zs.job?.cancel(null)
                zs.isTransforming.value = true
                zs.velocityTracker.addPosition(zc.uptimeMillis, zc.position)
                return Unit
            }
            3 -> {
                val ad = target as Flow<*>
                // Ignores p1 and hands back the captured flow unchanged.
                return ad
            }
            4 -> {
                val vm = target as EmailViewModel
                val provider = p1 as AuthProvider
                // SAML has its own sign-in entry point. Every other provider goes through
                // signInWith.
                if (provider == AuthProvider.SAML) {
                    vm.startSamlSignIn()
                } else {
                    vm.signInWith(provider)
                }
                return Unit
            }
            5 -> {
                val ss = target as SwipeableState
                val layer = p1 as GraphicsLayerScope
                // The swipe offset is read fresh for each layer property.
                val itemBounds = ss.offset.value
                layer.translationX = itemBounds.x
                val itemBounds2 = ss.offset.value
                layer.translationY = itemBounds2.y
                // The rotation is x divided by 60, clamped to ±40 degrees. For example, x = 600
                // tilts by 10, while x = -3000 gives -50 and clamps to -40.
                val itemBounds3 = ss.offset.value
                // Tilt the card while it is dragged sideways
                layer.rotationZ = (itemBounds3.x / 60).coerceIn(-40.0f, 40.0f)
                return Unit
            }
            6 -> {
                val vm = target as PhoneViewModel
                val outcome = p1 as Outcome<*>
                // Failure outcomes are ignored. On success, the string value replaces the country
                // code and the phone number is emptied.
                when (outcome) {
                    is Outcome.Failure -> Unit
                    is ResultSuccess<*> -> {
                        val token = outcome.value as String
                        val state = vm.countryCode
                        // compareAndSet only succeeds if no other writer changed the value since
                        // it was read, so the loop retries until its write lands atomically.
                        while (true) {
                            val oldValue = state.value
                            if (state.compareAndSet(oldValue, token)) break
                        }
                        val state2 = vm.phoneNumber
                        while (true) {
                            val oldValue = state2.value
                            if (state2.compareAndSet(oldValue, "")) break
                        }
                    }
                }
                return Unit
            }
            7 -> {
                val vm = target as PickLocationViewModel
                val result = p1 as ActivityResult
                // Any result code other than -1 resets the location state and launches a fresh
                // fetch on the default dispatcher. A result of -1 changes nothing.
                if (result.resultCode != -1) {
                    vm.resetLocationState()
                    vm.viewModelScope.launch(vm.dispatchers.default, block = LocationFetchBlock(vm, null))
                }
                return Unit
            }
            8 -> {
                val vm = target as TemplateDetailViewModel
                val result = p1 as Outcome<*>
                when (result) {
                    is Outcome.Failure -> Unit
                    is ResultSuccess<*> -> {
                        val title = result.value as String
                        // Only a successful outcome triggers the rename, which runs on the default
                        // dispatcher with the returned title.
                        vm.viewModelScope.launch(vm.dispatchers.default, block = RenameTemplateBlock(vm, title, null))
                    }
                }
                return Unit
            }
            9 -> {
                val vm = target as DatePickerBottomSheetViewModel
                val dateInfo = p1 as SelectedDate
                vm.onDateSelected(dateInfo)
                return Unit
            }
            10 -> {
                val vm = target as TodoViewModel
                // Ignores p1 and returns a new DisposeCallback bound to the view model.
                return DisposeCallback(vm, 16)
            }
            11 -> {
                val zos = target as ZipOutputStream
                val csvLine = p1 as String
                // Appends one UTF-8 encoded line to whichever zip entry is currently open.
                // ZipOutputStream throws if no entry was opened with putNextEntry.
                zos.write((csvLine + "\n").toByteArray())
                return Unit
            }
            12 -> {
                val vm = target as HomeViewModel
                val profile = p1 as PublicUserProfile
                vm.onUserSelected(profile)
                return Unit
            }
            13 -> {
                val vm = target as MediaViewModel
                val url = p1 as String?
                url?.let {
                    // A null URL does nothing. Otherwise loading starts on the default dispatcher.
                    vm.viewModelScope.launch(vm.dispatchers.default, block = MediaMessageLoader2(vm, it, null))
                }
                return Unit
            }
            14 -> {
                val day = target as WeekDay
                val hours = p1 as WorkingHours
                // Works as a predicate that is true when this WorkingHours entry belongs to the
                // captured day.
                return hours.day == day
            }
            15 -> {
                val vm = target as CreateMeetingViewModel
                val visible = p1 as Boolean
                // Turning on goes through onToggleChanged. Turning off writes false straight into
                // toggleState with the same compare-and-set loop as case 6, without calling
                // onToggleChanged.
                if (visible) {
                    vm.onToggleChanged(true)
                } else {
                    val state = vm.toggleState
                    while (true) {
                        val oldValue = state.value
                        if (state.compareAndSet(oldValue, false)) break
                    }
                }
                return Unit
            }
            16 -> {
                val vm = target as CompanyLogoViewModel
                val logoUri = p1 as String?
                logoUri?.let {
                    // A null string skips saving. Otherwise it is parsed to a Uri and stored under
                    // its key, as in case 17.
                    vm.savedState.save(Uri.parse(it), "companyLogoUriKey")
                }
                return Unit
            }
            17 -> {
                val vm = target as ProfilePhotoViewModel
                val photoUri = p1 as String?
                photoUri?.let {
                    vm.savedState.save(Uri.parse(it), "profilePhotoUriKey")
                }
                return Unit
            }
            18 -> {
                val tm = target as TokenManager
                val task = p1 as GetTokenResult
                Logger.debug("updating user token")
                // Stores the token result in preferences first, then publishes its claims through
                // a compare-and-set loop.
                tm.preferences.setTokenResult(task)
                val state = tm.claims
                while (true) {
                    val oldValue = state.value
                    if (state.compareAndSet(oldValue, task.claims)) break
                }
                return Unit
            }
            19 -> {
                val profile = target as PublicUserProfile
                val other = p1 as PublicUserProfile
                // An excluded profile always yields false. Otherwise the result is true only when
                // its id differs from the captured profile's id.
                val isDifferentOrg = if (other.isExcluded()) false else other.id != profile.id
                return isDifferentOrg
            }
            20 -> {
                val existingSync = target as ContactsSync?
                val transactionalRealm = p1 as MutableRealm
                existingSync?.let { sync ->
                    val contactSync = transactionalRealm.findLatest(sync)
                    contactSync?.let {
                        transactionalRealm.delete(it)
                    }
                }
                return Unit
            }
            21 -> {
                val folder = target as RLChannel
                val channel = p1 as RLChannel
                // Works as a predicate that matches channels by id alone.
                return channel.id == folder.id
            }
            else -> {
                val vm = target as FirebaseProvider
                Logger.debug("Fetched remote config")
                // Reached by any caseIndex outside 0 to 21, negative values included.
                vm.remoteConfig.activate().addOnCompleteListener(RemoteConfigCompleteListener())
                return Unit
            }
        }
    }
}
