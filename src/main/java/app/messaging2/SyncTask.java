/*
 * Routes values from a flow to sync control or to lifecycle analytics, depending on type. For
 * types 0 and 1, emit treats each value as a number and dispatch starts or stops work. Type 0
 * handles the channel observer on a ChannelRepository target; type 1 handles message sync on a
 * MessageRepository target. For any other type, emit reads an AppLifecycleState and may log a
 * foreground event. target is cast on every call, so its class must match the type given at
 * construction.
 */
package app.messaging2;

import analytics2.AnalyticsTracker;
import analytics2.LifecycleEventMapping;
import app.auth.AppLifecycleState;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.coroutines4.FlowCollector;
import app.jobs.AudioTask;
import app.ui.ChannelUiHelpers;
import app.ui6.EventTracker;

import kotlin.Unit;

// Collector shared by the channel sync (type 0), the message sync (type 1) and lifecycle tracking (other types).
public final class SyncTask implements FlowCollector {
    /**
     * Fixed at construction; it selects both the branch in emit and the cast applied to target.
     */
    public final int type;
    public final Object target;

    public SyncTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * A value of 0 stops and 1 starts. A stop or restart that suspends returns
     * COROUTINE_SUSPENDED, so the caller suspends too.
     */
    public final Object dispatch(int i, Continuation2 continuation) {
        AudioTask audioTaskLaunchWithDefaults;
        switch (this.type) {
            case 0:
                if (i == 0) {
                    Object objStopPendingJob = ((ChannelRepository) this.target).stopPendingJob(continuation);
                    return objStopPendingJob == CoroutineSingletons.COROUTINE_SUSPENDED ? objStopPendingJob : Unit.INSTANCE;
                }
                if (i == 1) {
                    ChannelRepository channelRepository = (ChannelRepository) this.target;
                    if (channelRepository.pendingJob == null) {
                        AudioTask audioTask = channelRepository.pendingJob;
                        if (audioTask != null) {
                            audioTask.cancel(null);
                        }
                        // The new job is kept in pendingJob, so a later emit of 1 finds it
                        // non-null and launches no duplicate observer.
                        audioTaskLaunchWithDefaults = ChannelUiHelpers.launchWithDefaults(channelRepository.scope, null, null, new ObserveMessagesJob(channelRepository, null), 3);
                        channelRepository.pendingJob = audioTaskLaunchWithDefaults;
                    }
                }
                // Any value other than 0 or 1, such as 2, reaches this line and does nothing.
                return Unit.INSTANCE;
            default:
                if (i == 0) {
                    Object objStopSync = ((MessageRepository) this.target).stopSync(continuation);
                    return objStopSync == CoroutineSingletons.COROUTINE_SUSPENDED ? objStopSync : Unit.INSTANCE;
                }
                if (i == 1) {
                    MessageRepository messageRepository = (MessageRepository) this.target;
                    // restartSync runs only while syncJob is null, which prevents a second sync
                    // from starting on top of a running one.
                    if (messageRepository.syncJob == null) {
                        Object objRestartSync = MessageRepository.restartSync(messageRepository, continuation);
                        return objRestartSync == CoroutineSingletons.COROUTINE_SUSPENDED ? objRestartSync : Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation) {
        switch (this.type) {
            case 0:
            case 1:
                // Emitted values must be Numbers, or the cast fails. intValue truncates, so 1.9
                // becomes 1 and counts as a start.
                return dispatch(((Number) obj).intValue(), continuation);
            default:
                // The state's ordinal is translated through LifecycleEventMapping before the
                // switch, so the mapped case number decides rather than the raw ordinal. Only case
                // 1 logs an event.
                switch (LifecycleEventMapping.lifecycleEventOrdinals[((AppLifecycleState) obj).ordinal()]) {
                    case 1:
                        // The analytics object comes from target cast to AnalyticsTracker; null
                        // and 6 are passed straight to trackEvent.
                        EventTracker.trackEvent(((AnalyticsTracker) this.target).analytics, "Application Foregrounded", null, 6);
                        break;
                    default:
                        break;
                }
                // Lifecycle emissions never suspend and always return Unit.
                return Unit.INSTANCE;
        }
    }
}
