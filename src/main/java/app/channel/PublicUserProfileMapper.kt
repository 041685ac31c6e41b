/*
 * Turns a PublicUserProfile into a UIContact marked as a public-profile source, with one mobile
 * phone entry and one work email entry built from the profile's phone and email.
 * fromProfileNoContext calls fromProfile with a null context, so its contacts always carry the
 * profile's plain name rather than a displayName.
 */
package app.channel

import android.content.Context
import app.collections.LooperNameMap
import app.mapview.DispatcherDefault
import app.model2.PublicUserProfile
import app.profile.displayName

/**
 * Builds a UIContact from a public profile. The profile id is used as both id and publicProfileId.
 */
fun fromProfile(
    context: Context?,
    knownLoopersNameMap: LooperNameMap,
    publicUserProfile: PublicUserProfile,
): UIContact {
    val id = publicUserProfile.id
    val source = ContactSource.PublicUserProfile

    // Without a context the profile's plain name is used
    val name = context?.let {
        publicUserProfile.displayName(it, knownLoopersNameMap, false)
    }
        ?: publicUserProfile.name

    // Always a one-element list with the fixed label PhoneMobile; the email list below follows the
    // same pattern with EmailWork.
    val phoneNumbers = listOf(
        PhoneNumberEntry(
            label = "PhoneMobile",
            phoneNumber = publicUserProfile.phoneNumber
        )
    )
    val emails = listOf(
        EmailEntry(
            label = "EmailWork",
            email = publicUserProfile.email
        )
    )

    return UIContact(
        id = id,
        publicProfileId = id,
        type = source,
        name = name,
        phoneNumbers = phoneNumbers,
        emails = emails,
        role = publicUserProfile.role,
        organizationName = publicUserProfile.organization?.organizationName,
        organizationLogoUrl = publicUserProfile.organization?.logoUrl,
        profileImageUrl = publicUserProfile.getProfileImageUrl(),
        createdAt = publicUserProfile.createdAt
    )
}

fun fromProfileNoContext(
    publicUserProfile: PublicUserProfile,
): UIContact {
    // The name map comes from DispatcherDefault because this overload takes none from its caller.
    val dispatcher = DispatcherDefault
    return fromProfile(
        context = null,
        knownLoopersNameMap = dispatcher.getKnownLoopersNameMap(),
        publicUserProfile = publicUserProfile
    )
}
