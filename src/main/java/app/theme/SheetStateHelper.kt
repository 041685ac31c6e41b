/*
 * Serves as the last step of many flows, with the fixed caseId choosing one branch of emit for the
 * lifetime of an instance. Cases 0 to 11 read one preference key from a PreferenceStore and
 * usually emit a default when it is absent. The remaining cases turn counts and lists into
 * booleans, drop values that fail a test, or reshape a value before passing it on. Each branch
 * casts the incoming value without checking it, so the upstream flow must produce the type its
 * caseId expects, or emit throws ClassCastException. Because delegate.emit suspends, back-pressure
 * from the downstream collector reaches the upstream flow unchanged.
 */
package app.theme

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector
import app.sourceoftruth.SourceOfTruthEmpty
import app.sourceoftruth.SourceOfTruthFetcher
import app.sourceoftruth.SourceOfTruthPending
import app.sourceoftruth.SourceOfTruthRequest
import app.sourceoftruth.SourceOfTruthResult
import Vi.UploadState
import app.preferences.PreferenceStore
import app.model2.FileAttachment
import app.model2.PrivateOrganization
import app.model2.PublicUserProfile
import app.channel.sync.ItemRecord
import app.channel.sync.SelectableItem
import app.collections.ItemList
import app.empty.EmptyItemList
import app.appearance.ThemeMode
import contacts.share.SharableContactFields
import com.bumptech.glide.d_2
import kotlin.math.roundToInt

