/*
 * Dispatches each received broadcast to one handler chosen by the kind value set at construction,
 * with target supplying the object that handler reads or updates. Handlers cover network-type
 * detection, capability changes, battery, charging and storage state, measurement notices,
 * install-status updates, a connectivity-triggered messaging sync, connectivity state and a
 * generic callback. The kind and target must match, because each branch casts target to the type
 * it expects, so a mismatched pair fails with ClassCastException on the first broadcast. Kind 8 is
 * the one branch that changes the receiver itself: it unregisters the registration made by
 * registerConnectivityReceiver and clears target.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import app.theme.ActivityCallback
import app.ui.screens2.ListenerRegistry
import app.util4.LogFactory
import capabilities.IntentStatusParser
import capabilities.ReceiverHolder
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.play.core.install.zza
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.v_2
import constraints.BatteryLowTag
import constraints.BatteryTracker
import constraints.PowerConnectedTag
import constraints.StorageTag
import measurement.MeasurementFlags
import measurement.MeasurementRuntime
import media.NetworkTypeCallback
import media.NetworkTypeTracker
import media.VersionInfo
import network.ConnectionStateNotifier
import runtime.snapshot.StateHolder
import java.util.HashSet

/**
 * Broadcast receiver shared by several features; [kind] selects the behaviour and
 * [target] holds the object it works on.
 */
class AppBroadcastReceiver : BroadcastReceiver {
    /**
     * Selects the onReceive branch: 0 through 9 have their own branches, and any other value goes
     * to the fallback that expects a StateHolder target; nothing in this class changes it after
     * construction.
     */
    @JvmField
    var kind: Int

    /**
     * Object the selected branch casts and works on, so its required type depends on kind; kind 8
     * sets it to null once it has acted, so later deliveries do nothing.
     */
    @JvmField
    var target: Any?

    constructor(registry: ListenerRegistry) : super() {
        // A ListenerRegistry target always selects kind 7, the install-status branch.
        kind = 7
        target = registry
    }

    /**
     * A NetworkTypeTracker target selects kind 1, the network-type branch.
     */
    constructor(tracker: NetworkTypeTracker) : this(tracker, 1)

    /**
     * A ReceiverHolder target selects kind 3, the capability branch.
     */
    constructor(holder: ReceiverHolder) : this(holder, 3)

    /**
     * General form for kinds without a typed constructor; the caller must pass a target of the
     * type that kind casts to.
     */
    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    // The third argument is ignored.
    constructor(target: Any?, kind: Int, variant: Int) : super() {
        this.kind = kind
        this.target = target
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                (target as ChangeObserver).onChange()
            }

