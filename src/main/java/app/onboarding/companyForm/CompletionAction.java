/*
 * Coroutine block that, when run, calls complete() on the held CompanyFormViewModel and finishes
 * with Unit. invoke builds a fresh copy through create and runs that copy's invokeSuspend; the
 * scope argument is only cast, not stored.
 */
package app.onboarding.companyForm;

import app.jobs.J_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel;

public final class CompletionAction extends Id.j_2 implements Function2 {
    public final CompanyFormViewModel model;

    public CompletionAction(CompanyFormViewModel model, Gd.a_2 continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        // The first argument is ignored; only the model and the new continuation carry over.
        return new CompletionAction(model, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CompletionAction) create((J_2) scope, (Gd.a_2) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        Hd.a_2 coroutineSuspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(input);
        model.complete();
        return Unit.INSTANCE;
    }
}
