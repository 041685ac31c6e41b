package app.sync

import android.content.Context
import android.graphics.Bitmap
import app.util2.TextUtils2
import logging2.AppLogger
import ws.loops.common.network.OnboardingEndpoint
import z.MessageUtils
import kotlin.time.Duration

/**
 * Builds up to five contact entries with a profile bitmap and an organization logo bitmap from
 * onboarding organization data.
 */
class OrganizationContactsLoader(private val context: Context) :
    suspend (List<OnboardingEndpoint.OrganizationData>?) -> List<ContactWithBitmapData>? {

    override suspend fun invoke(organizations: List<OnboardingEndpoint.OrganizationData>?): List<ContactWithBitmapData>? {
        // A null list returns null without loading anything.
        if (organizations == null) return null
        // Organization logos are loaded once per URL and reused.
        val logos = LinkedHashMap<String, Bitmap?>()
        // Each contact is paired with its own organization's logo URL before flattening, so the
        // link survives the sort. Example: organizations with 2, 4 and 1 contacts give 7 pairs;
        // contacts with a profile image come first, and only the first 5 are kept.
        val topContacts = organizations
            .flatMap { organization -> organization.contacts.map { it to organization.logoUrl } }
            .sortedBy { it.first.profileImageUrl == null }
            .take(5)
        return topContacts.mapNotNull { (contact, logoUrl) ->
            // Bitmaps load one after another on the thread running this body.
            val profileBitmap = contact.profileImageUrl?.let { loadBitmap(it) }
            // A contact without a profile image is dropped with a warning, so fewer than five
            // entries can result.
            if (profileBitmap == null) {
                AppLogger.warn("profile image is null for contact ${contact.name}")
                return@mapNotNull null
            }
            // A contact whose organization has no logo URL gets a null logo. A null load result is
            // cached as well; it reads back as a miss, so that URL is fetched again for the next
            // contact.
            val logo = logoUrl?.let { url -> logos[url] ?: loadBitmap(url).also { logos[url] = it } }
            ContactWithBitmapData(TextUtils2.reverseRtlWords(contact.name), profileBitmap, logo)
        }
    }

    private fun loadBitmap(url: String): Bitmap? =
        MessageUtils.loadBitmap(context, url, 250, url, false, Duration.INFINITE)
}
