package app.pickLocation

import com.google.android.gms.common.api.ResolvableApiException

/**
 * Location error that the user can resolve through [resolvableApiException].
 */
class ResolutionRequired(val resolvableApiException: ResolvableApiException) : LocationError()
