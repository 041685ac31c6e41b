/*
 * Resume frame for AuthRepository.waitForClaim. It re-enters waitForClaim with a null first
 * argument and this frame.
 */
package app.auth;

public final class ContinuationForLoad extends Id.c_2 {
    public AuthRepository savedRepository;
    public ProfileIdKind kind;
    public int index;
    public int count;
    public Object result;
    public int state;
    public final AuthRepository viewModel;

    public ContinuationForLoad(AuthRepository viewModel, Gd.a_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Unlike the sibling frames, the result is returned as is, with no suspend check and no
        // wrapping.
        return this.viewModel.waitForClaim(null, this);
    }
}
