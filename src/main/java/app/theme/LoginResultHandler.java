/*
 * Callback for a login response. It takes a user id from the response, then either starts
 * LoginCompletionBlock with the waiting continuation or resumes that continuation with a failure.
 */
package app.theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function1;

public final class LoginResultHandler implements Function1 {
    public final AuthManager $viewModel;
    public final Continuation $continuation;

    public LoginResultHandler(AuthManager authManager, SafeContinuation continuation) {
        this.$viewModel = authManager;
        this.$continuation = continuation;
    }

    @Override
    public final Object invoke(Object response) {
        u9.c_2 user = ((u9.E_2) (t9.d_2) response).a;
        // A missing user and a user without an id both end up as a null uid.
        String uid = user != null ? user.b.a : null;
        Continuation continuation = this.$continuation;
        // Each path deals with the continuation once. On success it is handed to
        // LoginCompletionBlock through C.t_2.x1, and it is not resumed here, since a
        // SafeContinuation throws on a second resume.
        if (uid != null) {
            AuthManager viewModel = this.$viewModel;
            C.t_2.x1(viewModel.coroutineScope, null, null, new LoginCompletionBlock(viewModel, continuation, null), 3);
        } else {
            Cd.o_2.a_2 companion = Cd.o_2.b;
            Cd.p_2 failure = Cd.q_2.a(new RuntimeException("login Failed - uid is null"));
            continuation.resumeWith(new Cd.o_2<>(failure));
        }
        return Unit.INSTANCE;
    }
}
