/*
 * Holds the saved locals (L$0, L$1, I$0) and the resume point of a suspended loadTasks call on its
 * view model.
 */
package app.templates.detail;

import Gd.Continuation;

import Id.ContinuationImpl;

import uf.Mutex;

import ws.loops.app.viewModel.templates.TemplateDetailViewModel;

/**
 * Continuation state for {@code TemplateDetailViewModel.loadTasks}.
 */
public final class LoadTasksContinuation extends ContinuationImpl {
    public TemplateDetailViewModel L$0;
    public Mutex L$1;
    public int I$0;
    public Object result;
    public int label;
    public final TemplateDetailViewModel this$0;

    public LoadTasksContinuation(TemplateDetailViewModel viewModel, Continuation continuation) {
        this.this$0 = viewModel;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before re-entering lets loadTasks tell a resumption from a
        // fresh call; its return value is passed back unwrapped.
        this.label |= Integer.MIN_VALUE;
        return TemplateDetailViewModel.loadTasks(this.this$0, 0, this);
    }
}
