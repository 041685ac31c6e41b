/*
 * Replaces the form view model's draft form data with each incoming FormData. create stores the
 * value in a fresh instance, and invoke casts it before running invokeSuspend. invokeSuspend
 * installs the value in draftFormDataState and returns Unit.
 */
package app.form.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.network.FormEndpoint;

public final class FormStateUpdater extends Id.j_2 implements Function2 {
    public Object formData;
    public final FormViewModel owner;

    public FormStateUpdater(FormViewModel formViewModel, Gd.a_2 continuation2) {
        super(2, continuation2);
        this.owner = formViewModel;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        FormStateUpdater formStateUpdater = new FormStateUpdater(this.owner, continuation2);
        formStateUpdater.formData = obj;
        return formStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FormStateUpdater) create((FormEndpoint.FormData) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(obj);
        FormEndpoint.FormData formData = (FormEndpoint.FormData) this.formData;
        app.coroutines4.U0_2 draftFormDataState = this.owner.draftFormDataState;
        FormEndpoint.FormData formData2;
        // retries until the draft state is replaced atomically
        do {
            // The incoming data is stored as it is; the old value read here only decides when the
            // loop stops, never what ends up stored.
            formData2 = (FormEndpoint.FormData) draftFormDataState.getValue();
        } while (!draftFormDataState.k(formData2, formData));
        return Unit.INSTANCE;
    }
}
