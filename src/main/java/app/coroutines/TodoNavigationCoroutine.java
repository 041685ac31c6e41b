package app.coroutines;

import androidx.lifecycle.e0_2;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.jobs.Dispatchers;
import app.model2.Notification2;
import app.nav2.NavDirectionImpl;
import app.navigation.TaskDetailDestination;
import app.navigation2.NavigationManager;
import app.ui.ChannelUiHelpers;
import app.util.collections.EmptyList;
import coroutines.SuspendLambda;
import dispatchers.ViewModelDispatchers;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging2.AppLogger;
import results.Result;
import results.ResultKt;
import scopes.ViewModelScopes;
import taskdetail.ScreenMode;
import ws.loops.app.viewModel.TodoViewModel;

public final class TodoNavigationCoroutine extends SuspendLambda implements Function2 {
    public final Notification2 $task;
    public final TodoViewModel this$0;
    /**
     * Captured index; handed to savedState.f as is, null included.
     */
    public final Integer $index;

    public TodoNavigationCoroutine(Notification2 notification2, TodoViewModel todoViewModel, Integer num, Continuation2 continuation2) {
        super(2, continuation2);
        this.$task = notification2;
        this.this$0 = todoViewModel;
        this.$index = num;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TodoNavigationCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new TodoNavigationCoroutine(this.$task, this.this$0, this.$index, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Notification2 notification2 = this.$task;
        // A reply resolves to its parent: replyToId is used when set, otherwise the task's own id,
        // so a task with replyToId "p" and id "c" looks up "p".
        String str = notification2.replyToId;
        if (str == null) {
            str = notification2.id;
        }
        final TodoViewModel todoViewModel = this.this$0;
        // The lookup result is checked with Result.exceptionOrNull; on failure the error is logged
        // with the id and an empty list stands in, so a failed lookup follows the no-sub-items
        // branch rather than navigating.
        Object subItems = todoViewModel.taskStore.getSubItems(str);
        Throwable error = Result.exceptionOrNull(subItems);
        if (error != null) {
            AppLogger.INSTANCE.error("Failed to get subItems for task with id: ".concat(str), error);
            obj2 = EmptyList.INSTANCE;
        } else {
            obj2 = subItems;
        }
        boolean isEmpty = ((List) obj2).isEmpty();
        e0_2 savedStateHandle = todoViewModel.savedState;
        // With no sub-items, the index and id go to savedState under the two SELECTED_TASK keys
        // first, then TaskSelector is launched in the view model scope on
        // Dispatchers.defaultContext without being awaited.
        if (isEmpty) {
            savedStateHandle.f(this.$index, "SELECTED_TASK_INDEX");
            savedStateHandle.f(str, "SELECTED_TASK_ID");
            CoroutineScope viewModelScope = ViewModelScopes.viewModelScope(todoViewModel);
            ((ViewModelDispatchers) todoViewModel.dispatcherProvider).getClass();
            ChannelUiHelpers.launchWithDefaults(viewModelScope, Dispatchers.defaultContext, null, new TaskSelector(todoViewModel, str, null), 2);
        } else {
            // Sub-item choice: a value already stored under SELECTED_SUB_ITEM_ID wins; otherwise
            // the task's own id is used when hasReplyTo() is true, else null. For the reply above
            // with nothing stored, the route gets "p" and "c".
            String str2 = (String) savedStateHandle.c("SELECTED_SUB_ITEM_ID");
            if (str2 == null) {
                if (!this.$task.hasReplyTo()) {
                    str2 = null;
                } else {
                    str2 = this.$task.id;
                }
            }
            // null is passed to f for SELECTED_SUB_ITEM_ID after that key has been read and before
            // navigating.
            savedStateHandle.f(null, "SELECTED_SUB_ITEM_ID");
            TaskDetailDestination taskDetailDestination = TaskDetailDestination.INSTANCE;
            NavDirectionImpl navDirectionImpl = TaskDetailDestination.route(str, str2, ScreenMode.View);
            NavigationManager.navigate(todoViewModel.navigator, navDirectionImpl, null, false, 14);
        }
        return Unit.INSTANCE;
    }
}
