// Stand-in for the crash and usage reporting SDK that LoopsApplication initialises (not served): it keeps the
// key and attributes it was started with and sends nothing.
package reporting

import android.app.Application

object ReportingClient {
    @Volatile
    var apiKey: String? = null
        private set
    val attributes = HashMap<String, String>()

    @JvmStatic
    fun init(application: Application, apiKey: String, attributes: Map<String, String>) {
        this.apiKey = apiKey
        this.attributes.putAll(attributes)
    }
}
