/*
 * Starts one fetch per id in parallel on the IO dispatcher, waits for all of them, then passes the
 * shared result map on.
 */
package app.chat.messages

import app.model2.PublicUserProfile
import com.bumptech.glide.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import ws.loops.app.viewModel.chat.ChatViewModel
import java.util.Collections

suspend fun profileLoader(viewModel: ChatViewModel, ids: List<String>) = withContext(Dispatchers.IO) {
    // Synchronized because every concurrent fetch job gets this same map.
    val results = Collections.synchronizedMap(mutableMapOf<String, PublicUserProfile?>())
    val channelJobs = ids.map { senderId ->
        async { fetchChannelCoroutine(viewModel, senderId, results) }
    }
    channelJobs.awaitAll()
    d_2.Y0(results)
}
