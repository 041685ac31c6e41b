/*
 * Packs many unrelated one-argument callbacks into one class. The constructor's kind picks a
 * branch in invoke, and that branch fixes how the incoming value is cast and what type target must
 * hold. Some groups of kinds are forwarded to drawOverlay, handleCompletion or
 * fillAnalyticsFields, and the rest are handled inline. A target that doesn't match its kind fails
 * with ClassCastException only when the lambda is invoked, not when it is built.
 */
package app.nav2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import app.analytics.ConfigHolder
import app.analytics.plugins.AnalyticsPlugin
import app.client.ClientConfig
import app.client.OwnerHolderRef
import app.client.PluginRegistryFactory
import app.client.encoding.ByteFormatter
import engine.EngineSession
import app.client.plugins.ClientPlugin
import app.client.plugins.PluginAttributes
import app.client.plugins.ResponseCheck
import app.client.plugins.ResponseValidatorConfig
import app.client.state.CompletionHolder
import app.client.util.PluginRegistry
import app.coroutine.Jobs
import app.coroutine.context.Continuation2
import app.ui.semantics.SemanticsKeys
import app.ui.semantics.SemanticsValue
import app.util.CancelableHandle
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.jvm.internal.Lambda
import okhttp3.Call
import okhttp3.ResponseBody

class DispatchLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Used for kinds 5 and 6. Kind 5 needs target to be of the first cast type and kind 6 of the
     * second, and both pass identical trailing arguments.
     */
    fun drawOverlay(drawScope: b1.h_2) {
        when (kind) {
            5 -> androidx.compose.ui.graphics.a_2.n(drawScope, target as Z0.H_2, Z0.s_2.h, 7, 28)
            else -> b1.h_2.n(drawScope, target as Z0.I_2, Z0.s_2.h, null, 7, 28)
        }
    }

    /**
     * Receives invoke's value as Throwable?, so null means completion without error. Kinds 7 and
     * 15 act only on a non-null error. Kind 16 resumes with success either way, kind 4 stores
     * whatever arrives (null included), and kind 18 lands on the final branch.
     */
    fun handleCompletion(error: Throwable?) {
        when (kind) {
            4 -> (target as CompletionHolder).error = error
            7 -> if (error != null) {
                Jobs.cancelScope((target as OwnerHolderRef).scope, null)
            }
            9 -> (target as EngineSession).close()
            10 -> {
                val body = target as ResponseBody?
                body?.close()
            }
            11 -> (target as Call).cancel()
            14 -> ((target as io.ktor.utils.io.p_2) as io.ktor.utils.io.o_2).j(error)
            15 -> if (error != null) {
                val continuation = (target as io.ktor.utils.io.jvm.javaio.c_2).b
                continuation.resumeWith(Result.failure(error))
            }
            16 -> (target as Continuation2).resumeWith(Result.success(Unit))
            17 -> (target as CancelableHandle).cancel()
            else -> (target as CancellationTokenSource).cancel()
        }
    }

    /**
     * Writes entries into the caller's map, overwriting any existing keys with the same names;
     * kind 3 reaches the else branch. For example, flushAt 20, flushInterval 30 and two flush
     * policies give flush = "at:20 int:30 pol:2".
     */
    fun fillAnalyticsFields(map: MutableMap<String, Any?>) {
        when (kind) {
            1 -> {
                map["error"] = (target as Throwable).toString()
                map["message"] = "Exception in Analytics Scope"
            }
            2 -> {
                map["message"] = "configured"
                val holder = target as ConfigHolder
                map["apihost"] = holder.configuration.apiHost
                val settings = holder.configuration
                map["cdnhost"] = settings.cdnHost
                map["flush"] =
                    "at:${settings.flushAt} int:${settings.flushInterval} pol:${(settings.flushPolicies as Collection<*>).size}"
            }
            else -> {
                map["message"] = "added"
                val plugin = target as AnalyticsPlugin
                map["plugin"] = "${plugin.type}-${plugin.javaClass}"
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Copies the declared argument's settings into the navigation argument builder
                val builder = value as NavArgumentBuilder
                val namedArgument = target as NamedNavArgument
                val argument = namedArgument.argument
                // When the declared argument has no default, the builder's own default is left
                // untouched; type and nullability are copied either way.
                if (argument.isDefaultValuePresent) {
                    builder.defaultValue = argument.defaultValue
                }
                val current = namedArgument.argument
                builder.type = current.type
                builder.nullable = current.isNullable
            }
            1, 2, 3 -> fillAnalyticsFields(value as MutableMap<String, Any?>)
            4, 7, 9, 10, 11, 14, 15, 16, 17, 18 -> handleCompletion(value as Throwable?)
            5, 6 -> drawOverlay(value as b1.h_2)
            8 -> {
                val client = value as OwnerHolderRef
                // Fetches the installed-plugin registry from the client's attributes, creating it
                // with the default factory on first use, so later installs on the same client
                // share it.
                val registry = client.attributes.computeIfAbsent(
                    PluginAttributes.installedPlugins, PluginRegistryFactory.DEFAULT,
                ) as PluginRegistry
                val plugins = client.config.plugins
                val plugin = target as ClientPlugin
                // Throws NullPointerException when the client config holds no configuration block
                // under this plugin's key.
                val configure = plugins[plugin.key]!!
                val instance = plugin.prepare(configure as Function1<Any?, Unit>)
                // The instance is registered only after install returns, so an install that throws
                // leaves it out of the registry.
                plugin.install(instance, client)
                registry.put(plugin.key, instance)
            }
            12 -> {
                val config = value as ResponseValidatorConfig
                config.expectSuccess = (target as ClientConfig).expectSuccess
                // Each invocation appends one more check, so running this lambda twice on the same
                // config leaves two.
                val check = ResponseCheck(2, null)
                config.validators.add(check)
            }
            13 -> {
                // toByte keeps only the low eight bits, so an Int 300 becomes 44 before
                // formatting.
                val byteValue = (value as Number).toByte()
                (target as StringBuilder).append(ByteFormatter.format(byteValue))
            }
            else -> {
                val receiver = value as SemanticsPropertyReceiver
                val semanticsValue = target as SemanticsValue
                SemanticsKeys.valueKey.setValue(receiver, semanticsValue)
            }
        }
    }
}
