package app.auth;

import androidx.lifecycle.z_2;

/**
 * Marker interface that adds nothing beyond what it extends.
 */
public interface OnboardingViewModelOwner extends z_2 {
}
