/*
 * Packs many unrelated roles into one object. The constructor's kind decides what delegate holds,
 * and nearly every method casts delegate to the type its role needs, so a method meant for another
 * kind throws ClassCastException. The roles are plural-aware affix lookup over
 * PatternAffixProviders, analytics events turned into crash breadcrumbs, Play services Task
 * continuations for reCAPTCHA and cached reports, a regex cache and measurement log routing. Each
 * instance's delegate is its only state, and registerBreadcrumbHandler replaces it after
 * construction.
 */
package app.crashlytics

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.h_2
import app.affix.PatternAffixProvider
import app.analytics.AnalyticsEventReceiver
import app.beans.Definition
import app.breadcrumbs.BreadcrumbSource
import app.cache.BoundedCache
import app.calls.CallTarget
import app.calls.DeferredCall
import app.checks.Checks
import app.crashcore.BreadcrumbHandler
import app.crashcore.BreadcrumbTask
import app.crashcore.CrashController
import app.crashcore.Task2
import app.crashcore.TaskWaiter
import app.definitions.DefinitionRegistry
import app.events.EventHandler
import app.format.DoubleProvider
import app.format.FormatProperties
import app.measurement.ConsentCodes
import app.measurement.ConsentStatus
import app.measurement.DefaultSettingsTransform
import app.measurement.LogChannel
import app.measurement.MeasurementRuntime
import app.measurement.NetworkCallback
import app.measurement.NetworkResponseHandler
import app.measurement.SettingsJsonTransform
import app.numberformat.AffixSource
import app.numberformat.NumberFormatState
import app.numberformat.NumberValue
import app.numberformat.PluralCategory
import app.numberformat.Unit2
import app.numbers.FormatConfig
import app.numbers.PluralPatterns
import app.owner.OwnerHolder
import app.patterns.PatternParser
import app.recaptcha.RecaptchaConfigException
import app.reflect.TypeToken
import app.session.Holder
import app.session.Session
import app.settings.AppSettings
import app.settings.SettingsTransform
import app.store.RecordStore
import app.tasks.ContinuationAdapter
import app.text.StringHelper
import app.workers.Worker
import com.google.android.gms.common.api.internal.v_2
import com.google.android.gms.common.internal.x_2
import com.google.android.gms.common.internal.y_2
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.m_2
import com.google.gson.o_2
import com.google.gson.u_2
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Field
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern

