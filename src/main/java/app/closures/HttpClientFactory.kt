/*
 * Builds a fresh client on each call. BlockAdapter kind 0, wrapped by CallbackAdapter branch 0,
 * fills Fc.f_2 and composes its engine block; this must happen before d is read and run against a
 * new Jc.e_2.
 */
package app.closures

import handlers.EngineCompletionHandler
import kotlinx.coroutines.Job
import app.logging.LogSink

class HttpClientFactory(config: LogSink?) : () -> Fc.d_2 {
    private val timeoutMillis = 120_000L
    private val config: Mc.i_2? = config

    override fun invoke(): Fc.d_2 {
        // The 120_000 value reaches TimeoutConfigBlock through kind 0.
        val setup = BlockAdapter(config, timeoutMillis, 0)
        val configure = CallbackAdapter(0, setup)
        val clientConfig = Fc.f_2()
        configure.invoke(clientConfig)
        val engineBlock = clientConfig.d
        val engineConfig = Jc.e_2()
        engineConfig.a = Jc.c_2.a
        (engineBlock as (Any?) -> Any?).invoke(engineConfig)
        val engine = Jc.l_2(engineConfig)
        val client = Fc.d_2(engine, clientConfig)

        // Registers a handler for the engine on completion of the client's job
        client.d[Job]!!.invokeOnCompletion(EngineCompletionHandler(engine, 9))
        return client
    }
}
