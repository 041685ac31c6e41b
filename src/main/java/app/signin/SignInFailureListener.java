/*
 * Reacts to a failed Google sign-in task. It first sets the GoogleAuthProvider's inProgress value
 * to false, then launches one follow-up coroutine in the provider's scope. An ApiException with
 * status code 4 is logged and handed to SignInRequiredContinuation together with the options,
 * provider, callback and this listener's AuthResponse. Every other failure, including exceptions
 * that are not ApiException, goes to ReportFailureContinuation with the response and the
 * exception.
 */
package app.signin;

import app.auth.AuthResponse;
import app.client.SignInClient;
import app.ui.ChannelUiHelpers;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import logging2.AppLogger;

public final class SignInFailureListener implements OnFailureListener {
    public final SignInOptions options;
    public final GoogleAuthProvider signIn;
    public final SignInClient callback;
    public final AuthResponse scope;

    public SignInFailureListener(GoogleAuthProvider googleSignIn, SignInOptions googleSignInOptions, SignInClient signInResultCallback, AuthResponse coroutineScope2) {
        this.signIn = googleSignIn;
        this.options = googleSignInOptions;
        this.callback = signInResultCallback;
        this.scope = coroutineScope2;
    }

    @Override
    public final void onFailure(Exception exception) {
        GoogleAuthProvider $this = this.signIn;
        app.coroutines4.U0_2 mutableStateFlow = $this.inProgress;
        Object oldValue;
        // Reset the in-progress flag to false.
        do {
            oldValue = mutableStateFlow.getValue();
        } while (!mutableStateFlow.k(oldValue, Boolean.FALSE));
        ApiException apiException;
        if (exception instanceof ApiException) {
            apiException = (ApiException) exception;
        } else {
            // An exception that is not an ApiException leaves this null, which sends it to the
            // reporting branch.
            apiException = null;
        }
        pf.f_2 launchScope = $this.scope;
        AuthResponse response = this.scope;
        // Status code 4 means sign in is required.
        if (apiException != null && apiException.getStatusCode() == 4) {
            AppLogger.logger.log("sign in required");
            ChannelUiHelpers.launchWithDefaults(launchScope, null, null, new SignInRequiredContinuation(this.options, $this, this.callback, response, null), 3);
        } else {
            ChannelUiHelpers.launchWithDefaults(launchScope, null, null, new ReportFailureContinuation(response, exception, null), 3);
        }
    }
}
