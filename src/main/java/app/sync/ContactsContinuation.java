/*
 * Saved frame for ProfileRepository.uploadProfilePicture. owner, profile and name carry that
 * method's values between suspensions.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.PublicUserProfile;
import coroutines.ContinuationImpl;
import results.Outcome;

public final class ContactsContinuation extends ContinuationImpl {
    public final ProfileRepository source;
    public ProfileRepository owner;
    public Object result;
    public PublicUserProfile profile;
    public String name;
    public int state;

    public ContactsContinuation(ProfileRepository profileRepository, Continuation2 continuation2) {
        super(continuation2);
        this.source = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of state is set; its lower bits are kept.
        this.state |= Integer.MIN_VALUE;
        Object uploadProfilePicture = this.source.uploadProfilePicture(null, this);
        // The suspension marker passes through unchanged; any other value is wrapped in an Outcome
        // before it is returned.
        return uploadProfilePicture == CoroutineSingletons.COROUTINE_SUSPENDED ? uploadProfilePicture : new Outcome<>(uploadProfilePicture);
    }
}
