/*
 * Runs a suspending job in two steps over a producer passed in as the lambda's first argument.
 * First, a CollectAndMaybeReloadTask goes through C.t_2.m2 with the host's dispatcher. Then the
 * producer and a close action built from a fresh signal go to com.bumptech.glide.c_2.w. create
 * copies the constructor values into a new instance that holds the argument, and invoke starts
 * that instance with invokeSuspend. label records where to resume, while producer and signal carry
 * values across suspension.
 */
package app.dispatch2

import io.realm.kotlin.internal.interop.NativePointer

class FlowCollectJob(
    val host: FindBundledContinuation,
    val cameraUtils: CameraUtils,
    val pointer: NativePointer,
    completion: Gd.a_2<Any?>?) : Id.j_2(2, completion), Function2<Any?, Any?, Any?> {
    var signal: df.b_2? = null
    var label: Int = 0
    var producer: Any? = null

    override fun create(value: Any?, completion: Gd.a_2<*>): Gd.a_2<Unit> {
        val job = FlowCollectJob(host, cameraUtils, pointer, completion as Gd.a_2<Any?>)
        job.producer = value
        return job
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1 as mf.z_2, p2 as Gd.a_2<*>) as FlowCollectJob).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = Hd.a_2.COROUTINE_SUSPENDED
        val signal: df.b_2?
        val producer: mf.z_2
        when (this.label) {
            0 -> {
                Cd.q_2.b(result)
                producer = this.producer as mf.z_2
                signal = d9.b_2.G(xd.b_2.a)
                val host = this.host
                val dispatcher = host.dispatcher
                val task = CollectAndMaybeReloadTask(host, cameraUtils, producer, signal, pointer, null)
                this.producer = producer
                this.signal = signal
                this.label = 1
                // If this suspends, the job later resumes at label 1 and restores signal and
                // producer from the fields saved just above; otherwise it falls straight through
                // to the close step.
                if (C.t_2.m2(this, dispatcher, task) == suspended) {
                    return suspended
                }
            }
            1 -> {
                signal = this.signal
                producer = this.producer as mf.z_2
                Cd.q_2.b(result)
            }
            2 -> {
                Cd.q_2.b(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val closeAction = androidx.activity.e_2(signal, 3)
        // Both fields are cleared before the last suspension because neither is read once label is
        // 2.
        this.producer = null
        this.signal = null
        this.label = 2
        if (com.bumptech.glide.c_2.w(producer, closeAction, this) == suspended) {
            return suspended
        }
        return Unit
    }
}
