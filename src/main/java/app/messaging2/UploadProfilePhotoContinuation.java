/*
 * Resumes a suspended OnboardingMessenger.uploadProfilePhoto call with two null arguments and this
 * continuation, and returns its value directly without a Result wrapper.
 */
package app.messaging2;

import java.io.File;
import java.io.Serializable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadProfilePhotoContinuation extends ContinuationImpl {

    public OnboardingMessenger outer;
    public Serializable body;
    public Object result;
    public File file;
    public Object value;
    public final OnboardingMessenger outer2;
    public int label;

    public UploadProfilePhotoContinuation(OnboardingMessenger onboardingMessenger, Continuation continuation) {
        super(continuation);
        this.outer2 = onboardingMessenger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into value rather than result, which is a separate field in this
        // class.
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer2.uploadProfilePhoto(null, null, this);
    }
}
