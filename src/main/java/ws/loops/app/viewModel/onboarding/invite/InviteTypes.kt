package ws.loops.app.viewModel.onboarding.invite

import app.channel.UIContact
import app.model2.PublicUserProfile

/** A contact the invite screens list and invite: the navigation arguments' UIContact. */
typealias Contact = UIContact

/** The signed-in user's public profile as the store holds it; null until it is stored. */
typealias ProfileState = PublicUserProfile?

/** One workmate of the network-ready summary: an active member of the user's organization. */
typealias NetworkSummaryItem = PublicUserProfile
