package app.di

import app.model2.PublicUserProfile
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in session as the person search reads it (LoggedInComponentManager.getLoginStream): the signed-in
 * user's profile ([status], the session's loginState) and the features the organization holds (FeatureAccess.features).
 */
class LoginStream(
    val status: Flow<PublicUserProfile?>,
    val supportedFeaturesDetails: Flow<List<String>>,
)
