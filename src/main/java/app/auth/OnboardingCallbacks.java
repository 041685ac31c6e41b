/*
 * Empty interface; it declares no methods, so implementing it adds no obligations.
 */
package app.auth;

public interface OnboardingCallbacks {
}
