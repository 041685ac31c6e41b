package app.sync

import app.auth.DateUtils
import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.messaging2.QueryBuilder
import app.model2.PrivateUserProfile
import app.model2.ViewEvent
import app.persistence.fetchWithDefaults
import app.theme.LocalDataStore
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import logging2.AppLogger
import weekday.Weekday
import ws.loops.common.model.WorkingHours

/**
 * Reads and writes the active user's profile through one lazily created data store, keyed by
 * d_2.c.
 */
class AccountSetupManager(val storeFactory: Connection, val preferences: LocalDataStore) {
    /**
     * The store is requested from the factory only on first use; every member then shares that one
     * instance.
     */
    private val lazyStore = lazy { storeFactory.openChannel(PrivateUserProfile::class, null) }

    val dataStore: DataSource
        get() = lazyStore.value

    suspend fun addCategory(category: String): Result<Unit> {
        return runCatching {
            val profile = fetchActiveProfile().getOrThrow()
            // Skips the write when the category is already present, so adding a duplicate succeeds
            // without a store update.
            if (category !in profile.categories) {
                val categors = mapOf("categories" to listOf(category))
                lazyStore.value.fetchWithDefaults(profile.id, additions = categors).getOrThrow()
            }
        }
    }

    suspend fun removeCategory(category: String): Result<Unit> {
        return runCatching {
            val profile = fetchActiveProfile().getOrThrow()
            // Skips the write when the category is absent, so removing an unknown category still
            // returns success.
            if (category in profile.categories) {
                val categors = mapOf("categories" to listOf(category))
                lazyStore.value.fetchWithDefaults(profile.id, removals = categors).getOrThrow()
            }
        }
    }

    suspend fun updateCategories(categors: ArrayList<String>): Result<Unit> {
        return runCatching {
            val profile = fetchActiveProfile().getOrThrow()
            // Sends the whole list in one write without comparing it to the current categories.
            val c = mapOf("categories" to categors)
            lazyStore.value.fetchWithDefaults(profile.id, c).getOrThrow()
        }
    }

    suspend fun completeSetupTask(type: ViewEvent): Result<Unit> {
        return runCatching {
            val tasks = fetchActiveProfile().getOrThrow()
            // A profile without a task of this type returns success, and the invite counter is
            // left unchanged.
            val invites = (tasks.accountSetupTasks.find { it.type == type })?.invitesDue ?: return@runCatching

            // The counter is incremented before the comparison, so this call counts toward the
            // total. Any other task type throws, and runCatching turns that into a failure.
            val current = when (type) {
                ViewEvent.InviteExternalUsers -> {
                    preferences.incrementExternalInviteCount()
                }
                ViewEvent.InviteOrgUsers -> {
                    preferences.incrementInternalInviteCount()
                }
                else -> {
                    throw IllegalArgumentException("Account setup task with type $type not found")
                }
            }
            // Example: with invitesDue = 3, the first two calls return here and the third marks
            // the task completed.
            if (current < invites) return@runCatching

            updateSetupTask(type, true).getOrThrow()
        }
    }

    suspend fun updateSetupTask(type: ViewEvent, isCompleted: Boolean): Result<Unit> {
        return runCatching {
            val profile = fetchActiveProfile().getOrThrow()
            val tasks = profile.accountSetupTasks
            // An empty task list returns success with no write, while a non-empty list without
            // this type fails.
            if (tasks.isEmpty()) return@runCatching
            val index = tasks.indexOfFirst { it.type == type }
            if (index != -1) {
                val updatedSetupTasks = tasks.toMutableList().also {
                    // Only the matching entry changes, but the whole list is written back.
                    it[index] = it[index].copy(isCompleted = isCompleted)
                }
                // The key comes from the property name, so it follows renames of
                // accountSetupTasks.
                val c = mapOf(PrivateUserProfile::accountSetupTasks.name to updatedSetupTasks)
                lazyStore.value.fetchWithDefaults(profile.id, c).getOrThrow()
            } else {
                throw IllegalArgumentException("Account setup task with type $type not found")
            }
        }
    }

    fun observeProfile(): Flow<PrivateUserProfile?> = buildProfileQuery()

    /** The signed-in profile as it changes, under the name that the working hours screen reads. */
    val activeProfile: Flow<PrivateUserProfile?>
        get() = observeProfile()

    /** The signed-in profile, under the name that the working hours and setup screens call. */
    fun getSelfProfile(): Result<PrivateUserProfile> = fetchActiveProfile()

    fun fetchActiveProfile(): Result<PrivateUserProfile> {
        // Fails without touching the store when there is no active label.
        val label = d_2.c ?: return Result.failure(Exception("No active profile"))
        return lazyStore.value.markRead(label).mapCatching { it as PrivateUserProfile }
    }

    fun buildProfileQuery(): Flow<PrivateUserProfile?> {
        return QueryBuilder().apply {
            setStore(lazyStore.value)
            property(PrivateUserProfile::id)
            equalTo(d_2.c ?: "")
        }.query.let(lazyStore.value::observeStatus).map { it as PrivateUserProfile? }
    }

    /**
     * Updates the current user's workweek with the specified [workweek] payload.
     *
     * This suspend function runs inside a [runCatching] block to handle success and
     * failure states in a single [Result].
     *
     * @param workweek A list of [WorkingHours] representing the user's new schedule.
     * @return A [Result] indicating whether the update request succeeded or failed.
     */
    suspend fun updateWorkweek(workweek: List<WorkingHours>): Result<Unit> {
        return runCatching {
            val profile = fetchActiveProfile().getOrThrow()
            // Replaces the entire stored workweek with this list.
            val updates = mapOf(PrivateUserProfile::workweek.name to workweek)
            lazyStore.value.fetchWithDefaults(
                id = profile.id,
                changes = updates
            ).getOrThrow()
        }
    }

    /**
     * Determines whether the current time is within the user's working hours.
     *
     * The check uses the current local day of the week and the current local time.
     * If no active profile can be loaded, the user is treated as unavailable.
     *
     * @return `true` if the user is currently within working hours; `false` otherwise.
     */
    fun isWithinWorkingHours(): Boolean{
        val profileResult = fetchActiveProfile()
        val error = profileResult.exceptionOrNull()
        if(error != null) {
            AppLogger.instance.error("failed to get self profile", error)
            return false
        } else {
            val profile = profileResult.getOrThrow()
            // An empty workweek means no schedule is set, so the user always counts as available.
            if(profile.workweek.isEmpty()) return true
            val nowLocal = DateUtils.localDateTimeNow()
            val currentDay = nowLocal.dayOfWeek
            // A weekday with no entry counts as outside working hours.
            val currentDayHours = profile.workweek.firstOrNull { it.day == Weekday.fromDayOfWeek(currentDay.value) } ?: return false
            val currentHour = nowLocal.hour
            val currentMinute = nowLocal.minute
            // Both bounds are inclusive. Example: with hours 9:30–17:00, 9:15 gives false, 17:00
            // gives true and 17:01 gives false.
            return currentHour in  currentDayHours.startHour..currentDayHours.endHour &&
                    (currentHour != currentDayHours.startHour.toInt() || currentMinute >= currentDayHours.startMinute) &&
                    (currentHour != currentDayHours.endHour.toInt() || currentMinute <= currentDayHours.endMinute)
        }
    }

    /**
     * Fails if the profile has setup tasks but none of type ChecklistCompletion.
     */
    suspend fun completeChecklist() : Result<Unit> {
        return updateSetupTask(ViewEvent.ChecklistCompletion, true)
    }
}
