/*
 * Holds the suspended state of the form view model's loadForm call. invokeSuspend stores the
 * resumed value, sets the sign bit of state, and re-enters loadForm with a null argument and this
 * frame.
 */
package app.form.state;

import Cd.o_2;

public final class FormDispatchContinuation extends Id.c_2 {
    public FormViewModel endpoint;
    public Object result;
    public int state;
    public final FormViewModel owner;

    public FormDispatchContinuation(FormViewModel formViewModel, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = formViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object loadForm = this.owner.loadForm(null, this);
        // The suspension marker is handed back unwrapped, so the caller suspends too rather than
        // receiving it as a value.
        if (loadForm == Hd.a_2.COROUTINE_SUSPENDED) {
            return loadForm;
        }
        // wraps the loaded value into a result
        return new o_2<>(loadForm);
    }
}
