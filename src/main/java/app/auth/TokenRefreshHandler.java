/*
 * Callback that receives a GetTokenResult and passes it, together with the repository, the
 * continuation and both flags, in a new TokenRefreshCoroutine to C.t_2.x1 with
 * repository.dispatcher. It returns Unit immediately.
 */
package app.auth;

import com.google.firebase.auth.GetTokenResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TokenRefreshHandler implements Function1 {
    public final Gd.a_2 continuation;
    public final boolean flag;
    public final boolean flag2;
    public final AuthRepository viewModel;

    public TokenRefreshHandler(Gd.c_2 continuation, AuthRepository viewModel, boolean flag, boolean flag2) {
        this.viewModel = viewModel;
        this.continuation = continuation;
        this.flag = flag;
        this.flag2 = flag2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is anything other than a
        // GetTokenResult.
        GetTokenResult token = (GetTokenResult) obj;
        AuthRepository repository = this.viewModel;
        C.t_2.x1(repository.dispatcher, null, null, new TokenRefreshCoroutine(token, repository, this.continuation, this.flag, this.flag2, null), 3);
        return Unit.INSTANCE;
    }
}
