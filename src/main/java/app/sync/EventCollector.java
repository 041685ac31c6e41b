/*
 * Collects flow values for a MessageCacheManager, choosing the branch by the id fixed at
 * construction. With id 0 the values are integer signals: 0 awaits flushPendingJob, 1 launches a
 * StateRefresher in the manager's scope when pendingJob is null, and any other number is ignored.
 * Any other id treats the values as SelectableItem changes and re-emits each one as a
 * ChannelSettingEvent on the manager's events flow. Each branch returns Unit when done, or
 * COROUTINE_SUSPENDED while a flush or emit is pending.
 */
package app.sync;

import app.channel.sync.ItemEntry;
import app.channel.sync.ItemRecord;
import app.channel.sync.PendingItem;
import app.channel.sync.SelectableItem;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import app.coroutines4.FlowCollector;
import app.jobs.Job;
import app.ui.ChannelUiHelpers;
import kotlin.Unit;
import lang.NoWhenBranchException;
import app.model2.ChannelSetting;

public final class EventCollector implements FlowCollector {
    /**
     * Selects the branch in emit: 0 for integer signals, and every other value for item changes.
     */
    public final int $id$;
    public final MessageCacheManager getMaxUploadRateBps;

    public EventCollector(MessageCacheManager manager, int id) {
        this.$id$ = id;
        this.getMaxUploadRateBps = manager;
    }

    @Override  // app.coroutines4.FlowCollector
    public final Object emit(Object value, Continuation completion) {
        int id = this.$id$;
        MessageCacheManager manager = this.getMaxUploadRateBps;
        switch(id) {
            case 0: {
                // 0 flushes the pending work, 1 starts a refresh unless one is already running
                int intValue = ((Number)value).intValue();
                Object outcome;
                if(intValue != 0) {
                    if(intValue == 1) {
                        Job pendingJob = manager.pendingJob;
                        // A non-null pendingJob falls through to Unit, so a second 1 while a job
                        // is stored starts nothing.
                        if(pendingJob == null) {
                            if(pendingJob != null) {
                                pendingJob.cancel(null);
                            }
                            StateRefresher refresher = new StateRefresher(manager, null);
                            // The new job is stored in pendingJob, which is what makes the null
                            // test above refuse a second launch; this class never clears it.
                            manager.pendingJob = ChannelUiHelpers.launchWithDefaults(manager.scope, null, null, refresher, 3);
                            outcome = Unit.INSTANCE;
                            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                            return outcome;
                        }
                    }
                    outcome = Unit.INSTANCE;
                }
                else {
                    outcome = MessageCacheManager.flushPendingJob(manager, completion);
                    // A finished flush is reported as Unit, whatever flushPendingJob returned;
                    // only the suspended marker is passed up.
                    if(outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        outcome = Unit.INSTANCE;
                    }
                }
                return outcome;
            }
            default: {
                SelectableItem item = (SelectableItem)value;
                Object outcome;
                // PendingItem maps to ADDED, ItemEntry to DELETED and ItemRecord to UPDATED, and
                // in each case the wrapped item is cast to ChannelSetting.
                if(item instanceof PendingItem) {
                    outcome = manager.events.emit(new ChannelSettingEvent(((ChannelSetting)((PendingItem)item).item), DrawState.ADDED), completion);
                    if(outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        outcome = Unit.INSTANCE;
                    }
                }
                else if(item instanceof ItemEntry) {
                    outcome = manager.events.emit(new ChannelSettingEvent(((ChannelSetting)((ItemEntry)item).item), DrawState.DELETED), completion);
                    if(outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        outcome = Unit.INSTANCE;
                    }
                }
                else {
                    // Any other SelectableItem subtype ends in NoWhenBranchException, so a new
                    // subtype needs its own branch here.
                    if(!(item instanceof ItemRecord)) {
                        throw new NoWhenBranchException(0);
                    }
                    outcome = manager.events.emit(new ChannelSettingEvent(((ChannelSetting)((ItemRecord)item).item), DrawState.UPDATED), completion);
                    if(outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        outcome = Unit.INSTANCE;
                    }
                }
                return outcome;
            }
        }
    }
}
