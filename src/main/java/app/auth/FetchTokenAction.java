/*
 * Coroutine body that starts a Task for the user held in auth.f, if there is one. invoke clones
 * the action through create and runs invokeSuspend with Unit. A success goes to a handler built
 * around viewModel, and a failure goes to a separate listener. The body returns Unit without
 * waiting for the Task to finish.
 */
package app.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FetchTokenAction extends Id.j_2 implements Function2 {
    public final FirebaseAuth auth;
    public final AuthRepository viewModel;

    public FetchTokenAction(FirebaseAuth firebaseAuth, AuthRepository viewModel, Gd.a_2 continuation) {
        super(2, continuation);
        this.auth = firebaseAuth;
        this.viewModel = viewModel;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        return new FetchTokenAction(this.auth, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchTokenAction) create((app.jobs.J_2) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        t9.n_2 firebaseUser = this.auth.f;
        // With no user in auth.f nothing is requested, and the body simply returns Unit.
        if (firebaseUser != null) {
            Task task = FirebaseAuth.getInstance(d9.i_2.e(((u9.c_2) firebaseUser).c)).b(firebaseUser, false);
            Eh.g_2 onToken = new Eh.g_2(this.viewModel, 18);
            task.addOnSuccessListener(new t2.b_2(11, onToken)).addOnFailureListener(new c3.q_2(5));
        }
        return Unit.INSTANCE;
    }
}
