package app.agenda;

import app.model2.Notification2;
import app.navigation.AtomScreenRoute;
import app.navigation2.NavigationManager;
import app.sync.MessageRelay;
import app.ui5.ChatTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import logging2.AppLogger;

import ws.loops.app.core.LoopsActivity;
import ws.loops.app.viewModel.home.MyAgendaViewModel;
import ws.loops.common.model.Channel;

public final class TaskChannelLoader extends Id.j_2 implements Function2 {
    public Object event;
    public final MyAgendaViewModel model;
    /**
     * The item whose agendaId drives the lookup; every copy made by create keeps it, while event
     * only stores the incoming argument.
     */
    public final AgendaItem channelRequest;

    public TaskChannelLoader(MyAgendaViewModel myAgendaViewModel, AgendaItem agendaItem, Gd.a_2 continuation2) {
        super(2, continuation2);
        this.model = myAgendaViewModel;
        this.channelRequest = agendaItem;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        TaskChannelLoader taskChannelLoader = new TaskChannelLoader(this.model, this.channelRequest, continuation2);
        taskChannelLoader.event = obj;
        return taskChannelLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TaskChannelLoader) create(obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MyAgendaViewModel myAgendaViewModel = this.model;
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(obj);
        AgendaItem agendaItem = this.channelRequest;
        Object outcome;
        try {
            Cd.o_2.a_2 companion = Cd.o_2.b;
            // An exception thrown by this lookup or by the cast below is caught further down and
            // reported as failed to get task.
            Object task = myAgendaViewModel.loggedInComponentManager.getAgendaRepository().getAgendaItem(agendaItem.agendaId);
            Cd.q_2.b(task);
            Notification2 notification = (Notification2) task;
            Object channel = myAgendaViewModel.loggedInComponentManager.getChannelRepository().getChannel(notification.channelId);
            // Any result other than a Cd.p_2 instance is cast to Channel and navigated to; a
            // Cd.p_2 result skips navigation and is handled by the check that follows.
            if (!(channel instanceof Cd.p_2)) {
                Channel channel2 = (Channel) channel;
                NavigationManager navigator = myAgendaViewModel.navigator;
                AtomScreenRoute route = AtomScreenRoute.INSTANCE;
                NavigationManager.navigate$default(navigator, AtomScreenRoute.createRoute$default(channel2.getLabel(), null,
                        ChatTab.Todos, notification.id, null, null, null, null, null, 498), null, false, 14);
            }
            Throwable channelError = Cd.o_2.a(channel);
            if (channelError != null) {
                AppLogger.INSTANCE.error("failed to get channel", channelError);
                // activityProvider is cast to MessageRelay; when it has no current activity the
                // message is skipped and only the log entry remains.
                LoopsActivity activity = ((MessageRelay) myAgendaViewModel.activityProvider).activity;
                if (activity != null) {
                    activity.showUpdateFailedMessage();
                }
            }
            outcome = new Cd.o_2<>(channel);
        } catch (Throwable th) {
            Cd.o_2.a_2 companion2 = Cd.o_2.b;
            outcome = Cd.q_2.a(th);
        }
        // A non-null error here covers failures caught above; the user sees the same update-failed
        // message as for a channel error.
        Throwable taskError = Cd.o_2.a(outcome);
        if (taskError != null) {
            AppLogger.INSTANCE.error("failed to get task", taskError);
            LoopsActivity activity = ((MessageRelay) myAgendaViewModel.activityProvider).activity;
            if (activity != null) {
                activity.showUpdateFailedMessage();
            }
        }
        return Unit.INSTANCE;
    }
}