// Maps or filters each collected value in the way chosen by caseId, then passes it on to delegate.
class SheetStateHelper(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val caseId: Int
) : FlowCollector<Any?> {
    /**
     * Any caseId outside 0 to 28 falls to the final branch, which passes on only SelectableItem
     * values that are ItemRecord and drops all other SelectableItem values.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
        0-> value.let {
            // An absent key emits 0L, so downstream never sees null here.
            val it0 = (it as PreferenceStore).get(PreferenceKeys.lastEnteredMyNetworkKey) as Long?
            delegate.emit((it0 ?: 0.toLong())
            )
        }
        1-> value.let {
            val it0 = (it as PreferenceStore).get(PreferenceKeys.newlyCreatedChannelIdsKey) as Set<Long>?
            delegate.emit((it0 ?: emptySet<Long>())
            )
        }
        2-> value.let {
            val it0 = (it as PreferenceStore).get(PreferenceKeys.onboardingCodeOfConductKey) as String?
            delegate.emit((it0?.takeIf { it0.isNotBlank() })
            )
        }
        3-> value.let {
            val it0 = (it as PreferenceStore).get(PreferenceKeys.onboardingEmailKey) as String?
            delegate.emit((it0 ?: "")
            )
        }
        4-> value.let {
            val it0 = (it as PreferenceStore).get(PreferenceKeys.onboardingPhoneNumberKey) as String?
            delegate.emit((it0 ?: "")
            )
        }
        5-> value.let {
            // An absent key falls back to "System", but a stored string that names no ThemeMode
            // constant makes valueOf throw IllegalArgumentException inside emit.
            val it0 = (it as PreferenceStore).get(PreferenceKeys.themeKey) as String?
            delegate.emit(ThemeMode.valueOf((it0 ?: "System"))
                )
        }
        6-> value.let {
            val it0 = (it as PreferenceStore).get(PreferenceKeys.userDeactivatedFlagKey) as Boolean?
            delegate.emit((it0 ?: false)
            )
        }
        7-> value.let {
            val it0 = (it as PreferenceStore).get(PreferenceKeys.visibleNotificationIdsKey) as Set<Long>?
            delegate.emit((it0 ?: emptySet<Long>())
            )
        }
        8-> value.let {
            val it0 = (it as PreferenceStore).get(PreferenceKeys.whatsAppChatImportHasUnidentifiedUsersKey) as Boolean?
            delegate.emit((it0 ?: false)
            )
        }
        9-> value.let {
            val it0 = (it as PreferenceStore).get(PreferenceKeys.whatsAppChatImportCardDismissedTimesKey) as Int?
            delegate.emit((it0 ?: 0)
            )
        }
        10-> value.let {
            // Unknown or absent stored text maps to Idle instead of throwing, unlike the theme
            // lookup in case 5.
            val it0 = (it as PreferenceStore).get(PreferenceKeys.whatsAppChatImportStateKey) as String?
            delegate.emit(when (it0) {
                "Processing" -> UploadState.Processing
                "Uploading" -> UploadState.Uploading
                "Idle" -> UploadState.Idle
                "Failure" -> UploadState.Failure
                "Uploaded" -> UploadState.Uploaded
                else -> UploadState.Idle
            }
            )
        }
        11-> value.let {
            // No default is applied here, so a missing key emits whatever get returns, including
            // null.
            delegate.emit(((it as PreferenceStore).get(PreferenceKeys.whatsAppChatImportWorkerTagKey) )
            )
        }
        12-> value.let {
            // The value is truncated before the test, so 20 and 20.9 both emit false, while 21
            // emits true.
            delegate.emit(((it as Number).toInt() > 20)
            )
        }
        13-> value.let {
            delegate.emit(((it as PrivateOrganization).admins)
            )
        }
        14-> value.let {
            delegate.emit(((it as Number).toInt() > 0)
            )
        }
        15-> value.let {
            // A failed Result rethrows its exception from emit, which ends collection unless it is
            // caught upstream.
            delegate.emit(((it as Result<*>).getOrThrow())
            )
        }
        16-> value.let {
            val result = it as SourceOfTruthResult
            // Skip pending, empty and fetcher-originated request states
            if (result !is SourceOfTruthPending &&
                result !is SourceOfTruthEmpty &&
                !(result is SourceOfTruthRequest && result.sourceOfTruth is SourceOfTruthFetcher)
            ) {
                // The original result object is forwarded, not a mapped form of it.
                delegate.emit((value)
                )
            }
        }
        17-> value.let {
            val result = it as SourceOfTruthResult
            // Uses the same test as case 16, so only results that are not pending, not empty and
            // not a fetcher request are passed on.
            if (result !is SourceOfTruthPending &&
                result !is SourceOfTruthEmpty &&
                !(result is SourceOfTruthRequest && result.sourceOfTruth is SourceOfTruthFetcher)
            ) {
                delegate.emit((value)
                )
            }
        }
        18-> value.let {
            delegate.emit((d_2.Z0(it as Set<String>))
            )
        }
        19-> value.let {
            // False values are dropped, so downstream only ever receives true.
            if ((it as Boolean)) {
                delegate.emit((value)
                )
            }
        }
        20-> value.let {
            if ((it as Boolean)) {
                delegate.emit((value)
                )
            }
        }
        21-> value.let {
            // A null profile and a profile with a null email both emit "".
            delegate.emit(((it as PublicUserProfile?)?.email ?: ""))
        }
        // Emits true only for exactly one item, so lists of 0 or 2 items both give false.
        22-> value.let { delegate.emit(((value as ItemList).size == 1)
            )
        }
        // For the extensions "pdf", "PDF", "png" and null, the counts are PDF=2 and PNG=1, so the
        // emitted order is [PDF, PNG]. A null list emits EmptyItemList.EMPTY.
        23-> value.let {
            // Upper-cased extensions, most frequent first, ties ordered by name
            delegate.emit((it as List<FileAttachment>?)
                ?.mapNotNull { it.extension?.uppercase()?.takeIf { it.isNotBlank() } }
                ?.groupingBy { it }
                ?.eachCount()
                ?.entries?.sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }
                .thenBy { it.key })
                ?.map { it.key }
                ?.let { d_2.X0(it) }
                ?: EmptyItemList.EMPTY
            )
        }
        24-> value.let {
            delegate.emit(((it as List<*>).isNotEmpty())
            )
        }
        25-> value.let {
            delegate.emit(((it as List<*>).isNotEmpty())
            )
        }
        26-> value.let {
            // A null location emits null, while an accuracy of 4.5 rounds to 5.
            delegate.emit(((it as Location?)?.accuracy?.roundToInt() )
            )
        }
        // An empty map emits true, because none() holds when there are no entries.
        27-> value.let {
            // True when no contact is left without any selected phone number or e-mail
            delegate.emit((it as Map<*, SharableContactFields>
            ).values.none { it.selectedPhoneNumbers.isEmpty() && it.selectedEmails.isEmpty() })
        }
        28-> value.let {
            delegate.emit(((it as Set<*>).isNotEmpty())
            )
        }
        else-> value.let { if ((it as SelectableItem) is ItemRecord) { delegate.emit((it)
                )
            }
            }
        }
    }
}
