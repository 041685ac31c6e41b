/*
 * Resumes deleteTemplateItems on its view model, passing itself back so the method can restore the
 * two object and two int locals stored here.
 */
package app.templates.detail;

import Cd.Result;

import Gd.Continuation;

import Hd.CoroutineSingletons;

import Id.ContinuationImpl;

import ws.loops.app.viewModel.templates.TemplateDetailViewModel;

/**
 * Continuation state for {@code TemplateDetailViewModel.deleteTemplateItems}.
 */
public final class LoadTemplateContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final TemplateDetailViewModel this$0;

    public LoadTemplateContinuation(TemplateDetailViewModel viewModel, Continuation continuation) {
        this.this$0 = viewModel;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = TemplateDetailViewModel.deleteTemplateItems(this.this$0, null, this);
        // The suspended marker must reach the caller as is; any finished outcome is boxed in a
        // Result, unlike the unwrapped return in LoadTasksContinuation.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result<>(outcome);
    }
}