class CrashlyticsBridge : v_2<Any?, Any?>, zzv, NetworkCallback, EventHandler, Continuation<Any?, Any?>,
    BreadcrumbSource, AnalyticsEventReceiver, SuccessContinuation<Any?, Any?>, u_2, m_2, AffixSource,
    DoubleProvider {
    // Selects which of the merged roles this instance plays
    var kind: Int = 25
    /**
     * Only toString reads kind, so every other method relies on delegate already having the type
     * it casts to. A null delegate (kind 14) fails any cast to a non-null type.
     */
    var delegate: Any? = null

    /**
     * The Int argument is ignored, so this always yields kind 25 with a fresh NumberFormatState.
     */
    constructor(unused: Int) : this(25, 0)

    constructor(kind: Int, unused: Int) {
        this.kind = kind
        // Kinds 11, 25 and 29 start with a fresh Bundle, NumberFormatState or DefinitionRegistry,
        // and kind 14 leaves delegate null. Every other kind, e.g. 3, gets a new RecordStore.
        when (kind) {
            11 -> delegate = Bundle()
            14 -> {}
            25 -> delegate = NumberFormatState()
            29 -> delegate = DefinitionRegistry()
            else -> delegate = RecordStore()
        }
    }

    /**
     * These one-argument constructors forward to the (value, kind) form with a fixed kind per
     * type: 26 for FormatConfig, 8 for a toggle group and 20 for a TreeTypeAdapter.
     */
    constructor(config: FormatConfig) : this(config, 26)

    constructor(group: MaterialButtonToggleGroup) : this(group, 8)

    constructor(adapter: TreeTypeAdapter<*>) : this(adapter, 20)

    /**
     * An Int argument resolves to the more specific Int constructor, so this kind 12 form only
     * receives non-Int values.
     */
    constructor(value: Any?) {
        kind = 12
        delegate = value
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        delegate = value
    }

    constructor(target: CallTarget) {
        kind = 2
        Checks.checkNotNull(target)
        delegate = target
    }

    /**
     * Kind 24 fills an array of PluralCategory.COUNT providers, one per category at its ordinal,
     * which the affix methods below read.
     */
    constructor(patterns: PluralPatterns, properties: FormatProperties) {
        kind = 24
        delegate = arrayOfNulls<PatternAffixProvider>(PluralCategory.COUNT)
        // properties is copied first so parsing never alters the caller's object. That one copy is
        // then reparsed for every category before each provider is built from it.
        val pluralProperties = FormatProperties()
        pluralProperties.copyFrom(properties)
        for (category in PluralCategory.VALUES as List<PluralCategory>) {
            val keyword = category.keyword
            // The fallback order is the category's own pattern, then the "other" pattern, then
            // PluralPatterns.DEFAULT_PATTERN. For example, "few" with no entry takes the "other"
            // pattern if one exists.
            var pattern = patterns.patterns[keyword] as String?
            if (pattern == null) {
                // For "other" itself a second lookup would repeat the same miss, so it falls
                // straight to the default.
                if (keyword != "other") {
                    pattern = patterns.patterns["other"] as String?
                }
                if (pattern == null) {
                    pattern = PluralPatterns.DEFAULT_PATTERN
                }
            }
            PatternParser.parseInto(pattern, pluralProperties, 0)
            (delegate as Array<PatternAffixProvider?>)[category.ordinal] = PatternAffixProvider(pluralProperties)
        }
    }

    constructor() {
        kind = 21
        delegate = BoundedCache(100, 14)
    }

    constructor(behavior: SideSheetBehavior<*>) {
        kind = 10
        delegate = behavior
    }

    companion object {
        /**
         * Builds {"name": eventName, "parameters": {...}} with each bundle value under its own
         * key. For example, ("login", {method="email"}) gives parameters {"method":"email"}.
         * JSONObject.put throws JSONException for values it rejects, such as a NaN double.
         */
        @JvmStatic
        fun eventToJson(eventName: String, eventParams: Bundle): String {
            val eventJson = JSONObject()
            val paramsJson = JSONObject()
            for (key in eventParams.keySet()) {
                paramsJson.put(key, eventParams.get(key))
            }
            eventJson.put("name", eventName)
            eventJson.put("parameters", paramsJson)
            return eventJson.toString()
        }

        @JvmStatic
        fun ofCharacter(s: String?): CrashlyticsBridge {
            // Only a one-character string is decoded by ConsentCodes.fromChar, and null, empty or
            // longer input yields ConsentStatus.UNINITIALIZED. The status is then wrapped as kind
            // 4.
            val status = if (!TextUtils.isEmpty(s) && s!!.length <= 1) ConsentCodes.fromChar(s[0]) else ConsentStatus.UNINITIALIZED
            return CrashlyticsBridge(status, 4)
        }
    }

    /**
     * On success, runs executeTask with the RecaptchaAction from delegate. A
     * RecaptchaConfigException becomes a completed task holding an empty string, so the chain
     * continues. Any other failure comes back as a failed task with the same exception.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            return (task.result as RecaptchaTasksClient).executeTask(delegate as RecaptchaAction)
        }
        val exception = task.exception
        Checks.checkNotNull(exception)
        if (exception is RecaptchaConfigException) {
            // 4 is Log.INFO, so the message appears only when this tag is enabled at INFO or
            // lower.
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.message)
            }
            return Tasks.forResult("")
        }
        return Tasks.forException<Any?>(exception!!)
    }

    /**
     * A null AppSettings only logs a warning. Otherwise the CrashController reached through
     * delegate prepares and sends its reports on the primary worker, then completes
     * unsentReportsHandled with trySetResult, which does not throw if it was already completed.
     * Both paths return a task already finished with null.
     */
    override fun then(result: Any?): Task<Any?> {
        val task: Task<Any?>
        if ((result as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult(null)
        } else {
            CrashController.prepareReports((delegate as x_2).c as CrashController)
            val controller = (delegate as x_2).c as CrashController
            controller.reportManager.sendReports(controller.workers.primaryWorker, null)
            ((delegate as x_2).c as CrashController).unsentReportsHandled.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    override fun onComplete(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<Any?, Any?>?) {
        (delegate as NetworkResponseHandler).onResponse(name, status, error, body, headers)
    }

    /**
     * The request in delegate is written by zac.zac into the object from service.zaa and passed to
     * service.zad with 1. The completion source is set as soon as that call returns, so the task's
     * result is always null.
     */
    override fun accept(client: Any?, source: Any?) {
        val gmsClient = client as ServiceClient
        val completionSource = source as TaskCompletionSource<Any?>
        val service: zaa = gmsClient.service as ServiceProxy
        val request = delegate as y_2
        val parcel = service.zaa()
        zac.zac(parcel, request)
        service.zad(1, parcel)
        completionSource.setResult(null)
    }

    /**
     * The low 8 bits of flags pick the provider by category ordinal, and the whole flags value is
     * passed on to it. For example, flags 0x102 reads provider 2 with 0x102. charAt and length
     * index the same way, and a low byte of COUNT or more throws ArrayIndexOutOfBoundsException.
     */
    override fun getAffix(flags: Int): String {
        return (delegate as Array<PatternAffixProvider>)[flags and 0xff].getAffix(flags)
    }

    /**
     * Replaces delegate with the handler that onEvent later reads. 3 is Log.DEBUG.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        delegate = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun charAt(flags: Int, index: Int): Char {
        return (delegate as Array<PatternAffixProvider>)[flags and 0xff].charAt(flags, index)
    }

    override fun getDouble(): Double {
        return (delegate as NumberValue).toDouble()
    }

    /**
     * delegate is cast before the null check, so a wrong-kind instance fails even when json is
     * null.
     */
    fun fromJson(json: o_2?, type: Class<*>?): Any? {
        val gson = (delegate as TreeTypeAdapter<*>).c
        val typeToken = TypeToken<Any?>(type)
        return if (json == null) null else gson.d(com.google.gson.internal.bind.d_2(json), typeToken)
    }

    /**
     * This method, hasPlusSign, hasNegativePattern, isCurrencyPattern, hasMinusSign and
     * isCurrencyDecimal all read the provider at index 5, so the array needs at least six entries.
     * hasBody returns true without reading it.
     */
    override fun containsType(type: Int): Boolean {
        val providers = delegate as Array<PatternAffixProvider>
        val category = PluralCategory.ZERO
        return providers[5].containsType(type)
    }

    /**
     * Does nothing until a handler is registered. The event text is a fixed marker plus its
     * eventToJson output, and it is queued as a BreadcrumbTask on the primary worker rather than
     * written inline. A JSONException drops that one event with a warning.
     */
    override fun onEvent(name: String, params: Bundle) {
        val handler = delegate as BreadcrumbHandler?
        if (handler != null) {
            try {
                val breadcrumb = "\$A\$:" + eventToJson(name, params)
                val core = handler.core
                // The time is relative to core.startTime: a start at 1,000 ms and an event at
                // 6,000 ms give 5,000.
                val timestamp = System.currentTimeMillis() - core.startTime
                core.workers.primaryWorker.submit(BreadcrumbTask(core, timestamp, breadcrumb, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun hasBody(): Boolean {
        val providers = delegate as Array<PatternAffixProvider>
        val category = PluralCategory.ZERO
        return true
    }

    override fun hasPlusSign(): Boolean {
        val providers = delegate as Array<PatternAffixProvider>
        val category = PluralCategory.ZERO
        return providers[5].hasPlusSign()
    }

    override fun hasNegativePattern(): Boolean {
        val providers = delegate as Array<PatternAffixProvider>
        val category = PluralCategory.ZERO
        return providers[5].hasNegativePattern()
    }

    override fun isCurrencyPattern(): Boolean {
        val providers = delegate as Array<PatternAffixProvider>
        val category = PluralCategory.ZERO
        return providers[5].currencyPattern
    }

    override fun hasMinusSign(): Boolean {
        val providers = delegate as Array<PatternAffixProvider>
        val category = PluralCategory.ZERO
        return providers[5].hasMinusSign()
    }

    override fun isCurrencyDecimal(): Boolean {
        val providers = delegate as Array<PatternAffixProvider>
        val category = PluralCategory.ZERO
        return providers[5].currencyDecimal
    }

    override fun length(flags: Int): Int {
        return (delegate as Array<PatternAffixProvider>)[flags and 0xff].length(flags)
    }

    /**
     * Subtracts l and n from m and floors the result at zero. For example, m 400, l 16 and n 24
     * give 360, and if l plus n exceeds m the result is 0.
     */
    fun getAvailableWidth(): Int {
        val maxWidth = getMaxWidth()
        val behavior = delegate as SideSheetBehavior<*>
        return Math.max(0, maxWidth - behavior.l - behavior.n)
    }

    fun getMaxWidth(): Int {
        return (delegate as SideSheetBehavior<*>).m
    }

    /**
     * Lookup and insert each hold the cache lock separately, and compiling runs outside the lock.
     * Two threads missing the same source may both compile it, and the later put wins. An invalid
     * regex throws PatternSyntaxException and nothing is cached.
     */
    fun getCachedPattern(s: String): Pattern {
        val cache = delegate as BoundedCache
        val cached = synchronized(cache) {
            (cache.map as LinkedHashMap<Any?, Any?>)[s]
        }
        var pattern = cached as Pattern?
        if (pattern == null) {
            val compiled = Pattern.compile(s)
            pattern = compiled
            val cache2 = delegate as BoundedCache
            synchronized(cache2) {
                (cache2.map as LinkedHashMap<Any?, Any?>)[s] = compiled
            }
        }
        return pattern
    }

    /**
     * The new session, possibly null, is stored first so each queued DeferredCall sees it. The
     * calls run in queue order, then the queue is emptied and pending is cleared. Calls must not
     * change the queue while the loop iterates it.
     */
    fun resetSession(currentSession: Session?) {
        val upSession = delegate as Holder
        upSession.session = currentSession
        for (taskSubscriber in upSession.calls as LinkedList<DeferredCall>) {
            val session = (delegate as Holder).session
            taskSubscriber.run()
        }
        (delegate as Holder).calls.clear()
        (delegate as Holder).pending = null
    }

    /**
     * Holds the controller's monitor throughout, so concurrent uncaught exceptions are handled one
     * at a time. Task2 is chained after the worker's tail under worker.lock and becomes the new
     * tail, so it runs after work already queued. The crashing thread then blocks until that task
     * finishes, and a timeout or other error is only logged.
     */
    fun handleUncaughtException(data: OwnerHolder?, thread: Thread, ex: Throwable?) {
        val controller = delegate as CrashController
        synchronized(controller) {
            val message = "Handling uncaught exception \"$ex\" from thread ${thread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val timestamp = System.currentTimeMillis()
            val worker: Worker = controller.workers.primaryWorker
            val callable = Task2(controller, timestamp, ex, thread, data)
            val task: Task<*> = synchronized(worker.lock) {
                // continueWithTask runs on the worker's executor once the previous tail finishes,
                // whether that tail succeeded or failed.
                val next = (worker.tail as Task<Any?>).continueWithTask<Any?>(
                    worker.executor as ExecutorService,
                    ContinuationAdapter(callable, 27)
                )
                worker.tail = next
                next
            }
            try {
                TaskWaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * getInt throws JSONException when settings_version is missing or not a number. Only version 3
     * gets SettingsJsonTransform; for example, version 2 logs an error and uses
     * DefaultSettingsTransform. Either transform is passed delegate first.
     */
    fun parseSettings(root: JSONObject): AppSettings {
        val settingsVersion = root.getInt("settings_version")
        val transform: SettingsTransform = when {
            settingsVersion!=3 -> {Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.", null); DefaultSettingsTransform(25)}
            else -> SettingsJsonTransform(25)
        }
        return transform.buildFromJson(delegate as SettingsJsonTransform, root)
    }

    /**
     * Kind 19 prints the reflected Field in delegate, and any other kind uses the default Object
     * text.
     */
    override fun toString(): String {
        return when (kind) {
            19 -> (delegate as Field).toString()
            else -> super.toString()
        }
    }

    fun applyDefinition(definition: Definition) {
        h_2.w((delegate as DefinitionRegistry).register(definition))
    }

    /**
     * Paths without the ".res" suffix are ignored. Otherwise 4, the suffix length, is passed to
     * StringHelper.dropLastChars and the result is added to names.
     */
    fun addResourceIfRes(path: String) {
        if(!path.endsWith(".res")) return
        val rid = StringHelper.dropLastChars(path, 4, 0)
        (delegate as Unit2).names.add(rid)
    }

    /**
     * ERROR and WARN pick the service channel when isService is set, otherwise the plain one
     * unless isInternal, otherwise the internal one. For example, ERROR with only isInternal set
     * picks internalError. Any level other than the four listed logs as info.
     */
    override fun zza(level: zzs, message: String, args: List<Any?>, isService: Boolean, isInternal: Boolean) {
        val channel: LogChannel = when (level) {
            zzs.DEBUG -> (delegate as MeasurementRuntime).getLogger().debug
            zzs.ERROR -> if (isService) {
                (delegate as MeasurementRuntime).getLogger().serviceError
            } else if (!isInternal) {
                (delegate as MeasurementRuntime).getLogger().error
            } else {
                (delegate as MeasurementRuntime).getLogger().internalError
            }
            zzs.WARN -> if (isService) {
                (delegate as MeasurementRuntime).getLogger().serviceWarning
            } else if (!isInternal) {
                (delegate as MeasurementRuntime).getLogger().warning
            } else {
                (delegate as MeasurementRuntime).getLogger().internalWarning
            }
            zzs.VERBOSE -> (delegate as MeasurementRuntime).getLogger().verbose
            else -> (delegate as MeasurementRuntime).getLogger().info
        }
        // One to three args are passed through individually. Zero args, or four or more, log the
        // message alone and drop every arg.
        when (args.size) {
            1 -> channel.log(message, args[0])
            2 -> channel.log(message, args[0], args[1])
            3 -> channel.log(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }
}
