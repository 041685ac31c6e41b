/*
 * Creates the camera future at most once by caching it in provider.b under a lock on provider.a,
 * so repeated or concurrent calls share it. That future is mapped through an N0_2 built from the
 * context on the F_2.D() executor. load then blocks in get() until the result is ready, which is
 * why StateValueLoader calls it on Dispatchers.IO.
 */
package app.ui.screens3

import android.content.Context
import com.google.firebase.messaging.g_2
import t.N0_2
import t4.F_2
import z.w_2

        /**
         * Obtains the shared camera provider future for [context] and waits for its result.
         */
        class CameraProviderLoader(private val context: Context) {
            suspend fun load(): Any? {
                val provider = O.f_2.h
                val instanceFuture = synchronized(provider.a) {
                    var future = provider.b
                    if (future == null) {
                        val cameraX = w_2(context)
                        future = bg.b_2.E(g_2(8, provider, cameraX))
                        provider.b = future
                    }
                    future
                }
                val initializer = O.d_2(context, 0)
                val mapper = N0_2(initializer)
                val executor = F_2.D()
                val providerFuture = E.m_2.j(instanceFuture, E.l_2(mapper), executor)
                return providerFuture.get()
            }
        }
