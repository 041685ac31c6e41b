package goodbye.ui

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.compose.ui.graphics.Color
import app.model2.Organization
import app.model2.PublicUserProfile
import app.theme.ThemeColors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import metrics.MetricsProvider
import ws.loops.app.viewModel.goodbye.GoodbyeViewModel

/** True from the view model's start until its logout has ended. */
val GoodbyeViewModel.isLoading: MutableStateFlow<Boolean> get() = _isLoggingOut

/** The signed-in user whom the screen bids goodbye (their profile, read by the logout before the session ends). */
val GoodbyeViewModel.contact: StateFlow<PublicUserProfile?> get() = userProfileState

val GoodbyeViewModel.analytics: MetricsProvider get() = metricsProvider

fun MetricsProvider.track(event: AnalyticsEvent, params: Map<AnalyticsParam, String>?) = reportMetric(event, params)

val PublicUserProfile.profileImageUrl: String? get() = getProfileImageUrl()

/** The organization the user was a member of. */
val PublicUserProfile.organizationToJoin: Organization? get() = organization

val Organization.imageUrl: String? get() = logoUrl

/** The ring behind a badge: the screen's background. */
val ThemeColors.badgeBackground: Color get() = background