            1 -> {
                // connectionType turns the active network into a small code; for example, a
                // connected type-0 network with subtype 13 yields 5, which on API 31 and later
                // takes the telephony path below.
                val n: Int = connectionType(context)
                if (VersionInfo.sdkInt >= 31 && (n == 5)) {
                    val tracker = target as NetworkTypeTracker
                    try {
                        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val u = NetworkTypeCallback(tracker)
                        // The callback is registered and then unregistered at once; a
                        // RuntimeException from the service lookup or either call falls back to
                        // reporting code 5 directly.
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), u)
                        telephonyManager.unregisterTelephonyCallback(u)
                    } catch (e: RuntimeException) {
                        NetworkTypeTracker.updateNetworkType(tracker, 5)
                    }
                } else {
                    // Every other code, and every code below API 31, goes to the tracker
                    // unchanged.
                    NetworkTypeTracker.updateNetworkType(target as NetworkTypeTracker, n)
                }
            }

            2 -> {
                androidx.activity.h_2.w(target)
                throw NullPointerException()
            }

            3 -> {
                // Registering for a sticky broadcast delivers its current value straight away;
                // that first delivery is skipped, so only later changes reach the holder.
                if (isInitialStickyBroadcast) {
                    return
                }
                val holder = target as ReceiverHolder
                holder.onCapabilitiesChanged(
                    IntentStatusParser.parse(context, intent, holder.attributes, holder.routedDevice)
                )
            }

            4 -> {
                val tracker = target as BatteryTracker
                // The tracker's mode decides which actions are understood: 0 power and charging, 1
                // battery level, and any other value storage.
                when (tracker.mode) {
                    0 -> {
                        // A null intent throws here through !!, while a null action just returns;
                        // actions not listed below are logged but leave the state unchanged.
                        val action0 = intent!!.getAction() ?: return
                        LogFactory.get().debug(
                            PowerConnectedTag.TAG, "Received $action0"
                        )
                        // Power-connected and charging both report true, and power-disconnected
                        // and discharging both report false.
                        when (action0) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> tracker.updateState(false)
                            "android.os.action.DISCHARGING" -> tracker.updateState(false)
                            "android.os.action.CHARGING" -> tracker.updateState(true)
                            "android.intent.action.ACTION_POWER_CONNECTED" -> tracker.updateState(true)
                        }
                    }

                    1 -> {
                        if (intent!!.getAction() == null) {
                            return
                        }
                        LogFactory.get().debug(
                            BatteryLowTag.TAG, "Received " + intent.getAction()
                        )
                        when (intent.getAction()) {
                            "android.intent.action.BATTERY_OKAY" -> tracker.updateState(true)
                            "android.intent.action.BATTERY_LOW" -> tracker.updateState(false)
                        }
                    }

                    else -> {
                        if (intent!!.getAction() == null) {
                            return
                        }
                        LogFactory.get().debug(
                            StorageTag.TAG, "Received " + intent.getAction()
                        )
                        when (intent.getAction()) {
                            "android.intent.action.DEVICE_STORAGE_OK" -> tracker.updateState(true)
                            "android.intent.action.DEVICE_STORAGE_LOW" -> tracker.updateState(false)
                        }
                    }
                }
            }

            5 -> {
                androidx.activity.h_2.w(target)
                throw NullPointerException()
            }

            6 -> {
                val service = target as MeasurementRuntime
                // A null intent or a null action is logged as a warning and ignored rather than
                // thrown.
                if (intent == null) {
                    MeasurementRuntime.checkInitialized(service.logger)
                    service.logger.warn.log("App receiver called with null intent")
                    return
                }
                val action: String? = intent.getAction()
                if (action == null) {
                    MeasurementRuntime.checkInitialized(service.logger)
                    service.logger.warn.log("App receiver called with null action")
                    return
                }
                when (action) {
                    "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                        // Trigger notices need both zzoy.zza() and the trigger-notification flag,
                        // while batch notices below need only their own flag; when the check
                        // fails, the action is dropped without a log line.
                        if (zzoy.zza() && service.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                            MeasurementRuntime.checkInitialized(service.logger)
                            service.logger.info.log("App receiver notified triggers are available")
                            MeasurementRuntime.checkInitialized(service.scheduler)
                            // The work is posted to the scheduler instead of running inside
                            // onReceive, as a task built with code 25 here and 26 for batches.
                            service.scheduler.post(RunnableTask(service, 25))
                        }
                    }

                    "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                        if (service.config.isEnabled(null, MeasurementFlags.SGTM_BATCH_NOTIFICATIONS)) {
                            MeasurementRuntime.checkInitialized(service.logger)
                            service.logger.info.log("[sgtm] App Receiver notified batches are available")
                            MeasurementRuntime.checkInitialized(service.scheduler)
                            service.scheduler.post(RunnableTask(this, 26))
                        }
                    }

                    else -> {
                        // Any other action is only logged as a warning.
                        MeasurementRuntime.checkInitialized(service.logger)
                        service.logger.warn.log("App receiver called with unknown action")
                    }
                }
            }

            7 -> {
                val registry = target as ListenerRegistry
                // Broadcasts for another package are logged and ignored; a null intent throws
                // through !! before this check.
                if (context.packageName != intent!!.getStringExtra("package.name")) {
                    registry.logger.logDebug(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra("package.name")
                    )
                    return
                }

                registry.logger.logDebug("List of extras in received intent:")

                // The package-name check above passes only when that extra exists, so the extras
                // are present here; each key is logged with its value.
                val iterator = intent.getExtras()!!.keySet().iterator()
                while (iterator.hasNext()) {
                    val key: String = iterator.next()
                    registry.logger.logDebug("Key: %s; value: %s", key, intent.getExtras()!!.get(key))
                }

                val logger = registry.logger
                logger.logDebug("List of extras in received intent needed by fromUpdateIntent:")
                logger.logDebug("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                logger.logDebug("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))

                // Missing extras default to 0 or 0L, and the package name is passed through as
                // received.
                val state = zza(
                    intent.getIntExtra("install.status", 0),
                    intent.getLongExtra("bytes.downloaded", 0L),
                    intent.getLongExtra("total.bytes.to.download", 0L),
                    intent.getIntExtra("error.code", 0),
                    intent.getStringExtra("package.name")
                )
                registry.logger.logDebug("ListenerRegistryBroadcastReceiver.onReceive: %s", state)

                synchronized(registry) {
                    // The loop runs under the registry lock over a copy of the listener set, so
                    // changes to registry.listeners made during it do not disturb the loop; every
                    // listener must be an ActivityCallback, or the cast throws.
                    for (listener in HashSet(registry.listeners)) {
                        val c4: ActivityCallback = listener as ActivityCallback
                        // Install status 11: the update has been downloaded.
                        if (11 == state.a) {
                            val s1 = c4.activity
                            s1.unregisterUpdateListener()
                            s1.showInAppUpdateDialog()
                        }
                    }
                }
            }

            8 -> {
                // A null target means this receiver has already acted; nothing happens until
                // syncTask.a() returns true.
                val syncTask = target as v_2?
                if (syncTask != null && syncTask.a()) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    // After the sync starts, the receiver unregisters itself from the same object
                    // registerConnectivityReceiver registered it on and clears target, so it acts
                    // at most once.
                    FirebaseMessaging.b(target as v_2, 0L)
                    (target as v_2).c.b.unregisterReceiver(this)
                    target = null
                }
            }

            9 -> {
                val connectivityManager = target as ConnectivityManager?
                var connected = true
                // With no ConnectivityManager, the state is reported as connected.
                if (connectivityManager != null) {
                    val activeNetworkInfo: NetworkInfo? =
                        connectivityManager.getActiveNetworkInfo()
                    // A network that is still connecting already counts as connected.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
                        // Emulators count as connected even without an active network.
                        connected = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith(
                            "unknown"
                        ) || Build.MODEL.contains("google_sdk") || Build.MODEL.contains(
                            "Emulator"
                        ) || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains(
                            "Genymotion"
                        ) || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith(
                            "generic"
                        )) || ("google_sdk" == Build.PRODUCT)
                    }
                }
                ConnectionStateNotifier.onConnectivityChanged(connected)
            }

            else -> {
                // Fallback for every other kind: the holder's value must be a function of one
                // nullable Intent, and the cast checks only that it is a one-argument function, so
                // a wrong parameter type fails at invoke.
                @Suppress("UNCHECKED_CAST")
                ((target as StateHolder<*>).value as (Intent?) -> Unit).invoke(intent)
            }
        }
    }

    /**
     * Registers this receiver for connectivity changes.
     */
    fun registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val intentFilter: IntentFilter =
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registers on the object held inside the target, the same one kind 8 unregisters from;
        // target must be a v_2 that has not yet been cleared, or this throws.
        val shadow = (target as v_2).c.b
        shadow.registerReceiver(this, intentFilter)
    }

    /**
     * Returns 0 when the ConnectivityManager is missing or throws SecurityException, 1 when no
     * network is connected, and otherwise a code from the network type, which for types 0, 4 and 5
     * also depends on the subtype.
     */
    private fun connectionType(context: Context): Int {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return 0
        val activeNetworkInfo: NetworkInfo?
        try {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo()
        } catch (securityException: SecurityException) {
            return 0
        }
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return 1
        }
        when (activeNetworkInfo.getType()) {
            // Example: type 0 with subtype 2 gives 3, subtype 8 gives 4, and subtype 16, which is
            // not listed, gives 6.
            0, 4, 5 -> when (activeNetworkInfo.getSubtype()) {
                1, 2 -> return 3
                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> return 4
                13 -> return 5
                18 -> return 2
                // Subtype 20 maps to 9 only from API 29 on, and to 0 below it.
                20 -> return if (VersionInfo.sdkInt >= 29) 9 else 0
                else -> return 6
            }

            // Type 1 gives 2, the same code as subtype 18; types not listed give 8.
            1 -> return 2
            6 -> return 5
            9 -> return 7
            else -> return 8
        }
    }

    companion object {

        const val DEFAULT_ID: Int = 0
    }
}
