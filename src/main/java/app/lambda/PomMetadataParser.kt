/*
 * Turns one library's JSON object into a Library, reading licenses, developers, organization, SCM
 * data and funding from optional parts of that object. License keys are resolved through a second
 * instance that shares the same mappedLicenses map. Because of that lookup, unknown keys drop out
 * instead of failing.
 */
package app.lambda

import app.ui.util.AppUtils
import kotlin.jvm.functions.Function1
import libraries.Library
import libraries.License
import libraries.Organization
import libraries.ScmInfo
import org.json.JSONObject

// Kind 0 parses a library entry; any other kind looks up a license by its key
class PomMetadataParser(
    private val kind: Int,
    private val mappedLicenses: Map<String, License>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val pom = p1 as JSONObject

            // A missing licenses array gives no licenses. Each listed key goes through the kind-1
            // lookup, and a key absent from mappedLicenses comes back as null.
            val licsJson = pom.optJSONArray("licenses")
            val lookup = PomMetadataParser(1, mappedLicenses)
            val resolvedLicenses: List<License?> = if (licsJson == null) {
                emptyList()
            } else {
                val resolved = ArrayList<License?>()
                val length = licsJson.length()
                for (i in 0 until length) {
                    resolved.add(lookup.invoke(licsJson.getString(i)) as License?)
                }
                resolved
            }
            // Nulls are dropped and duplicates merge, so two keys that map to equal License
            // objects count once.
            val loadedLicenses = resolvedLicenses.filterNotNull().toHashSet()

            val devsJson = pom.optJSONArray("developers")
            // A missing developers array yields an empty list; otherwise DispatchLambda(0) maps
            // each element.
            val devs = devsJson?.let { AppUtils.mapJsonArray(it, DispatchLambda(0)) }.orEmpty()

            val orgObj = pom.optJSONObject("organization")
            // organization and scm become null when their object is absent. Inside an
            // organization, name is required, and getString throws when it is missing.
            val org = orgObj?.let {
                Organization(it.getString("name"), it.optString("url"))
            }

            val scmObj = pom.optJSONObject("scm")
            val scm = scmObj?.let {
                ScmInfo(
                    connection = it.optString("connection"),
                    developerConnection = it.optString("developerConnection"),
                    url = it.optString("url")
                )
            }

            // Funding entries that are equal to each other collapse into one through toSet.
            val funding = AppUtils.mapJsonArray(pom.optJSONArray("funding"), DispatchLambda(1)).toSet()

            // uniqueId is required, and getString throws JSONException without it; it also serves
            // as the name whenever name is missing.
            val uniqueId = pom.getString("uniqueId")
            Library(
                uniqueId = uniqueId,
                artifactVersion = pom.optString("artifactVersion"),
                name = pom.optString("name", uniqueId),
                description = pom.optString("description"),
                website = pom.optString("website"),
                developers = com.bumptech.glide.d_2.U0(devs),
                organization = org,
                scm = scm,
                licenses = com.bumptech.glide.d_2.W0(loadedLicenses),
                funding = com.bumptech.glide.d_2.W0(funding),
                tag = pom.optString("tag")
            )
        }
        else -> {
            val key = p1 as String
            mappedLicenses[key]
        }
    }
}
