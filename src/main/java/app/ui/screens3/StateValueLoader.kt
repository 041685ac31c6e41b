package app.ui.screens3

import android.content.Context
import H0.y0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

        /**
         * Loads the camera provider on the IO dispatcher and stores it in the given state.
         */
        class StateValueLoader(private val context: Context) {
            suspend fun load(state: y0_2<Any?>) {
                // The load blocks on a future, so it runs on IO rather than the caller's
                // dispatcher.
                val cameraProvider = withContext(Dispatchers.IO) {
                    CameraProviderLoader(context).load()
                }

                // Written after withContext returns, back on the caller's context.
                state.value = cameraProvider
            }
        }
