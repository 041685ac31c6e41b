/*
 * Keeps InAppReviewsRepository.reviewRequested in step with a list of account setup tasks. The
 * flag becomes true when some ChecklistCompletion task is completed, and false otherwise or when
 * the list is null. create copies the repository into a new instance that holds the list, and
 * invoke runs that instance at once, discarding the body's result.
 */
package app.sync;

import java.util.List;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.coroutines4.MutableStateFlow;
import app.model2.ViewEvent;
import coroutines.SuspendLambda;
import results.ResultChecks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.AccountSetupTask;

public final class ChecklistCompletionUpdater extends SuspendLambda implements Function2 {
    /**
     * The list given to create; null is allowed and clears the flag.
     */
    public Object tasks;
    public final InAppReviewsRepository viewModel;

    public ChecklistCompletionUpdater(InAppReviewsRepository inAppReviewsRepository, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = inAppReviewsRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per call keeps each list separate from this template object.
        ChecklistCompletionUpdater checklistCompletionUpdater = (ChecklistCompletionUpdater) create((List) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        checklistCompletionUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ChecklistCompletionUpdater checklistCompletionUpdater = new ChecklistCompletionUpdater(this.viewModel, continuation2);
        checklistCompletionUpdater.tasks = obj;
        return checklistCompletionUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object value;
        boolean z;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before the flow is touched.
        ResultChecks.throwOnFailure(obj);
        List list = (List) this.tasks;
        InAppReviewsRepository inAppReviewsRepository = this.viewModel;
        if (list == null) {
            MutableStateFlow mutableStateFlow2 = inAppReviewsRepository.reviewRequested;
            Object value2;
            // Compare-and-set retry loop: if another writer changes the flow between the read and
            // the write, the write is refused and the value is read again.
            do {
                value2 = mutableStateFlow2.getValue();
                ((Boolean) value2).getClass();
            } while (!mutableStateFlow2.compareAndSet(value2, Boolean.FALSE));
            return Unit.INSTANCE;
        }
        // The match is recomputed on each retry, although it depends only on the list. Example:
        // tasks [ChecklistCompletion not completed, ChecklistCompletion completed] give true, and
        // an empty list gives false.
        do {
            mutableStateFlow = inAppReviewsRepository.reviewRequested;
            value = mutableStateFlow.getValue();
            ((Boolean) value).getClass();
            int size = list.size();
            z = false;
            // True once any completed checklist-completion task is present.
            for (int i = 0; i < size; i++) {
                AccountSetupTask accountSetupTask = (AccountSetupTask) list.get(i);
                if (accountSetupTask.getType() == ViewEvent.ChecklistCompletion && accountSetupTask.isCompleted()) {
                    z = true;
                    break;
                }
            }
        } while (!mutableStateFlow.compareAndSet(value, Boolean.valueOf(z)));
        return Unit.INSTANCE;
    }
}
