/*
 * Resumable frame for ProfileRepository.fetchProfiles, re-entering it with two nulls and itself
 * once a value is delivered.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import lang.Result;

public final class ForwardContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public int Max;
    public final ProfileRepository getMaxUploadRateBps;

    public ForwardContinuation(ProfileRepository profileRepository, Continuation continuation) {
        this.getMaxUploadRateBps = profileRepository;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        // Bit 31 is added on top of whatever Max held, so 3 becomes 0x80000003 and the low bits
        // keep their value.
        this.Max |= 0x80000000;
        Object outcome = this.getMaxUploadRateBps.fetchProfiles(null, null, this);
        // A completed outcome is wrapped in a Result.
        return CoroutineSingletons.COROUTINE_SUSPENDED != outcome ? new Result(outcome) : outcome;
    }
}
