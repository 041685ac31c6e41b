/*
 * Receiver for onboarding progress and input: steps shown, field edits, emitted events and
 * completion.
 */
package app.auth;

import analytics.AnalyticsEvent;
import common.AppUtils;

public interface OnboardingListener {
    void onStepShown(AnalyticsEvent event);

    void onNameChanged(String name);

    void onEmailChanged(String email);

    void onPasswordChanged(String password);

    void onEventEmitted(AppUtils event);

    void onFinished();
}
