/*
 * Coroutine body that looks up a task by id and finds the task whose subtasks to check: its parent
 * when replyToId is set, otherwise the task itself. With no subtasks it records the selection in
 * the view model's state handle to show a bottom sheet; otherwise it navigates to that parent's
 * task detail route in view mode. The taskId and taskIndex are captured at construction, and the
 * coroutine scope arrives through create and is kept in L$0.
 */
package app.templates.detail;

import Cd.Result;
import Cd.ResultKt;

import Gd.Continuation;

import Hd.CoroutineSingletons;

import Id.SuspendLambda;

import app.jobs.CoroutineScope;

import app.model2.Notification2;

import app.navigation.TaskDetailDestination;

import app.navigation2.NavigationManager;

import app.sync.TaskRepository2;

import taskdetail.ScreenMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.templates.TemplateDetailViewModel;

/**
 * Selects a task for detail view - navigates to detail screen if it has subtasks.
 */
public final class SelectTaskContinuation extends SuspendLambda implements Function2 {
    public Object L$0;
    public final TemplateDetailViewModel this$0;
    public final String $taskId;
    public final Integer $taskIndex;

    public SelectTaskContinuation(TemplateDetailViewModel viewModel, String str, Integer num, Continuation continuation) {
        this.this$0 = viewModel;
        this.$taskId = str;
        this.$taskIndex = num;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SelectTaskContinuation selectTaskContinuation = new SelectTaskContinuation(this.this$0, this.$taskId, this.$taskIndex, continuation);
        selectTaskContinuation.L$0 = obj;
        return selectTaskContinuation;
    }

    /**
     * Each invoke builds a fresh instance through create and runs it at once with Unit, so every
     * invocation uses its own instance.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SelectTaskContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.b(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // Any failure while loading or selecting is captured as a failed result and dropped.
        try {
            Result.Companion companion = Result.b;
            String str = this.$taskId;
            Object taskResult = this.this$0.itemRepository.getTask(str);
            ResultKt.b(taskResult);
            Notification2 task = (Notification2) taskResult;
            // Example: a task with id t2 and replyToId t1 lists the subtasks of t1, while a
            // top-level task t1 with no replyToId lists its own.
            String replyToId = task.replyToId;
            String id = task.id;
            if (replyToId == null) {
                replyToId = id;
            }
            TaskRepository2 taskRepository2 = this.this$0.itemRepository;
            Object subtasks = taskRepository2.listSubtasks(replyToId);
            ResultKt.b(subtasks);
            if (((List) subtasks).isEmpty()) {
                // taskIndex may be null and is stored as given; the index and id are written
                // before the visibility flag.
                this.this$0.stateHandle.f(this.$taskIndex, "SELECTED_TASK_INDEX");
                this.this$0.stateHandle.f(this.$taskId, "SELECTED_TASK_ID");
                this.this$0.stateHandle.f(Boolean.TRUE, "IS_BOTTOM_SHEET_VISIBLE");
            } else {
                TemplateDetailViewModel templateDetailViewModel = this.this$0;
                // The route carries the parent id and, when hasReplyTo() is true, the selected
                // task's own id; otherwise the second part is null.
                String str2 = !task.hasReplyTo() ? null : id;
                NavigationManager navigationManager = templateDetailViewModel.navigator;
                TaskDetailDestination taskDetailDestination = TaskDetailDestination.INSTANCE;
                NavigationManager.navigate(navigationManager, TaskDetailDestination.buildRoute(replyToId, str2, ScreenMode.View), null, false, 14);
            }
        } catch (Throwable th) {
            Result.Companion companion2 = Result.b;
            ResultKt.a(th);
        }
        return Unit.INSTANCE;
    }
}
