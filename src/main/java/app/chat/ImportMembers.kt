package app.chat

import app.model2.PublicUserProfile

/** The people of an imported chat that the app knows (their public profiles). */
typealias MemberList = List<PublicUserProfile>

/** The profiles stored on this device, by which a member's name is shown. */
typealias ContactDirectory = List<PublicUserProfile>
