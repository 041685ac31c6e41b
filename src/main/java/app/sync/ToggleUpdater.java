/*
 * Copies a boolean into InAppReviewsRepository.reviewShown. create makes a new instance holding
 * the value, and invoke runs it at once and returns Unit, whatever the body returns.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.coroutines4.MutableStateFlow;
import coroutines.SuspendLambda;
import results.ResultChecks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleUpdater extends SuspendLambda implements Function2 {
    public boolean enabled;
    public final InAppReviewsRepository viewModel;

    public ToggleUpdater(InAppReviewsRepository inAppReviewsRepository, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = inAppReviewsRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToggleUpdater toggleUpdater = (ToggleUpdater) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        toggleUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ToggleUpdater toggleUpdater = new ToggleUpdater(this.viewModel, continuation2);
        toggleUpdater.enabled = ((Boolean) obj).booleanValue();
        return toggleUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before the flow is written.
        ResultChecks.throwOnFailure(obj);
        boolean z = this.enabled;
        MutableStateFlow mutableStateFlow = this.viewModel.reviewShown;
        Object value;
        // The new value does not depend on the old one; the compare-and-set loop repeats only when
        // another writer changes the flow between the read and the write. The cast throws if the
        // flow holds a non-Boolean.
        do {
            value = mutableStateFlow.getValue();
            ((Boolean) value).getClass();
        } while (!mutableStateFlow.compareAndSet(value, Boolean.valueOf(z)));
        return Unit.INSTANCE;
    }
}
