/*
 * Resumes a call to ProfilePhotoViewModel.uploadPhotoFromUri, storing the resumed result and label
 * on this object and wrapping any value that is not a suspension.
 */
package profilephoto;

import results.Result;

import coroutines.ContinuationImpl;

import continuations.Continuation;

import app.coroutine.CoroutineSingletons;

import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel;

public final class ProfilePhotoRetrieveContinuation extends ContinuationImpl {
    public ProfilePhotoViewModel photoViewModel;
    public Object result;
    public int label;
    public final ProfilePhotoViewModel viewModel;

    public ProfilePhotoRetrieveContinuation(
            ProfilePhotoViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(
            Object result) {
        this.result = result;
        // Sets the sign bit of label before passing this object back in as the callee's
        // continuation.
        this.label |= Integer.MIN_VALUE;
        // The URI argument is passed as null, and this object is passed as the continuation.
        Object object2 = ProfilePhotoViewModel.uploadPhotoFromUri(this.viewModel, null, this);
        // The suspension marker is passed through as it is so the caller suspends too; any other
        // value is wrapped in a Result.
        return object2 == CoroutineSingletons.COROUTINE_SUSPENDED ? object2 : new Result(object2);
    }
}
