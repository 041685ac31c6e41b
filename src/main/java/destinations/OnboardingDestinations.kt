package destinations

import app.model2.AuthProvider
import app.nav2.NavDirection
import app.nav2.NavDirectionImpl
import serialization.NavArgs

/**
 * The onboarding steps that OnboardingBaseViewModel opens, as navigation commands (app.nav2's
 * NavDirection): each is its screen's route, built with the arguments the step passes. String route
 * arguments mark the placeholder itself, null and empty values the way the route parsing reads them.
 */
private fun routeArgument(name: String, value: String?): String = when {
    value == null -> "%02null%03"
    value == "{$name}" -> "%02def%03" + NavArgs.encode(value)
    value.isEmpty() -> "%02%03"
    else -> NavArgs.encode(value)
}

object PermissionsRequestScreenDestination : NavDirection {
    override val route: String = "permissions_request_screen"
}

/** The email step; the defaults give a plain sign-in by email. */
class EmailScreenDestination(
    isEmailReplacementMode: Boolean = false,
    startSSOForType: AuthProvider? = null,
    ssoEmailHint: String? = null
) : NavDirection {
    override val route: String = "email_screen?isEmailReplacementMode=$isEmailReplacementMode" +
        "&startSSOForType=" + (startSSOForType?.let { NavArgs.encode(it) } ?: "%02null%03") +
        "&ssoEmailHint=" + routeArgument("ssoEmailHint", ssoEmailHint)
}

/** The screen of an archived account. */
object GoodbyeScreenDestination {
    fun buildRoute(notifyUserDisabled: Boolean = false): NavDirection =
        NavDirectionImpl("goodbye_screen?notifyUserDisabled=$notifyUserDisabled")
}

/** The first sync after signing in (or after the email changed). */
object SyncScreenDestination {
    fun buildRoute(syncOnly: Boolean = false): NavDirection = NavDirectionImpl("sync_screen?syncOnly=$syncOnly")
}

/** The code sent to the email address. */
class EmailOtpScreenDestination(email: String, isEmailReplacementMode: Boolean) : NavDirection {
    override val route: String =
        "email_otp_screen/" + routeArgument("email", email) + "?isEmailReplacementMode=$isEmailReplacementMode"
}

object UserNameScreenDestination : NavDirection {
    override val route: String = "user_name_screen"
}

class ProfilePhotoScreenDestination(isResumed: Boolean, isEditing: Boolean) : NavDirection {
    override val route: String = "profile_photo_screen?isResumed=$isResumed&isEditing=$isEditing"
}

/** Joining a company: the request waits for the organization's approval. */
object JoinCompanyScreenDestination : NavDirection {
    override val route: String = "join_company_screen"
}

object CompanyNameScreenDestination : NavDirection {
    override val route: String = "company_name_screen"
}

object CompanyLogoScreenDestination : NavDirection {
    override val route: String = "company_logo_screen"
}

object CompanyFormScreenDestination : NavDirection {
    override val route: String = "company_form_screen"
}

object CompanyDetailsScreenDestination : NavDirection {
    override val route: String = "company_details_screen"
}

object CompanyReviewScreenDestination : NavDirection {
    override val route: String = "company_review_screen"
}

class WorkingHoursScreenDestination(isOnboarding: Boolean) : NavDirection {
    override val route: String = "working_hours_screen?isOnboarding=$isOnboarding"

    companion object {
        fun buildRoute(isOnboarding: Boolean) = WorkingHoursScreenDestination(isOnboarding)
    }
}

object InviteWorkmatesScreenDestination : NavDirection {
    override val route: String = "invite_workmates_screen"
}

class NetworkReadyScreenDestination(organizationName: String?) : NavDirection {
    override val route: String =
        "network_ready_screen?organizationName=" + routeArgument("organizationName", organizationName)
}

/** The workspace that was joined or created, with the contacts invited to it. */
class WorkspaceScreenDestination(
    organizationId: String,
    organizationName: String,
    inviteCode: String?,
    invitedContacts: List<String>,
    isOwner: Boolean,
    isNewOrganization: Boolean
) : NavDirection {
    override val route: String = "workspace_screen/" + routeArgument("organizationId", organizationId) +
        "/" + routeArgument("organizationName", organizationName) +
        "?inviteCode=" + routeArgument("inviteCode", inviteCode) +
        "&invitedContacts=" + NavArgs.encode(invitedContacts) +
        "&isOwner=$isOwner&isNewOrganization=$isNewOrganization"
}

/**
 * The main screen at the onboarding's end: home_screen is the start tab of the bottom_bar graph (NavigationTabs), which
 * the root graph enters through the main screen's route, as a signed-in launch opens it (navigation.MainDestination).
 */
object HomeScreenDestination : NavDirection {
    override val route: String = navigation.MainDestination.route
}
