/*
 * Adds no methods; implementers must still supply LifecycleEventObserver's onStateChanged.
 */
package app.auth;

import androidx.lifecycle.LifecycleEventObserver;

public interface OnboardingViewModelOwner extends LifecycleEventObserver {
}
