/*
 * For a name that passes fqName.h(ae.p_2.k), opens a stream from the path Pe.a_2.a derives and
 * builds the result with ue.q_2.h plus the inherited a and c; otherwise, or when no stream is
 * found, returns null.
 */
package app.resources2

import Oe.a_2
import ge.E_2
import java.io.InputStream

class ResourcePackageProvider(
    storageManager: Re.p_2,
    resourceResolver: ie.d_2,
    moduleDescriptor: E_2
) : a_2(storageManager, resourceResolver, moduleDescriptor) {
    override fun d(fqName: Be.c_2): Pe.d_2? {
        // Only packages below the built-ins root are backed by a bundled resource
        val stream: InputStream? = if (fqName.h(ae.p_2.k)) {
            val resourcePath = Pe.a_2.a(fqName)
            Pe.e_2.a(resourcePath)
        } else {
            null
        }
        return if (stream != null) {
            ue.q_2.h(fqName, a, c, stream)
        } else null
    }
}
