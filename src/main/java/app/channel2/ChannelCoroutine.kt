/*
 * Runs one of eight small suspend bodies, numbered 0 to 7, from a single SuspendLambda class,
 * chosen by kind. The three-argument invoke builds a fresh instance holding the inputs the chosen
 * body needs and runs invokeSuspend on it at once. Kinds 0, 1 and 4 are built directly, and every
 * other kind goes through continueWith with the caught throwable. Kinds 0 to 2 and 4 hand off to
 * another suspending call and pass COROUTINE_SUSPENDED upward. The step field makes a resumed call
 * return Unit instead of running the body again; kinds 3, 5, 6 and 7 only report an error and
 * finish.
 */
package app.channel2

import Xc.e_2
import anchored.AnchorStateHolder
import channel.ChannelBlock
import channel.ChannelFailure
import channel.ChannelState
import com.google.firebase.messaging.t_2
import app.coroutine.context.Continuation2
import coroutines.SuspendLambda
import emit.AuthResponse
import emit.Collector
import emit.Emitter
import app.jobs.CancellableJob
import jobs.ChannelContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.L_2
import app.logging.LoggingPlugin
import app.logging.LoggingPluginKey
import logging2.AppLogger
import app.coroutines4.m_2
import request.RequestContext
import response.ResponseHolder
import app.ui.ChannelUiHelpers
import app.realm.interop.MiscUtils
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Several suspend lambdas sharing one class; [kind] selects which body runs.
 */
class ChannelCoroutine(
    val captured: Any?,
    completion: Continuation2<Any?>?,
    val kind: Int
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * The main input of the body: a repository, holder, state or request context for kinds 0 to 4,
     * and the caught throwable for kinds 3 and 5 to 7.
     */
    var result: Any? = null

    /**
     * This is 0 before the body has handed off and 1 after, so when the callee later resumes this
     * continuation, invokeSuspend returns Unit.
     */
    private var step = 0

    /**
     * Lets kinds 0 to 2 set result together with captured before invokeSuspend runs.
     */
    constructor(result: Any?, captured: Any?, completion: Continuation2<Any?>?, kind: Int) : this(captured, completion, kind) {
        this.result = result
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> ChannelCoroutine(
            result as AuthRepository, captured as Function2<Any?, Any?, Any?>, p3 as Continuation2<Any?>, 0
        ).invokeSuspend(Unit)
        1 -> ChannelCoroutine(
            result as AnchorStateHolder, captured as Function2<Any?, Any?, Any?>, p3 as Continuation2<Any?>, 1
        ).invokeSuspend(Unit)
        // Kind 4 stores p1, the context read in the body, as result after construction.
        4 -> ChannelCoroutine(captured as LoggingPlugin, p3 as Continuation2<Any?>, 4).apply { result = p1 }.invokeSuspend(Unit)
        else -> continueWith(p1 as m_2<Any?>?, p2 as Throwable, p3 as Continuation2<Any?>?)
    }

    override fun invokeSuspend(payload: Any?): Any? {
        when (kind) {
            0 -> {
                val downgraded = (result as AuthRepository).scope
                if (step != 0) return Unit
                step = 1
                // Passes the scope together with this instance as the continuation, so a suspended
                // callee resumes back into invokeSuspend, where step is 1.
                if ((captured as Function2<Any?, Any?, Any?>).invoke(downgraded, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            1 -> {
                val downgraded = (result as AnchorStateHolder).scope
                if (step != 0) return Unit
                step = 1
                if ((captured as Function2<Any?, Any?, Any?>).invoke(downgraded, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            2 -> {
                val session = result as ChannelState
                val emitter = captured as Collector
                val block = ChannelBlock(session, emitter, null)
                if (step != 0) return Unit
                step = 1
                // Runs the block under ChannelContext.INSTANCE.
                if (ChannelUiHelpers.runWithContextSuspend(this, ChannelContext.INSTANCE, block) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            3 -> {
                val err = (captured as t_2).d
                // Wraps the throwable in ChannelFailure before handing it to the function taken
                // from the captured object.
                val failure = ChannelFailure(result as Throwable)
                ((err as Function2<Any?, Any?, Any?>).invoke(failure, this))
                return Unit
            }
            4 -> {
                if (step != 0) return Unit
                step = 1
                val plugin = captured as LoggingPlugin
                val ctx = result as e_2<Any, Any>
                val request = ctx.a as RequestContext
                val excluded = plugin.filters
                // Filters are set and none accepts this request: mark it so it is not logged.
                if (excluded.isNotEmpty() && excluded.none { it(request) }) {
                    // Marks the request with DISABLE_LOGGING and returns before ctx.e is called.
                    val attrs = request.attributes
                    attrs.put(LoggingPluginKey.DISABLE_LOGGING, Unit)
                    return Unit
                }
                // logRequest counts only if it returns a ResponseHolder; any other value or a
                // thrown exception gives null, and ctx.b() is used instead.
                val response: ResponseHolder? = try {
                    LoggingPlugin.logRequest(
                        plugin,
                        request,
                        this
                    ) as? ResponseHolder
                } catch (ig: Throwable) {
                    null
                }
                try {
                    val effective = response ?: ctx.b()
                    if (ctx.e(effective, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } catch (sig: Throwable) {
                    // Logs "REQUEST <url> failed with exception: <sig>" only when the plugin
                    // config is enabled, then rethrows, so the caller still sees the failure.
                    if (plugin.config.enabled) {
                        val built = ChannelUiHelpers.buildFromBuilder(request.url)
                        val sb = StringBuilder("REQUEST ").append(built).append(" failed with exception: ").append(sig)
                        plugin.logger.log(sb.toString())
                    }
                    throw sig
                }
                return Unit
            }
            5 -> {
                val id = captured as String
                val t = result as Throwable
                val msg = MiscUtils.concatBuilder(
                    "couldn't get channel with id ", id
                )
                // Logs the id together with the throwable, for example "couldn't get channel with
                // id 42".
                AppLogger.shared.error(msg, t)
                return Unit
            }
            6 -> {
                AppLogger.shared.error("Failed to observe features", result as Throwable)
                val emitter = captured as AuthResponse
                val disp = (emitter as Emitter).state
                // After logging, emits false to the emitter's state.
                disp.emit(false, this)
                return Unit
            }
            else -> {
                AppLogger.shared.error(
                    "didn't receive remote channel creation event in time", result as Throwable
                )
                val job = captured as L_2<*>
                // Cancels the job found in the captured holder, if one is set.
                val value = job.a as CancellableJob?
                value?.cancel(null)
                return Unit
            }
        }
    }

    /**
     * Serves the throwable path for kinds 2, 3, 5 and 6, and sends any other kind to the kind 7
     * body; the collector argument is not read in any branch, and kind 2 ignores the throwable.
     */
    fun continueWith(collector: m_2<Any?>?, throwable: Throwable, completion: Continuation2<Any?>?): Any? = when (kind) {
        2 -> {
            ChannelCoroutine(result as ChannelState, captured as Collector, completion, 2).invokeSuspend(Unit)
        }
        3 -> {
            ChannelCoroutine(captured, completion, 3).apply { result = throwable }.invokeSuspend(Unit)
        }
        5 -> {
            ChannelCoroutine(captured as String, completion, 5).apply { result = throwable }.invokeSuspend(Unit)
        }
        6 -> {
            ChannelCoroutine(captured as AuthResponse, completion, 6).apply { result = throwable }.invokeSuspend(Unit)
        }
        else -> {
            ChannelCoroutine(captured as L_2<*>, completion, 7).apply { result = throwable }.invokeSuspend(Unit)
        }
    }

}
